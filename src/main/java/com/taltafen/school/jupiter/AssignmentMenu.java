package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's assignments. Opened by NextPage with the student's "id".
 */
public class AssignmentMenu extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("jsonAssignmentUrl", rows -> list.setAdapter(new MyAdapterForAssignment(this, column(rows, "date"), column(rows, "message"), column(rows, "subject"))));
    }
}
