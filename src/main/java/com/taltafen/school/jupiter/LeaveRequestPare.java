package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's leave requests and their status. Opened by NextPage with the student's "id".
 */
public class LeaveRequestPare extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("leaveall", rows -> list.setAdapter(new MyAdapter(this, column(rows, "date"), column(rows, "session"), column(rows, "status"))));
    }
}
