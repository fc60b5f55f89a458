/*
 * Robolectric tests of the parent's side: DashBoard, which lists the parent's students, and
 * NextPage, which is a student's home. nextPage stores a signed-in parent session and the school's
 * URLs, then opens NextPage with the class, section and year extras that DashBoard passes. The
 * profile, photo and notification count load in the background, so tests poll for them. Other
 * tests cover refresh, the connection alert, logout with confirmation, the back route and the
 * drawer's links. They check these through the started intent, preferences, dialogs, and
 * PortalServer's tables and request log.
 */
package com.taltafen.school.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

public class StudentTest extends AppTest {

    /** Signed in as the parent, with the school's URLs stored; NextPage opened as DashBoard opens it. */
    static NextPage nextPage(String id) throws Exception {
        // Matches what a parent sign-in stores: idd 1, the mobile and the school code.
        prefs().edit().putBoolean("UserLoggedIn", true).putString("idd", "1").putString("mobile", "9000000001")
                .putString("school_code", "JPS01").commit();
        storeUrls();
        // These extras mirror what a click on a DashBoard row sends, as the first test below
        // checks.
        return open(NextPage.class, "id", id, "jsonClass", "5", "jsonSection", "A", "jsonYear", "2026");
    }

    static TextView badge(NextPage page) {
        // The notification badge is the view with id new_game_btn.
        return (TextView) page.findViewById(R.id.new_game_btn);
    }

    @Test
    public void dashBoardAcceptsUrlsAndListsTheParentsStudents() throws Exception {
        // DashBoard fetches the school's URLs itself, so the test waits until its list has an
        // adapter.
        DashBoard dashBoard = open(DashBoard.class, "mobile", "9000000001", "school_code", "JPS01");
        waitFor(() -> dashBoard.list != null && dashBoard.list.getAdapter() != null);
        // The fetched URLs and the school name are saved in preferences for later screens.
        assertEquals("https://portal.example/app/profile.php", prefs().getString("jsonStudentProfile", null));
        assertEquals("Sample Academy", prefs().getString("SCHOOLNAME", null));
        String students = texts(rows(dashBoard.list));
        assertTrue(students, students.contains("Asha Rao") && students.contains("Ravi Rao"));
        // Students of another parent are left out.
        assertFalse(students.contains("Mira"));

        // Clicking position 1, the second row, opens student 2 and passes that student's class,
        // section and year.
        dashBoard.list.performItemClick(null, 1, 1);
        Intent next = started();
        assertEquals(NextPage.class.getName(), next.getComponent().getClassName());
        assertEquals("2", next.getStringExtra("id"));
        assertEquals("2", next.getStringExtra("jsonClass"));
        assertEquals("B", next.getStringExtra("jsonSection"));
        assertEquals("2026", next.getStringExtra("jsonYear"));
    }

