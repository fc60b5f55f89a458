/*
 * Shows notification rows, each with a 1-based numbered message from the adapter's values and the
 * entry at the same position in idList. getView inflates custom_notification on each call and
 * reads both lists by index, so idList must be at least as long as values.
 */
package com.taltafen.school.jupiter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapterForNotifyTeacher extends ArrayAdapter<String> {

    ArrayList<String> message;
    ArrayList<String> idList;
    String compareSpace;
    String messa;
    public MyAdapterForNotifyTeacher(Context context, ArrayList<String> values,ArrayList<String> idList) {
        super(context, R.layout.custom_notification, values);
        // message refers to the same list as values, so message.get(position) matches
        // getItem(position).
        this.message = values;
        this.idList = idList;

    }


    @SuppressLint("SetTextI18n")
    @NonNull

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View theView = LayoutInflater.from(getContext()).inflate(R.layout.custom_notification, parent, false);
        String tvShow = getItem(position);
        TextView subjectTextView = (TextView) theView.findViewById(R.id.subject);
        TextView idTextView = (TextView) theView.findViewById(R.id.but);
        // Position 2 yields "3.   " followed by the message.
        subjectTextView.setText((position+1)+".   "+message.get(position));
        messa = message.get(position);
        compareSpace = "Circular Notification";
        // The id list is read at the same index, so a shorter idList throws
        // IndexOutOfBoundsException for the later rows.
        idTextView.setText(idList.get(position));


        return theView;
    }
}
