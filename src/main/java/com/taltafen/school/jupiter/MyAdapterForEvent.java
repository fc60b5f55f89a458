/*
 * Shows events as rows of title, description and date with alternating backgrounds, each row with
 * an edit icon and a delete icon. The pencil opens EditEventApp with the row's id, the school code
 * and name, and the update URL. The delete icon asks for confirmation and, on Yes, posts the row's
 * id to deleteEventApp through the app's shared Volley queue under a progress dialog. Any success
 * response restarts ViewEvent with the school and both URLs; an error shows a toast. Titles come
 * from the adapter's items and the rest from lists read at the same position.
 */
package com.taltafen.school.jupiter;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

/**
 * eventDescrList, dateList and idList need an entry at every index of the item list, or getView
 * throws IndexOutOfBoundsException while drawing.
 */
public class MyAdapterForEvent extends ArrayAdapter<String>{

    ArrayList<String> eventDescrList;
    ArrayList<String> dateList;
    ArrayList<String> idList;
    String  schoolNameString;
    /**
     * idd is shared by all rows, so uploadDetails sends the id of the confirmed row's position.
     */
    String  schoolCodeString, idd;
    /**
     * Both URLs are carried along: updateEventApp goes to EditEventApp, and both URLs go to
     * ViewEvent after a delete so they reach the next list.
     */
    String updateEventApp;
    String deleteEventApp;

    /**
     * Note the argument order: schoolCodeString comes before schoolNameString here, the reverse of
     * the fields' declaration order.
     */
    public MyAdapterForEvent(Context context, ArrayList<String> values, ArrayList<String> eventDescrList, ArrayList<String> dateList, ArrayList<String> idList, String  schoolCodeString, String  schoolNameString, String updateEventApp, String deleteEventApp)
    {
        // values supplies the row count and each row's title.
        super(context, R.layout.custom_event, values );
        this.eventDescrList = eventDescrList;
        this.dateList = dateList;
        this.idList = idList;
        this.schoolCodeString = schoolCodeString;
        this.schoolNameString = schoolNameString;
        this.updateEventApp = updateEventApp;
        this.deleteEventApp = deleteEventApp;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A new row is inflated on every call and convertView is ignored, so each listener set
        // below belongs to this call's position.
        LayoutInflater theInflater = LayoutInflater.from(getContext());
        View theView = theInflater.inflate(R.layout.custom_event, parent, false);


        final String tvShow = getItem(position);
        final TextView titleText = (TextView) theView.findViewById(R.id.titleevent);
        final TextView DescriptionText = (TextView) theView.findViewById(R.id.description);
        final TextView dateText = (TextView) theView.findViewById(R.id.date);
        final ImageView pencilImage = (ImageView) theView.findViewById(R.id.pencil);
        final ImageView deleteImage = (ImageView) theView.findViewById(R.id.delete);


        // Checked once per row drawn, so without a connected network each drawn row shows a toast;
        // the row is still filled in.
        ConnectivityManager cManager = (ConnectivityManager) getContext()
                .getSystemService(getContext().CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cManager.getActiveNetworkInfo();
        if (networkInfo != null && networkInfo.isConnected()) {

        } else {

            Toast.makeText(getContext(), "Internet is Not active", Toast.LENGTH_LONG).show();
        }

        // Overwritten on each row draw, so after the list is drawn idd holds the last drawn row's
        // id. The listeners below set it again before reading it.
        idd = idList.get(position);
        Log.d("iooooiiiiiiiii",idd);

        // Odd positions get #f3fbfb and even ones #f5e1ac; apart from the colour, both branches
        // set the same texts and listeners.
        if (position % 2 == 1) {
            theView.setBackgroundColor(Color.parseColor("#f3fbfb"));
            titleText.setText(tvShow);
            DescriptionText.setText(eventDescrList.get(position));
            dateText.setText(dateList.get(position));

            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reassigned from the clicked row; the delete posts this position's id.
                    idd = idList.get(position);
                    // Only Yes leads to a request; No just closes the dialog.
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Delete");
                    builder.setMessage("Are You Sure Do you want to Delete ?");
                    builder.setIcon(R.drawable.logonew);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // position is captured as the final parameter, so the confirmed
                            // request targets the clicked row.
                            uploadDetails(position);
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    // The dialog is built and shown anew on each click, so every tap asks again.
                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            pencilImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The id comes from this listener's position; for example, tapping the pencil
                    // on row 3 sends idList.get(3) as the extra id.
                    idd = idList.get(position);
                    Intent intent = new Intent(getContext(), EditEventApp.class);
                    intent.putExtra("SCHOOLCODE", schoolCodeString);
                    intent.putExtra("SCHOOLNAME", schoolNameString);
                    intent.putExtra("id", idd);
                    intent.putExtra("updateEventApp", updateEventApp);
                    getContext().startActivity(intent);
                }
            });


        } else {
            // Even positions, including row 0, use #f5e1ac.
            theView.setBackgroundColor(Color.parseColor("#f5e1ac"));
            titleText.setText(tvShow);
            DescriptionText.setText(eventDescrList.get(position));
            dateText.setText(dateList.get(position));
            deleteImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    idd = idList.get(position);
                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    builder.setTitle("Delete");
                    builder.setMessage("Are You Sure Do you want to Delete ?");
                    builder.setIcon(R.drawable.logonew);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Same confirmed delete as the odd-row branch, by this row's position.
                            uploadDetails(position);
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    AlertDialog alert = builder.create();
                    alert.show();
                }
            });
            pencilImage.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Edit gets the id at this row's position, as in the odd-row branch.
                    idd = idList.get(position);
                    Intent intent = new Intent(getContext(), EditEventApp.class);
                    intent.putExtra("SCHOOLCODE", schoolCodeString);
                    intent.putExtra("SCHOOLNAME", schoolNameString);
                    intent.putExtra("id", idd);
                    intent.putExtra("updateEventApp", updateEventApp);
                    getContext().startActivity(intent);
                }
            });
        }


        return theView;
    }

    /**
     * Deletes the event of the row at position by posting its id to deleteEventApp.
     */
    private void uploadDetails(final int position) {

        // The last argument false makes the dialog non-cancelable, so it stays until onResponse or
        // onErrorResponse dismisses it.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Deleting...", "Please wait...", false, false);

        // A POST, so the id goes out in a form-encoded body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, deleteEventApp, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                //Disimissing the progress dialog
                loading.dismiss();
                // The response body is not inspected. Any success response opens ViewEvent with
                // the school and both URLs, so the event list is built again.
                Intent intent = new Intent(getContext(), ViewEvent.class);
                intent.putExtra("SCHOOLCODE", schoolCodeString);
                intent.putExtra("SCHOOLNAME", schoolNameString);
                intent.putExtra("updateEventApp",updateEventApp);
                intent.putExtra("deleteEventApp",deleteEventApp);
                getContext().startActivity(intent);

            }
        }, new Response.ErrorListener() {

            // On failure the progress dialog closes and a message tells that nothing was deleted.
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                //Dismissing the progress dialog
                loading.dismiss();
                Toast.makeText(getContext(), "Delete Failed", Toast.LENGTH_LONG).show();

            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Hashtable rejects null values, so a null id throws NullPointerException here
                // and nothing is sent.
                Map<String, String> params = new Hashtable<String, String>();

                // Confirming the delete on row 0 sends the first idList entry under the key id.
                params.put("id", idList.get(position));


                return params;
            }
        };

        // The app's one request queue, so no delete leaves a queue's threads behind.
        MySingleTon.getmInstance(getContext()).addToRequestQue(stringRequest);
    }
}