    @Test
    public void profileShowsTheStudentAndDownloadsThePhoto() throws Exception {
        NextPage page = nextPage("1");
        TextView name = (TextView) page.findViewById(R.id.fNameTextView);
        // The name is shown only after the profile loads in the background, so the test waits for
        // the formatted text.
        waitFor(() -> name.getText().toString().equals("Asha .Rao"));
        assertEquals("Father Name   : Vikram Rao", ((TextView) page.findViewById(R.id.fatherNameTextView)).getText().toString());
        assertEquals("Date Of Birth : 2015-04-12", ((TextView) page.findViewById(R.id.dateOfBirthTextView)).getText().toString());
        assertEquals("5", ((TextView) page.findViewById(R.id.classTextView)).getText().toString());
        ImageView photo = (ImageView) page.findViewById(R.id.studentImage);
        // A width of 4 shows that student 1's photo is the one loaded.
        waitFor(() -> photo.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) photo.getDrawable()).getBitmap().getWidth() == 4);

        // Tapping the photo queues a download, and querying DownloadManager shows the queued
        // address with the student id.
        photo.performClick();
        DownloadManager downloads = (DownloadManager) page.getSystemService(Context.DOWNLOAD_SERVICE);
        Cursor download = downloads.query(new DownloadManager.Query());
        assertTrue(download.moveToFirst());
        assertEquals("https://portal.example/app/photo.php?studentId=1", download.getString(download.getColumnIndex(DownloadManager.COLUMN_URI)));
    }

    @Test
    public void badgeShowsTheCountAndOpensTheNotifications() throws Exception {
        NextPage page = nextPage("1");
        waitFor(() -> badge(page).getVisibility() == View.VISIBLE);
        // Student 1 has two notifications, and the badge shows that count with an animation
        // attached.
        assertEquals("2", badge(page).getText().toString());
        assertNotNull(badge(page).getAnimation());
        badge(page).performClick();
        Intent notifications = started();
        assertEquals(NotificationNewLoad.class.getName(), notifications.getComponent().getClassName());
        // Tapping the badge passes the student id on to the notifications screen.
        assertEquals("1", notifications.getStringExtra("id"));

        NextPage none = nextPage("2");
        // Waiting for the count request for id 2 makes sure the GONE check happens after that
        // student's count was asked for.
        waitFor(() -> PortalServer.requests.toString().contains("count_notification_teacher.php {id=2}"));
        waitFor(() -> badge(none).getVisibility() == View.GONE);
    }

    @Test
    public void refreshStartsTheScreenAgainAndClearsTheSpinner() throws Exception {
        NextPage page = nextPage("1");
        SwipeRefreshLayout swipe = (SwipeRefreshLayout) page.findViewById(R.id.swipeMovieHits);
        // Turns the spinner on, as a swipe would.
        swipe.setRefreshing(true);
        // onRefresh starts the screen again with the same student id.
        page.onRefresh();
        Intent again = started();
        assertEquals("1", again.getStringExtra("id"));
        // Handed to this screen, not to another copy of it.
        assertTrue((again.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
        // The spinner is cleared in the background after the refresh starts.
        waitFor(() -> !swipe.isRefreshing());
    }

    @Test
    public void profileThatCannotLoadShowsTheConnectionAlert() throws Exception {
        storeUrls();
        // Pointing the profile URL at an unreachable host makes the profile fail to load.
        prefs().edit().putString("jsonStudentProfile", "https://offline.example/app/profile.php").commit();
        NextPage page = open(NextPage.class, "id", "1");
        waitFor(() -> ShadowDialog.getLatestDialog() != null);
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Please check  the  Internet connection"));
        // A failed load does not write the literal text "null" into the name field.
        assertFalse(texts(page.findViewById(R.id.fNameTextView)).contains("null"));
    }

    @Test
    public void logoutAsksThenForgetsTheDevice() throws Exception {
        // Seeds one device row for this parent, so that its removal at logout can be seen.
        PortalServer.table("devices").put(new JSONObject().put("fcm_token", "t").put("school_code", "JPS01").put("mobile", "9000000001"));
        NextPage page = nextPage("1");
        // Choosing logout shows a confirmation, and the negative button cancels it.
        shadowOf(page).clickMenuItem(R.id.action_logout);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the click posted to the main looper before preferences are checked.
        shadowOf(Looper.getMainLooper()).idle();
        // Cancelling keeps the session.
        assertTrue(prefs().getBoolean("UserLoggedIn", false));

        shadowOf(page).clickMenuItem(R.id.action_logout);
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((AlertDialog) dialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A default of true means this passes only if the flag was actually written as false.
        assertFalse(prefs().getBoolean("UserLoggedIn", true));
        // idd survives logout.
        assertEquals("1", prefs().getString("idd", null));
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());
        // Confirming logout also removes the device row from the server.
        assertEquals(0, PortalServer.table("devices").length());
    }

    @Test
    public void backOpensDashBoard() throws Exception {
        NextPage page = nextPage("1");
        // Back opens DashBoard with the stored mobile and school code.
        page.onBackPressed();
        Intent dashBoard = started();
        assertEquals(DashBoard.class.getName(), dashBoard.getComponent().getClassName());
        assertEquals("9000000001", dashBoard.getStringExtra("mobile"));
        assertEquals("JPS01", dashBoard.getStringExtra("school_code"));
        // The g_fname extra holds the literal text "g_fname", and the test pins that value as it
        // stands.
        assertEquals("g_fname", dashBoard.getStringExtra("g_fname"));
    }

    @Test
    public void drawerOpensFromTheToolbarAndItsLinksOpenTheSections() throws Exception {
        NextPage page = nextPage("1");
        Toolbar toolbar = (Toolbar) page.findViewById(R.id.toolbar_for_Me);
        // The drawer toggle is an ImageButton child of the toolbar, so clicking every such child
        // opens the drawer.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) {
                toolbar.getChildAt(i).performClick();
            }
        }
        DrawerLayout drawer = (DrawerLayout) page.findViewById(R.id.drawer_layout);
        // A device's frames run the drawer's slide; here the test runs them.
        waitFor(() -> {
            // Each poll moves the slide forward one step, until the drawer reports itself open.
            drawer.computeScroll();
            return drawer.isDrawerOpen(GravityCompat.START);
        });

        // The link views are the children of the first child of the drawer fragment's view.
        ViewGroup links = (ViewGroup) ((ViewGroup) page.findViewById(R.id.fragment_navigation_drawer)).getChildAt(0);
        List<String> opened = new ArrayList<String>();
        for (int i = 0; i < links.getChildCount(); i++) {
            links.getChildAt(i).performClick();
            // Each click starts one section, and its intent is taken at once so the next pass of
            // the loop sees only its own.
            Intent section = started();
            assertEquals("1", section.getStringExtra("id"));
            opened.add(section.getComponent().getShortClassName());
        }
        // The expected list fixes both the order of the drawer's links and the fourteen sections
        // they open.
        assertEquals(Arrays.asList(".ViewStudentAttendance", ".ViewStudentFeeDetails", ".AssignmentMenu", ".AssignmentImages",
                ".CircularTab", ".CircularTabAll", ".AllGallery", ".NotesFromTeacherMenu", ".TimeTableImage",
                ".ExamTimeTableMenu", ".ExamMarksMenu", ".calendarWeb", ".LeaveRequestPare", ".AppointmentRequest"), opened);
    }
}
