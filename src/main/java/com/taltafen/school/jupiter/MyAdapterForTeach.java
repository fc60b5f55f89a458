/*
 * Builds one row per teacher with custom_teach, filling the id, name and post text views. Each
 * getView call inflates a fresh row, shows a long toast if there is no connected network, then
 * reads the three lists at the row's position.
 */
package com.taltafen.school.jupiter;

import android.annotation.SuppressLint;
import android.content.Context;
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

/**
 * One row per teacher. Id comes from values, and name and post come from tname and postList at the
 * same position, so all three lists must line up.
 */
public class MyAdapterForTeach extends ArrayAdapter<String> {

    /**
     * Read by index alongside the adapter's values; a shorter list throws
     * IndexOutOfBoundsException when a later row is drawn.
     */
    ArrayList<String> tname, postList;


    public MyAdapterForTeach(Context context, ArrayList<String> values, ArrayList<String> tname, ArrayList<String> post) {
        super(context, R.layout.custom_teach, values);
        this.tname = tname;
        this.postList = post;

    }


    @SuppressLint("SetTextI18n")
    @NonNull

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View theView = LayoutInflater.from(getContext()).inflate(R.layout.custom_teach, parent, false);
        String tvShow = getItem(position);
        TextView id = (TextView) theView.findViewById(R.id.teachid);
        TextView name = (TextView) theView.findViewById(R.id.name);
        TextView post = (TextView) theView.findViewById(R.id.post);

        ConnectivityManager cManager;
        NetworkInfo networkInfo;
        // A null from getActiveNetworkInfo means no default network and counts as offline. The
        // check repeats for every row, so several toasts can queue while scrolling offline.
        cManager = (ConnectivityManager)getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        networkInfo = cManager.getActiveNetworkInfo();
        if(networkInfo == null || !networkInfo.isConnected())
        {
            Toast.makeText(getContext(), "Internet is Not active", Toast.LENGTH_LONG).show();
        }


        // tvShow is the adapter item at this position, shown as the teacher id.
        id.setText(tvShow);
        name.setText(tname.get(position));
        post.setText(postList.get(position));


        return theView;
    }
}
