package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The circulars for the student. Opened with the student's "id" by NextPage, and by SplashMain for a
 * circular's notification.
 */
public class CircularTab extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("jsonCircularUrl", rows -> list.setAdapter(new MyAdapterCirculars(this, column(rows, "message"), column(rows, "date"), column(rows, "subject"))));
    }
}
