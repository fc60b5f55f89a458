/*
 * Lists notes as numbered rows on alternating backgrounds, one row per entry of the adapter's
 * values. Each getView call inflates custom_notes, checks the device's network state and shows a
 * toast when offline, then writes the note prefixed with its 1-based number.
 */
package com.taltafen.school.jupiter;

import android.annotation.SuppressLint;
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

public class MyAdapterForNotes extends ArrayAdapter<String> {

    ArrayList<String> session;
    ArrayList<String> imageRealNameList;



    public MyAdapterForNotes(Context context, ArrayList<String> values, ArrayList<String> session) {
        super(context, R.layout.custom_notes, values);
        this.imageRealNameList = session;

    }


    @SuppressLint("SetTextI18n")
    @NonNull

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View theView = LayoutInflater.from(getContext()).inflate(R.layout.custom_notes, parent, false);
        String tvShow = getItem(position);
        TextView theTextView = (TextView) theView.findViewById(R.id.notesTextView);
        ImageView view = (ImageView) theView.findViewById(R.id.imagedis);

        ConnectivityManager cManager;
        NetworkInfo networkInfo;
        // getActiveNetworkInfo returns null when there is no default network, which is treated the
        // same as a network that is not connected. The check runs on each row bind, so while
        // offline a toast appears for every row drawn.
        cManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cManager.getActiveNetworkInfo();
        if(networkInfo == null || !networkInfo.isConnected())
        {
            Toast.makeText(getContext(), "Internet is Not active", Toast.LENGTH_LONG).show();
        }



        if (position % 2 == 1) {
            theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
            // Position 0 shows as "1.   " followed by the note, so numbering starts at 1 whatever
            // the row colour.
            theTextView.setText((position+1)+".   "+tvShow);
        } else {
            theView.setBackgroundColor(Color.parseColor("#dedede"));
            theTextView.setText((position+1)+".   "+tvShow);
        }

        return theView;
    }

}
