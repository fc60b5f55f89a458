package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's daily time table, as the image the portal serves. Opened by NextPage with the student's "id".
 */
public class TimeTableImage extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentImage("jsonDailayUrl");
    }
}
