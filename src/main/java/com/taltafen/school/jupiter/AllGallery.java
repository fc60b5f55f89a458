package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The school's gallery for the student, as the image the portal serves. Opened by NextPage with the student's "id".
 */
public class AllGallery extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentImage("jsonGalleryUrl");
    }
}
