/*
 * Binds one list row per subject, showing the subject from the adapter's values together with the
 * entries at the same position in session and status as marks and grade. getView inflates
 * custom_new_exam on each call, fills the three text views and alternates the background colour by
 * position. session and status are read by index and never resized here, so both must hold at
 * least as many entries as values.
 */
package com.taltafen.school.jupiter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapterForMarksNew extends ArrayAdapter<String> {

    /**
     * Marks text per row, indexed like the adapter's values; an empty string hides the marks view.
     */
    ArrayList<String> session;
    /**
     * Grade text per row, read at the same position as the subject.
     */
    ArrayList<String> status;

    public MyAdapterForMarksNew(Context context, ArrayList<String> values, ArrayList<String> session,ArrayList<String>  status) {
        super(context, R.layout.custom_new_exam, values);
        this.status = status;
        this.session = session;

    }


    @SuppressLint("SetTextI18n")
    @NonNull

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call instead of reusing convertView, so each row starts
        // from the layout's defaults and no visibility or colour carries over from an earlier row.
        View theView = LayoutInflater.from(getContext()).inflate(R.layout.custom_new_exam, parent, false);
        String tvShow = getItem(position);
        TextView theSubject = (TextView) theView.findViewById(R.id.Subject);
        TextView theMarks = (TextView) theView.findViewById(R.id.marks);
        TextView theGrade = (TextView) theView.findViewById(R.id.grade);




        // An empty marks entry collapses the marks view with GONE so it takes no space; a null
        // entry throws NullPointerException here.
        if(session.get(position).equals("")){
            theMarks.setVisibility(View.GONE);
            if (position % 2 == 1) {
                theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
                theSubject.setText(tvShow);
                theMarks.setText(session.get(position));
                theGrade.setText(status.get(position));
            } else {
                theView.setBackgroundColor(Color.parseColor("#dedede"));
                theSubject.setText(tvShow);
                theMarks.setText(session.get(position));
                theGrade.setText(status.get(position));
            }

        }else{
            if (position % 2 == 1) {
                theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
                theSubject.setText(tvShow);
                theMarks.setText(session.get(position));
                theGrade.setText(status.get(position));
            } else {
                theView.setBackgroundColor(Color.parseColor("#dedede"));
                theSubject.setText(tvShow);
                theMarks.setText(session.get(position));
                theGrade.setText(status.get(position));
            }

        }


        // This block runs for every row and sets the same background and texts again, so it fixes
        // the final look, with only the GONE visibility from above kept. Odd positions get #f3fbfb
        // and even ones #dedede, so row 0 is grey and row 1 is light.
        if (position % 2 == 1) {
            theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
            theSubject.setText(tvShow);
            theMarks.setText(session.get(position));
            theGrade.setText(status.get(position));
        } else {
            theView.setBackgroundColor(Color.parseColor("#dedede"));
            theSubject.setText(tvShow);
            theMarks.setText(session.get(position));
            theGrade.setText(status.get(position));
        }




        return theView;
    }
}
