/*
 * Robolectric tests that open each student section screen against the test portal and check what
 * it shows. Each test first stores the school's URLs. It then opens a screen with an id extra and
 * reads the text of its list rows, through helpers shared from the base class. The checks cover
 * filtering by student, the school's calendar, images loaded for one student, styling of the marks
 * rows, and the warning a row gives when there is no network.
 */
package com.taltafen.school.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class SectionsTest extends AppTest {

    /**
     * Opens the screen for the given student id and joins the text of all its list rows into one
     * string, so a caller can search it for text that must or must not appear.
     */
    static String rowsOf(Class<? extends PortalActivity> screen, String id) {
        return texts(rows(open(screen, "id", id).list));
    }

    /** Each screen shows its rows for student 1, with what belongs to student 2 left out. */
    @Test
    public void eachSectionListsTheStudentsRows() throws Exception {
        storeUrls();
        // Each entry holds a screen class, text that must appear for student 1, and text that
        // belongs to student 2 and must not appear. In the multiline strings, each view's text
        // sits on its own line.
        Object[][] screens = {
                {ViewStudentAttendance.class, "November\n20\n2\n90.9", "68.2"},
                {AssignmentMenu.class, "1. Maths\n2026-12-01", "English"},
                {CircularTab.class, "1.   Class 5 trip\n      Date:   2026-12-03\n2.   Winter break", "Class 2 play"},
                {NotesFromTeacherMenu.class, "1.   Revise fractions", "spelling"},
                {ExamTimeTableMenu.class, "1.   Term 2 Class 5", "Class 2"},
                {ExamMarksMenu.class, "Maths\n88\nA\nArt\nGood", "English"},
                {LeaveRequestPare.class, "2026-11-20\nMorning\nApproved", "Pending"},
                {AppointmentRequest.class, "31\nMrs Iyer\nClass teacher", "Mr Das"},
                {NotificationNewLoad.class, "1.   Circular Notification\n1\n2.   Fee due on Friday\n1", "Sports day"},
                {ViewStudentFeeDetails.class, "Term 1\n4500\nPaid\nTerm 2\n4500\nDue", "3800"},
        };
        for (Object[] screen : screens) {
            // The cast is unchecked because the table keeps the classes as plain Object values.
            @SuppressWarnings("unchecked")
            String rows = rowsOf((Class<? extends PortalActivity>) screen[0], "1");
            // The listed text is the assertion message, so a failure shows what the screen
            // actually listed.
            assertTrue(rows, rows.contains((String) screen[1]));
            assertFalse(rows, rows.contains((String) screen[2]));
        }
        // The all-circulars screen lists circulars from both students, so it is checked only for
        // what it includes.
        String all = rowsOf(CircularTabAll.class, "1");
        assertTrue(all, all.contains("Class 5 trip") && all.contains("Class 2 play") && all.contains("Winter break"));
    }

    @Test
    public void calendarListsTheSignedInSchoolsEvents() throws Exception {
        storeUrls();
        // The events are chosen by the school code stored in preferences, not by the student id,
        // so the code is stored before the screen opens.
        prefs().edit().putString("school_code", "JPS01").commit();
        String events = texts(rows(open(calendarWeb.class, "id", "1").list));
        // An exact match checks the order of the events and that each row gives a title, a
        // description and a date, in that order.
        assertEquals("Sports Day\nRaces on the main ground\n2027-01-15\nScience Fair\nProjects in the hall\n2027-02-10\n", events);
    }

    @Test
    public void imageSectionsShowTheStudentsImage() throws Exception {
        storeUrls();
        for (Class<? extends Activity> screen : new Class[] {TimeTableImage.class, AssignmentImages.class, AllGallery.class}) {
            // These screens place one ImageView as the first child of the content view instead of
            // a list.
            ViewGroup content = (ViewGroup) open(screen, "id", "2").findViewById(android.R.id.content);
            // The image loads in the background, so the test polls until a bitmap arrives. Id 2 is
            // used so the width can tell its image apart from student 1's.
            ImageView image = (ImageView) content.getChildAt(0);
            // Student 2's images are 6 pixels wide, student 1's 4.
            waitFor(() -> image.getDrawable() instanceof BitmapDrawable && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == 6);
        }
    }

    @Test
    public void marksRowHidesEmptyMarksAndRowsAlternateShades() throws Exception {
        storeUrls();
        // Student 1's first marks row has marks and the second does not.
        View[] rows = rows(open(ExamMarksMenu.class, "id", "1").list);
        assertEquals(View.VISIBLE, rows[0].findViewById(R.id.marks).getVisibility());
        assertEquals(View.GONE, rows[1].findViewById(R.id.marks).getVisibility());
        // Only these two rows are checked: the first and second rows get different solid
        // background colours.
        assertEquals(0xFFDEDEDE, ((ColorDrawable) rows[0].getBackground()).getColor());
        assertEquals(0xFFF3FBFB, ((ColorDrawable) rows[1].getBackground()).getColor());
    }

    @Test
    public void offlineRowWarnsAndIsStillFilled() throws Exception {
        storeUrls();
        // The list is kept so that its adapter can be asked for a new row after the network is
        // gone.
        ListView list = open(ViewStudentAttendance.class, "id", "1").list;
        View[] online = rows(list);
        // Rows built while online show no toast, so any toast seen later comes from the offline
        // path.
        assertEquals(0, ShadowToast.shownToastCount());
        ConnectivityManager connectivity = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // A null active network makes the app see no connection.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        // Calling getView with no view to reuse makes the adapter build a fresh row while offline.
        View offline = list.getAdapter().getView(0, null, list);
        assertEquals("Internet is Not active", ShadowToast.getTextOfLatestToast());
        // The offline row carries the same text as the online one, so the warning does not stop
        // the row from being filled.
        assertEquals(texts(online[0]), texts(offline));
    }
}
