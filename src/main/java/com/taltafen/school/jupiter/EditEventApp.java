/*
 * Edits one school event. The save button checks that title, description and date are filled, then
 * posts them with the "id" extra to the URL in the "updateEventApp" extra through the shared
 * Volley queue. On a response it opens ViewEvent with the school code and name, the update URL and
 * the stored delete URL, then finishes so back does not return to the form.
 */
package com.taltafen.school.jupiter;

import android.content.Intent;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * Edits the event whose "id" MyAdapterForEvent's pencil hands over. Save posts the id and the three
 * fields to updateEventApp, then opens the event list again.
 */
public class EditEventApp extends AppCompatActivity {

    EditText titleEdit, descriptionEdit, dateEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_event);
        titleEdit = (EditText) findViewById(R.id.title);
        descriptionEdit = (EditText) findViewById(R.id.description);
        dateEdit = (EditText) findViewById(R.id.date);
        Button save = (Button) findViewById(R.id.save);
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The checks run in order and stop at the first empty field, so one tap flags at
                // most one field; text of only spaces counts as filled.
                if (titleEdit.getText().toString().isEmpty()) {
                    titleEdit.setError("Enter title");
                } else if (descriptionEdit.getText().toString().isEmpty()) {
                    descriptionEdit.setError("Enter description");
                } else if (dateEdit.getText().toString().isEmpty()) {
                    dateEdit.setError("Enter date");
                } else {
                    update();
                }
            }
        });
    }

    private void update() {
        // The launching intent is read once here, and both the response handler and getParams take
        // their values from it.
        final Intent extras = getIntent();
        StringRequest stringRequest = new StringRequest(Request.Method.POST, extras.getStringExtra("updateEventApp"),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        Intent intent = new Intent(EditEventApp.this, ViewEvent.class);
                        intent.putExtra("SCHOOLCODE", extras.getStringExtra("SCHOOLCODE"));
                        intent.putExtra("SCHOOLNAME", extras.getStringExtra("SCHOOLNAME"));
                        // The update URL is passed on so that an edit started from the new
                        // ViewEvent still has it.
                        intent.putExtra("updateEventApp", extras.getStringExtra("updateEventApp"));
                        // The pencil hands over no delete URL; the home stored it with the others.
                        intent.putExtra("deleteEventApp", PreferenceManager.getDefaultSharedPreferences(getApplicationContext()).getString("deleteEventApp", "deleteEventApp"));
                        startActivity(intent);
                        // Finishing after startActivity drops this form from the back stack; the
                        // new ViewEvent asks the portal for the events again.
                        finish();
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                    }
                }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                // Volley calls this when it builds the POST body, so the text of the fields is
                // read at send time and not at the tap.
                Map<String, String> params = new HashMap<>();
                params.put("id", extras.getStringExtra("id"));
                params.put("title", titleEdit.getText().toString());
                params.put("description", descriptionEdit.getText().toString());
                params.put("date", dateEdit.getText().toString());
                return params;
            }
        };
        MySingleTon.getmInstance(this).addToRequestQue(stringRequest);
    }
}
