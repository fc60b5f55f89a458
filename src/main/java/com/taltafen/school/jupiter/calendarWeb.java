package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The school's calendar that the admin keeps: its events, read-only, for the signed-in user's school.
 * Opened by NextPage.
 */
public class calendarWeb extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList(url("viewEventApp"), rows -> showFields(rows, "title", "description", "date"),
                "school_code", prefs.getString("school_code", null));
    }
}
