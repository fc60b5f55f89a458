package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's fees. Opened by NextPage with the student's "id".
 */
public class ViewStudentFeeDetails extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showStudentList("jsonFeeUrl", rows -> showFields(rows, "term", "amount", "status"));
    }
}
