/*
 * Renders each row in the custom_dialog_assign layout as a numbered subject and its date, both in
 * bold, reading subjectList and dateList at the row's position. On each row draw it shows a toast
 * if no network is connected.
 */
package com.taltafen.school.jupiter;

import android.content.Context;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyAdapterForAssignment extends ArrayAdapter<String>{

    ArrayList<String> session;
    ArrayList<String> studentSexStringTextView;
    ArrayList<String> motherNameStringTextView;
    /**
     * Replaced by the constructor's argument; this empty list only exists until then.
     */
    ArrayList<String> subjectList = new ArrayList<String>();
    ArrayList<String> dateList = new ArrayList<String>();
    ArrayList<String> dateOfBirthStringTextView;
    ArrayList<String> assList = new ArrayList<String>();
    

    /**
     * Note the argument order: dates come first, then values2, which sets the row count, then
     * subjects. subjectList and dateList need an entry at every index of values2.
     */
    public MyAdapterForAssignment(Context context, ArrayList<String> dateList, ArrayList<String> values2, ArrayList<String> subjectList)
    {
        super(context, R.layout.custom_dialog_assign, values2 );
        this.subjectList = subjectList;
        this.dateList = dateList;
        this.assList = assList;

    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater theInflater = LayoutInflater.from(getContext());
        View theView = theInflater.inflate(R.layout.custom_dialog_assign, parent, false);


        final String tvShow = getItem(position);

        final TextView subjectTextView = (TextView) theView.findViewById(R.id.sub3);
        final TextView dateTextView = (TextView) theView.findViewById(R.id.assign4);
        final ImageView vieww = (ImageView) theView.findViewById(R.id.assiging);



        // Runs for every row drawn, so with no connected network a toast appears for each row
        // while the row is still filled in.
        ConnectivityManager cManager = (ConnectivityManager)getContext()
                .getSystemService(getContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
        if(networkInfo!=null && networkInfo.isConnected()) {

        }
        else{

            Toast.makeText(getContext(),"Internet is Not active",Toast.LENGTH_LONG).show();
        }

        if (position % 2 == 1) {

            // The + operator works left to right, so position+1 is summed as numbers before the
            // text is joined: position 4 gives "5. " plus the subject.
            subjectTextView.setText(position+1+". "+subjectList.get(position));
            // Concatenating with an empty string turns the entry into text, so a null date shows
            // as "null".
            dateTextView.setText(""+dateList.get(position));
                subjectTextView.setTypeface(null, Typeface.BOLD);
                dateTextView.setTypeface(null, Typeface.BOLD);

        } else {
            subjectTextView.setText(position+1+". "+subjectList.get(position));
            dateTextView.setText("" +dateList.get(position));
            subjectTextView.setTypeface(null, Typeface.BOLD);
            dateTextView.setTypeface(null, Typeface.BOLD);
        }



        return theView;
    }

}
