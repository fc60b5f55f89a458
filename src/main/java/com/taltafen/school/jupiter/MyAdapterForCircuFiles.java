/*
 * Shows each file name from values2 in the custom_file_delete layout as one line with a bold "File
 * Name:" prefix, hiding the layout's subject text.
 */
package com.taltafen.school.jupiter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.NonNull;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

public class MyAdapterForCircuFiles extends ArrayAdapter<String> {




    String schoolNameString;
    /**
     * Shared by all rows and overwritten on each getView call with that row's item.
     */
    String tvShow;

    public MyAdapterForCircuFiles(Context context, ArrayList<String> values2, String schoolNameString) {
        super(context, R.layout.custom_file_delete, values2);

        this.schoolNameString = schoolNameString;

    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater theInflater = LayoutInflater.from(getContext());
        View theView = theInflater.inflate(R.layout.custom_file_delete, parent, false);


         tvShow = getItem(position);

         final TextView subjectT = (TextView) theView.findViewById(R.id.subjecttext);
         final TextView fileNameT = (TextView) theView.findViewById(R.id.messagetext);

         final ImageView viewimg = (ImageView) theView.findViewById(R.id.viewimg);
        // GONE, not INVISIBLE, so the hidden subject text takes no space in the row.
        subjectT.setVisibility(View.GONE);
        String boldText1 = "File Name:";

        SpannableString str1 = new SpannableString(boldText1 + tvShow);
        // The span runs from 0 to boldText1.length(), which is 10, so only the prefix is bold. The
        // name follows with no space, e.g. "File Name:a.pdf".
        str1.setSpan(new StyleSpan(Typeface.BOLD), 0, boldText1.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        fileNameT.setText(str1);

        
        return theView;
    }



}
