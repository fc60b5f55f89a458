package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * Every circular of the school, not only the student's. Opened by NextPage.
 */
public class CircularTabAll extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(url("jsonCircularUrl"), rows -> list.setAdapter(new MyAdapterCircularsAll(this, column(rows, "message"), column(rows, "date"), column(rows, "subject"))));
    }
}
