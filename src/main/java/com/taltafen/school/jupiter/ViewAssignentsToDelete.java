package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The signed-in teacher's assignments, each with a detail view and a delete. The adapter reopens
 * this screen after a delete.
 */
public class ViewAssignentsToDelete extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String schoolName = getIntent().getStringExtra("SCHOOLNAME");
        final String schoolCode = getIntent().getStringExtra("SCHOOLCODE");
        final String deleteAssignApp = getIntent().getStringExtra("delete_assign_app");
        showList(url("view_assign_app"), rows -> list.setAdapter(new MyAdapterForAssignDelete(this, column(rows, "classs"), column(rows, "section"), column(rows, "subject"), column(rows, "date"), schoolName, schoolCode, column(rows, "id"), column(rows, "message"), deleteAssignApp)),
                "school_code", schoolCode, "teacher_id", prefs.getString("id", "id"));
    }
}
