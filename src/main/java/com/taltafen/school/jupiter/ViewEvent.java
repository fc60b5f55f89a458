package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The school's events, each with an edit and a delete. The adapter reopens this screen after a
 * delete, and EditEventApp after a save.
 */
public class ViewEvent extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String schoolCode = getIntent().getStringExtra("SCHOOLCODE");
        final String schoolName = getIntent().getStringExtra("SCHOOLNAME");
        final String updateEventApp = getIntent().getStringExtra("updateEventApp");
        final String deleteEventApp = getIntent().getStringExtra("deleteEventApp");
        showList(url("viewEventApp"), rows -> list.setAdapter(new MyAdapterForEvent(this, column(rows, "title"), column(rows, "description"), column(rows, "date"), column(rows, "id"), schoolCode, schoolName, updateEventApp, deleteEventApp)),
                "school_code", schoolCode);
    }
}
