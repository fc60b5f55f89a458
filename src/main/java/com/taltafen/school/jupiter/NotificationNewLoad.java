package com.taltafen.school.jupiter;

import android.os.Bundle;

/**
 * The student's notifications, whose count NextPage's badge shows. Opened by the badge with the
 * student's "id".
 */
public class NotificationNewLoad extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showList("https://portal.example/api/notification_teacher.php", rows -> list.setAdapter(new MyAdapterForNotifyTeacher(this, column(rows, "message"), column(rows, "id"))), "id", getIntent().getStringExtra("id"));
    }
}
