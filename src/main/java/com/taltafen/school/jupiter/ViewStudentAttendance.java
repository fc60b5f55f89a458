package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's attendance, month by month. Opened by NextPage with the student's "id".
 */
public class ViewStudentAttendance extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("jsonAttendaceUrl", rows -> list.setAdapter(new MyAdapterForAttendance(this, column(rows, "month"), column(rows, "classtaken"), column(rows, "present"), column(rows, "absent"), column(rows, "percentage"))));
    }
}
