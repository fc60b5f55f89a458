package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's assignment updates, as the image the portal serves. Opened by NextPage with the student's "id".
 */
public class AssignmentImages extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentImage("assignmentImg");
    }
}
