package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's appointments with teachers. Opened by NextPage with the student's "id".
 */
public class AppointmentRequest extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("appointmentall", rows -> list.setAdapter(new MyAdapterForTeach(this, column(rows, "id"), column(rows, "name"), column(rows, "post"))));
    }
}
