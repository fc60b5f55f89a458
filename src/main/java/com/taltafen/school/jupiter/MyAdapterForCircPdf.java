/*
 * Lists each entry of values2 as a numbered line in the custom_notes layout, alternating the
 * background by row parity. Each row draw shows a toast when no network is connected.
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
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyAdapterForCircPdf extends ArrayAdapter<String> {

    ArrayList<String> imageRealNameList;
    ArrayList<String> session;

    public MyAdapterForCircPdf(Context context, ArrayList<String> values2, ArrayList<String> imageRealNameList) {
        // values2 sets the row count and the text of each row.
        super(context, R.layout.custom_notes, values2);
        this.imageRealNameList = imageRealNameList;

    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater theInflater = LayoutInflater.from(getContext());
        View theView = theInflater.inflate(R.layout.custom_notes, parent, false);


        final String tvShow = getItem(position);

        final TextView theTextView = (TextView) theView.findViewById(R.id.notesTextView);
        final ImageView imgp = (ImageView) theView.findViewById(R.id.imagedis);


        // Runs for every row drawn; the row is filled in whether or not a network is connected.
        ConnectivityManager cManager = (ConnectivityManager) getContext()
                .getSystemService(getContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

        } else {

            Toast.makeText(getContext(), "Internet is Not active", Toast.LENGTH_LONG).show();
        }

        // Odd positions get #f3fbfb and even ones #dedede; only the colour differs between the
        // branches.
        if (position % 2 == 1) {
            theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
            // position+1 is summed before the text join, so position 0 gives "1." followed by
            // three spaces and the item.
            theTextView.setText(position + 1 + ".   " + tvShow);


        } else {
            theView.setBackgroundColor(Color.parseColor("#dedede"));
            theTextView.setText(position + 1 + ".   " + tvShow);


        }


        return theView;
    }
}
