/*
 * Fills one custom_attendance_indivi row per month with the present, absent and percentage values
 * at the same position. The row background alternates by parity, and each row draw shows a toast
 * when no network is connected.
 */
package com.taltafen.school.jupiter;

import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

/**
 * Adapter for attendance rows. values supplies the month label. present, absent and percentage are
 * read at the same position and must be at least as long as values.
 */
public class MyAdapterForAttendance extends ArrayAdapter<String>{

    ArrayList<String> classtaken;
    ArrayList<String> present;
    ArrayList<String> absent;
    ArrayList<String> percentage;

    public MyAdapterForAttendance(Context context, ArrayList<String> values, ArrayList<String> classtaken, ArrayList<String> present, ArrayList<String> absent, ArrayList<String> percentage)
    {
        // values sets the row count, and getItem supplies each row's month text.
        super(context, R.layout.custom_attendance_indivi, values );
        this.classtaken = classtaken;
        this.present = present;
        this.absent = absent;
        this.percentage = percentage;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater theInflater = LayoutInflater.from(getContext());
        View theView = theInflater.inflate(R.layout.custom_attendance_indivi, parent, false);


        final String tvShow = getItem(position);


        // Checked once per row drawn, so with no connected network a toast is shown for each row
        // while the row is still filled in.
        ConnectivityManager cManager = (ConnectivityManager)getContext()
                .getSystemService(getContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
        if(networkInfo!=null && networkInfo.isConnected()) {

        }
        else{

            Toast.makeText(getContext(),"Internet is Not active",Toast.LENGTH_LONG).show();
        }
        LinearLayout linear_layout = (LinearLayout) theView.findViewById(R.id.custom_layout);

        final TextView theMonth = (TextView) theView.findViewById(R.id.month);
        final TextView thePresent = (TextView) theView.findViewById(R.id.present);
        final TextView theAbsent = (TextView) theView.findViewById(R.id.Absent);
        final TextView thePercentage = (TextView) theView.findViewById(R.id.Percentage);
        // Odd positions get #f3fbfb and even ones #dedede, so row 0 is grey and row 1 is light;
        // both branches set the same four texts.
        if (position % 2 == 1) {
            theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
            theMonth.setText(tvShow);
            // The counts and the percentage are shown exactly as the strings given; nothing is
            // computed or formatted here.
            thePresent.setText(present.get(position));
            theAbsent.setText(absent.get(position));
            thePercentage.setText(percentage.get(position));


        } else {
            theView.setBackgroundColor(Color.parseColor("#dedede"));
            theMonth.setText(tvShow);
            thePresent.setText(present.get(position));
            theAbsent.setText(absent.get(position));
            thePercentage.setText(percentage.get(position));

        }


        return theView;
    }

}
