package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's exam time tables. Opened by NextPage with the student's "id".
 */
public class ExamTimeTableMenu extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("jsonExamTimeUrl", rows -> list.setAdapter(new MyAdapterForCircPdf(this, column(rows, "name"), column(rows, "file"))));
    }
}
