/*
 * Once the school's URLs are stored, asks the parent-login URL for the students of the "mobile"
 * extra and lists one line per student. The click handler reads the same rows the names were built
 * from, so a tapped position maps straight to its student, whose id, class, section and year go to
 * NextPage.
 */
package com.taltafen.school.jupiter;

import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;

import org.json.JSONObject;

import java.util.ArrayList;

/**
 * The parent's home. Accepts the school's URLs, then lists the students of the signed-in mobile;
 * a tap opens that student's NextPage.
 */
public class DashBoard extends PortalActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        final String mobile = getIntent().getStringExtra("mobile");
        // url(...) is called inside the callback, after acceptUrls has committed the fetched keys,
        // so it reads this school's value and not the key name.
        acceptUrls(getIntent().getStringExtra("school_code"), () -> showList(url("jsonParentLoginPage"), rows -> {
            ArrayList<String> names = new ArrayList<String>();
            for (int i = 0; i < rows.length(); i++) {
                JSONObject student = rows.optJSONObject(i);
                // A row with first_name "Asha", last_name "R", class "2" and section "B" shows as
                // "Asha R   Class 2 B"; a missing field adds an empty string.
                names.add(student.optString("first_name") + " " + student.optString("last_name") + "   Class " + student.optString("class") + " " + student.optString("section"));
            }
            list.setAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, names));
            list.setOnItemClickListener((parent, view, position, id) -> {
                JSONObject student = rows.optJSONObject(position);
                Intent intent = new Intent(getApplicationContext(), NextPage.class);
                intent.putExtra("id", student.optString("id"));
                intent.putExtra("jsonClass", student.optString("class"));
                intent.putExtra("jsonSection", student.optString("section"));
                intent.putExtra("jsonYear", student.optString("year"));
                startActivity(intent);
            });
        }, "mobile", mobile));
    }
}
