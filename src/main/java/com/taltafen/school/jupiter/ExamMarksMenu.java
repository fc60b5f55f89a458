package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's exam marks, subject by subject. Opened by NextPage with the student's "id".
 */
public class ExamMarksMenu extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("exammarks", rows -> list.setAdapter(new MyAdapterForMarksNew(this, column(rows, "subject"), column(rows, "marks"), column(rows, "grade"))));
    }
}
