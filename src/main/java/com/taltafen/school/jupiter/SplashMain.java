package com.taltafen.school.jupiter;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

/**
 * The launcher. Opens the signed-in user's home, chosen by "idd" as MainActivity wrote it, with
 * the extras MainActivity gives that screen (but the password, which is kept nowhere). For the tap
 * of a circular's notification it opens that student's CircularTab instead. With nobody signed in
 * it opens MainActivity.
 */
public class SplashMain extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        Intent i = new Intent(getApplicationContext(), MainActivity.class);
        if (prefs.getBoolean("UserLoggedIn", false)) {
            String idd = prefs.getString("idd", "1");
            if (idd.equals("4")) {
                i = new Intent(getApplicationContext(), FirstPageAcceptUrlTeacher.class);
                i.putExtra("mobile", prefs.getString("t_mobile", null));
                i.putExtra("id", prefs.getString("id", null));
            } else {
                i = new Intent(getApplicationContext(), idd.equals("3") ? FirstPageAcceptUrlAdmin.class : DashBoard.class);
                i.putExtra("mobile", prefs.getString("mobile", null));
            }
            i.putExtra("school_code", prefs.getString("school_code", null));
            if (getIntent().hasExtra("Circular Notification")) {
                i = new Intent(getApplicationContext(), CircularTab.class);
                i.putExtra("id", getIntent().getStringExtra("id"));
            }
        }
        startActivity(i);
        finish();
    }
}
