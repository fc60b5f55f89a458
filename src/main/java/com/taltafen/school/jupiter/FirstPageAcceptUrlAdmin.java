/*
 * The admin's home screen. After the school's URLs are stored, it lists the file column of the
 * school's circulars and wires the button to ViewEvent with the school code, the school name and
 * the update and delete URLs. The list comes from the layout instead of showList, so load fills it
 * in place.
 */
package com.taltafen.school.jupiter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ListView;

/**
 * The admin's home. Accepts the school's URLs, then lists the circulars' file names; its button
 * opens the school's events.
 */
public class FirstPageAcceptUrlAdmin extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        list = (ListView) findViewById(R.id.list);
        final String schoolCode = getIntent().getStringExtra("school_code");
        final Button open = (Button) findViewById(R.id.open);
        open.setText("Events");
        acceptUrls(schoolCode, () -> {
            final String schoolName = prefs.getString("SCHOOLNAME", "SCHOOLNAME");
            // The listener is attached only after the URLs arrive; until then a tap on the button
            // does nothing.
            open.setOnClickListener(v -> {
                Intent intent = new Intent(this, ViewEvent.class);
                intent.putExtra("SCHOOLCODE", schoolCode);
                intent.putExtra("SCHOOLNAME", schoolName);
                intent.putExtra("updateEventApp", url("updateEventApp"));
                intent.putExtra("deleteEventApp", url("deleteEventApp"));
                startActivity(intent);
            });
            load(url("jsonCircularUrl"), rows -> list.setAdapter(new MyAdapterForCircuFiles(this, column(rows, "file"), schoolName)), "school_code", schoolCode);
        });
    }
}
