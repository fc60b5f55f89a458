/*
 * The teacher's home screen. Once the school's URLs are stored, the Assignments button opens
 * ViewAssignentsToDelete with the school name, the school code and the delete URL.
 */
package com.taltafen.school.jupiter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;

/**
 * The teacher's home. Accepts the school's URLs, then its button opens the teacher's assignments.
 */
public class FirstPageAcceptUrlTeacher extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        final String schoolCode = getIntent().getStringExtra("school_code");
        final Button open = (Button) findViewById(R.id.open);
        open.setText("Assignments");
        // The button gets its listener only after acceptUrls finishes, and the name and URL are
        // read at tap time from the preferences it just wrote.
        acceptUrls(schoolCode, () -> open.setOnClickListener(v -> {
            Intent intent = new Intent(this, ViewAssignentsToDelete.class);
            intent.putExtra("SCHOOLNAME", prefs.getString("SCHOOLNAME", "SCHOOLNAME"));
            intent.putExtra("SCHOOLCODE", schoolCode);
            intent.putExtra("delete_assign_app", url("delete_assign_app"));
            startActivity(intent);
        }));
    }
}
