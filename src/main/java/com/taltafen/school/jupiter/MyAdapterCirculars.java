/*
 * Fills circular list rows. The row count comes from the message list given to the base adapter,
 * but each row's date comes from values and its subject from subjectList at the same position, so
 * both lists must be at least as long as message. Each call inflates a new row, warns by toast
 * when there is no active network, and alternates the background color.
 */
package com.taltafen.school.jupiter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyAdapterCirculars  extends ArrayAdapter<String> {
    /**
     * values holds the dates shown in each row; subjectList holds the subject titles.
     */
    ArrayList<String> values, session, subjectList;

    public MyAdapterCirculars(Context context, ArrayList<String> message, ArrayList<String> values, ArrayList<String> subjectList)
    {
        super(context, R.layout.custom_circulars, message);
        this.subjectList = subjectList;
        this.values = values;
    }


    @Override
    @NonNull
    public View getView(final int position, View convertView, ViewGroup parent) {
        View theView = LayoutInflater.from(getContext()).inflate(R.layout.custom_circulars, parent, false);

        // The date is read from values, not from the adapter item, which is the message.
        String tvShow  = values.get(position);
        TextView theTextView = (TextView) theView.findViewById(R.id.dateOfCircular);

        TextView subjectTextView = (TextView) theView.findViewById(R.id.subjectName);
        ConnectivityManager cManager = (ConnectivityManager)this.getContext().getSystemService(this.getContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();

        // Checked for every row drawn, so the toast repeats for each visible row while offline.
        if(!(networkInfo != null && networkInfo.isConnected())){
            Toast.makeText(getContext(), "Internet is Not active", Toast.LENGTH_LONG).show();

        }

        // Odd positions get the light color and even the gray; the text and the bold subject are
        // the same in both branches.
        if ((position % 2 == 1))
        {
              theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
            theTextView.setText("      Date:   " +tvShow  );
            // Numbers rows from 1, so position 0 shows "1.   " followed by its subject.
            subjectTextView.setText((position +1) + ".   "+subjectList.get(position));

            subjectTextView.setTypeface(null, Typeface.BOLD);

        } else{

             theView.setBackgroundColor(Color.parseColor("#dedede"));
            theTextView.setText("      Date:   " +tvShow );
            subjectTextView.setText((position +1) + ".   "+subjectList.get(position));

            subjectTextView.setTypeface(null, Typeface.BOLD);

        }
        return theView;
    }

}
