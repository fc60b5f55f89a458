/*
 * Builds one row per class label with its section and subject, plus two icons. The view icon opens
 * a dialog showing that row's subject and message. The delete icon asks for confirmation and, on
 * Yes, posts the row's class, subject and date to the delete_assign_app URL through the app's
 * shared Volley queue. A progress dialog covers the request. Any response restarts
 * ViewAssignentsToDelete with the school name, code and URL, while an error only shows a toast.
 * All per-row data comes from lists read at the same position as the adapter's items.
 */
package com.taltafen.school.jupiter;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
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
 * Each of sectionArray, subjectArray, dateArray, idArray and messageArray must have an entry at
 * every index of values, or getView and the delete throw IndexOutOfBoundsException.
 */
public class MyAdapterForAssignDelete extends ArrayAdapter<String>{

    ArrayList<String> subjectArray;
    ArrayList<String> sectionArray;
    ArrayList<String> dateArray;
    ArrayList<String> messageArray;
    /**
     * Target URL of the delete POST; it is also handed to ViewAssignentsToDelete after success as
     * the extra delete_assign_app.
     */
    String delete_assign_app;
    /**
     * School name and code are only forwarded, as SCHOOLNAME and SCHOOLCODE, to the screen opened
     * after a successful delete.
     */
    String schoolNameString;
    String schoolCodeString;
    /**
     * These fields are shared by all rows. getView and the delete click overwrite them, so
     * uploadDetails reads the confirmed row's values by its position instead.
     */
    String subjectString, dateString, tvShow, idString;

    ArrayList<String> idArray;

    /**
     * Stores the list references themselves, so later changes the caller makes to those lists show
     * on the next getView.
     */
    public MyAdapterForAssignDelete(Context context, ArrayList<String> values, ArrayList<String> sectionArray, ArrayList<String> subjectArray, ArrayList<String> dateArray, String schoolNameString, String schoolCodeString, ArrayList<String> idArray, ArrayList<String> messageArray, String delete_assign_app)
    {
        // values becomes the adapter's item list, so the row count and getItem come from it alone.
        super(context, R.layout.custom_assignment_delete, values );
        this.sectionArray = sectionArray;
        this.subjectArray = subjectArray;
        this.dateArray = dateArray;
        this.schoolNameString = schoolNameString;
        this.schoolCodeString  = schoolCodeString;
        this.idArray = idArray;
        this.messageArray = messageArray;
        this.delete_assign_app = delete_assign_app;
    }

    @NonNull
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A fresh row is inflated on every call and convertView is ignored, so each listener set
        // below is bound to this call's position only.
        LayoutInflater theInflater = LayoutInflater.from(getContext());
        View theView = theInflater.inflate(R.layout.custom_assignment_delete, parent, false);


       // The class label goes into the shared tvShow field and then into the row as "Class : "
       // plus the label, e.g. "Class : 5".
       tvShow = getItem(position);

        final TextView classT = (TextView) theView.findViewById(R.id.classstext);
        final TextView sectionT = (TextView) theView.findViewById(R.id.sectiontext);
        final TextView subjectName = (TextView) theView.findViewById(R.id.subjectName);

        final ImageView delete = (ImageView) theView.findViewById(R.id.but);
        final ImageView viewimg = (ImageView) theView.findViewById(R.id.viewimg);
        classT.setText("Class : " +tvShow);
        sectionT.setText("Section : " +sectionArray.get(position));
        subjectName.setText("Subject : " + subjectArray.get(position));

