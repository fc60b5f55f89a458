package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The notes the student's teachers gave. Opened by NextPage with the student's "id".
 */
public class NotesFromTeacherMenu extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("jsonNotesUrl", rows -> list.setAdapter(new MyAdapterForNotes(this, column(rows, "note"), column(rows, "file"))));
    }
}
