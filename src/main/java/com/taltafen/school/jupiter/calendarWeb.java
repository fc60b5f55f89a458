package com.taltafen.school.jupiter;

import android.support.v7.app.AppCompatActivity;

/**
 * The school's calendar. No line of the app says what it holds and NextPage reads no URL for it, so the
 * screen shows its title, the manifest's label, and no more.
 */
public class calendarWeb extends AppCompatActivity {
}