         viewimg.setOnClickListener(new View.OnClickListener() {
             @Override
             public void onClick(View v) {
                 // The dialog reuses the custom_dialog_assign layout, where sub3 shows the subject
                 // and assign4 the message of this position.
                 View confirmDialog = LayoutInflater.from(getContext()).inflate(R.layout.custom_dialog_assign, null);
                 final TextView subjectTextView = (TextView) confirmDialog.findViewById(R.id.sub3);
                 final TextView messageTextView = (TextView) confirmDialog.findViewById(R.id.assign4);
                 final ImageView image = (ImageView) confirmDialog.findViewById(R.id.assiging);
                 subjectTextView.setText(subjectArray.get(position));
                 messageTextView.setText(messageArray.get(position));

                 AlertDialog.Builder alert = new AlertDialog.Builder(getContext());
                 alert.setView(confirmDialog);
                 final AlertDialog alertDialog = alert.create();
                 // A transparent window background lets only the inflated layout's own background
                 // show around its content.
                 alertDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                 alertDialog.show();
                 // This listener is set after show(); clicks arrive later on the UI thread, so
                 // tapping the image still dismisses this dialog.
                 image.setOnClickListener(new View.OnClickListener() {
                     @Override
                     public void onClick(View v) {
                         alertDialog.dismiss();
                     }
                 });
                 alert.setNegativeButton(" Cancel ", new DialogInterface.OnClickListener() {
                     public void onClick(DialogInterface dialog, int id) {

                         Intent intent = new Intent(Intent.ACTION_MAIN);
                         intent.addCategory(Intent.CATEGORY_HOME);
                         intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                         getContext().startActivity(intent);
                     }
                 });

             }
         });
        // These shared fields are overwritten on each getView call, so once the list is drawn they
        // hold the last drawn row's values.
        subjectString = subjectArray.get(position);
        dateString = dateArray.get(position);
        idString = idArray.get(position);

            delete.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reassigned from the clicked row, because later getView calls may have
                    // overwritten the shared fields. They are only logged here.
                    tvShow = getItem(position);
                    subjectString = subjectArray.get(position);
                    dateString = dateArray.get(position);
                    Log.d("Date",dateString);
                    Log.d("subject",subjectString);
                    Log.d("class",tvShow);
                    Log.d("idString",idString);



                    // Only the Yes button starts a request; No just closes the dialog.
                    android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(getContext());
                    builder.setTitle("Delete");
                    builder.setMessage("Are You Sure Do you want to Delete ?");
                    builder.setIcon(R.drawable.logonew);
                    builder.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // position is the final parameter captured by these listeners, so the
                            // request uses the clicked row's data whatever the shared fields hold.
                            uploadDetails(position);
                        }
                    });
                    builder.setNegativeButton("No", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });

                    android.support.v7.app.AlertDialog alert = builder.create();
                    alert.show();

                }
            });

        
        return theView;
    }

    /**
     * Posts a delete for the class, subject and date of the row at position. Its id is not sent.
     */
    private void uploadDetails(final int position) {

        // The last argument false makes the dialog non-cancelable, so it stays until onResponse or
        // onErrorResponse dismisses it.
        final ProgressDialog loading = ProgressDialog.show(getContext(), "Deleting...", "Please wait...", false, false);

        // A POST, so the map from getParams goes out as a form-encoded body.
        StringRequest stringRequest = new StringRequest(Request.Method.POST, delete_assign_app, new Response.Listener<String>() {

            @Override
            public void onResponse(String s) {
                //Disimissing the progress dialog
                loading.dismiss();
                // The response body is not inspected. Any success response restarts
                // ViewAssignentsToDelete with the same school and URL extras, so the list is built
                // again.
                Intent intent = new Intent(getContext(), ViewAssignentsToDelete.class);
                intent.putExtra("SCHOOLNAME", schoolNameString);
                intent.putExtra("SCHOOLCODE", schoolCodeString);
                intent.putExtra("delete_assign_app",delete_assign_app);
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
                // Hashtable throws NullPointerException on a null value, so each of the three
                // values put below must be non-null.
                Map<String, String> params = new Hashtable<String, String>();

                // The row is identified by its class, subject and date at position. For example,
                // position 2 sends the third entry of values, subjectArray and dateArray under the
                // keys classs, subject and date.
                params.put("classs", getItem(position));
                params.put("subject", subjectArray.get(position));
                params.put("date", dateArray.get(position));


                return params;
            }
        };

        // The app's one request queue, so no delete leaves a queue's threads behind.
        MySingleTon.getmInstance(getContext()).addToRequestQue(stringRequest);
    }

}
