/*
 * Fills rows of the full circular list with a numbered subject, the message and the date, all in
 * bold. The row count comes from the message list given to the base adapter, and dateList and
 * subjectList are read at the same index, so they must be at least as long as message. Each call
 * inflates a new row without reusing convertView and shows a toast when there is no connected
 * network.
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
import android.widget.TextView;
import android.widget.Toast;

import java.util.ArrayList;

public class MyAdapterCircularsAll extends ArrayAdapter<String> {
    ArrayList<String> values, session, message, subjectList;
    /**
     * The empty list set here is replaced by the constructor argument.
     */
    ArrayList<String> dateList = new ArrayList<>();
    ArrayList<String >dateOfBirthStringTextView;

    public MyAdapterCircularsAll(Context context, ArrayList<String> message, ArrayList<String> dateList, ArrayList<String> subjectList)
    {
        super(context, R.layout.custom_dialog_circular_all, message);

        this.subjectList = subjectList;
        this.message = message;
        this.dateList = dateList;
          }


    @Override
    @NonNull
    public View getView(final int position, View convertView, ViewGroup parent ) {
        View theView = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_circular_all, parent, false);

        TextView view = (TextView) theView.findViewById(R.id.dateOfCircular);
        TextView dateTextView  = (TextView) theView.findViewById(R.id.assign4);
        TextView subjectTextView = (TextView) theView.findViewById(R.id.circ);
        TextView messageTextView = (TextView) theView.findViewById(R.id.message);

        // Checked once per row drawn, so scrolling while offline repeats the toast.
        ConnectivityManager cManager = (ConnectivityManager)this.getContext().getSystemService(this.getContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
        if(!(networkInfo != null && networkInfo.isConnected())){
            Toast.makeText(getContext(), "Internet is Not active", Toast.LENGTH_LONG).show();
        }


// Both branches set the same text and styles and no background, so odd and even rows look the
// same.
if(position %2 ==1){
    // Concatenating with "" displays a null message as the text "null" instead of throwing.
    messageTextView.setText(""+(message.get(position)));
    // Position 0 is shown as "1. " followed by its subject.
    subjectTextView.setText((position+1)+". "+subjectList.get(position));
    dateTextView.setText(""+dateList.get(position));

    subjectTextView.setTypeface(null,Typeface.BOLD);
    messageTextView.setTypeface(null,Typeface.BOLD);
    dateTextView.setTypeface(null,Typeface.BOLD);



}
else{

    messageTextView.setText(""+(message.get(position)));
    subjectTextView.setText((position+1)+". "+subjectList.get(position));
    dateTextView.setText(""+dateList.get(position));

    subjectTextView.setTypeface(null,Typeface.BOLD);
    messageTextView.setTypeface(null,Typeface.BOLD);
    dateTextView.setTypeface(null,Typeface.BOLD);

}


              return theView;
    }

}
