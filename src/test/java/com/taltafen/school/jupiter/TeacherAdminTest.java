/*
 * Robolectric tests for the teacher and admin screens: the teacher home and deleting assignments,
 * the admin home's circular files, and listing, deleting and editing events. The home screens
 * fetch the school's URLs and pass the ones the next screen needs as extras. The list screens
 * delete through a confirmation dialog and then start themselves again. The tests open that new
 * intent to see the changed data from PortalServer. confirm presses the positive button on the
 * latest dialog and runs the main looper, so the posted deletion work finishes.
 */
package com.taltafen.school.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import portal.PortalServer;

public class TeacherAdminTest extends AppTest {

    /**
     * The portal's event update and delete URLs, used both as extras and as the values expected
     * back.
     */
    static final String EVENT_UPDATE = "https://portal.example/app/event_update.php";
    static final String EVENT_DELETE = "https://portal.example/app/event_delete.php";

    /** Confirms the adapter's delete dialog. */
    static void confirm() {
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Runs what the click posted to the main looper before the test reads the started intent.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void teacherHomeAcceptsUrlsAndOpensTheAssignments() {
        FirstPageAcceptUrlTeacher home = open(FirstPageAcceptUrlTeacher.class, "school_code", "JPS01", "id", "T1");
        // The URLs arrive in the background, and the delete_assign_app key shows that they have
        // been stored.
        waitFor(() -> prefs().contains("delete_assign_app"));
        home.findViewById(R.id.open).performClick();
        Intent list = started();
        assertEquals(ViewAssignentsToDelete.class.getName(), list.getComponent().getClassName());
        // The school name, the school code and the delete URL go to the assignments screen as
        // extras.
        assertEquals("Sample Academy", list.getStringExtra("SCHOOLNAME"));
        assertEquals("JPS01", list.getStringExtra("SCHOOLCODE"));
        assertEquals("https://portal.example/app/assignment_delete.php", list.getStringExtra("delete_assign_app"));
    }

    @Test
    public void assignmentShowsItsDetailAndDeleteRemovesIt() throws Exception {
        storeUrls();
        // The screen reads the teacher id from preferences under "id", where teacher sign-in
        // stores it.
        prefs().edit().putString("id", "T1").commit();
        ViewAssignentsToDelete screen = open(ViewAssignentsToDelete.class, "SCHOOLNAME", "Sample Academy", "SCHOOLCODE", "JPS01",
                "delete_assign_app", "https://portal.example/app/assignment_delete.php");
        View[] rows = rows(screen.list);
        // A row shows only the class, section and subject; the detail appears after the view
        // button is pressed.
        assertEquals("Class : 5\nSection : A\nSubject : Maths\n", texts(rows[0]));
        rows[0].findViewById(R.id.viewimg).performClick();
        // The detail dialog shows the subject and the exercise text.
        assertEquals("Maths\nExercise 4.2\n", texts(ShadowDialog.getLatestDialog().findViewById(R.id.assiging).getRootView()));

        rows[0].findViewById(R.id.but).performClick();
        // The list redraws another row while the confirmation is up.
        screen.list.getAdapter().getView(1, null, screen.list);
        confirm();
        // After deleting, the screen starts itself again with the same school code.
        Intent reopened = started();
        assertEquals("JPS01", reopened.getStringExtra("SCHOOLCODE"));
        // Opening the restarted intent reloads the list from the server.
        String left = texts(rows(((ViewAssignentsToDelete) open(reopened)).list));
        assertFalse(left, left.contains("Maths"));
        assertTrue(left, left.contains("Science"));
    }

    @Test
    public void adminHomeListsCircularFilesAndOpensTheEvents() {
        FirstPageAcceptUrlAdmin home = open(FirstPageAcceptUrlAdmin.class, "school_code", "JPS01");
        String files = texts(rows((ListView) home.findViewById(R.id.list)));
        // An exact match checks both the file names and their order.
        assertEquals("File Name:trip.pdf\nFile Name:play.pdf\nFile Name:holidays.pdf\n", files);
        home.findViewById(R.id.open).performClick();
        Intent events = started();
        assertEquals(ViewEvent.class.getName(), events.getComponent().getClassName());
        assertEquals("JPS01", events.getStringExtra("SCHOOLCODE"));
        // The admin home passes both event URLs on to the events screen.
        assertEquals(EVENT_UPDATE, events.getStringExtra("updateEventApp"));
        assertEquals(EVENT_DELETE, events.getStringExtra("deleteEventApp"));
    }

    @Test
    public void eventDeleteRemovesItAndPencilOpensTheEditor() throws Exception {
        storeUrls();
        ViewEvent screen = open(ViewEvent.class, "SCHOOLCODE", "JPS01", "SCHOOLNAME", "Sample Academy",
                "updateEventApp", EVENT_UPDATE, "deleteEventApp", EVENT_DELETE);
        View[] rows = rows(screen.list);
        // Deletes the second row, Science Fair.
        rows[1].findViewById(R.id.delete).performClick();
        confirm();
        // The restarted events screen reloads from the server without the deleted event.
        String left = texts(rows(((ViewEvent) open(started())).list));
        assertFalse(left, left.contains("Science Fair"));
        assertTrue(left, left.contains("Sports Day"));

        // These rows come from before the deletion; the first row's pencil opens the editor with
        // that event's id and the update URL.
        rows[0].findViewById(R.id.pencil).performClick();
        Intent edit = started();
        assertEquals(EditEventApp.class.getName(), edit.getComponent().getClassName());
        assertEquals("21", edit.getStringExtra("id"));
        assertEquals(EVENT_UPDATE, edit.getStringExtra("updateEventApp"));
    }

    @Test
    public void editEventChecksItsFieldsThenUpdatesTheEvent() throws Exception {
        storeUrls();
        EditEventApp editor = open(EditEventApp.class, "SCHOOLCODE", "JPS01", "SCHOOLNAME", "Sample Academy", "id", "21",
                "updateEventApp", EVENT_UPDATE);
        EditText title = (EditText) editor.findViewById(R.id.title);
        ((EditText) editor.findViewById(R.id.description)).setText("Races and relays");
        ((EditText) editor.findViewById(R.id.date)).setText("2027-01-16");
        // The title is left empty, so the save is refused with an error on that field.
        editor.findViewById(R.id.save).performClick();
        assertEquals("Enter title", title.getError().toString());

        title.setText("Sports Week");
        editor.findViewById(R.id.save).performClick();
        // A successful save starts the events screen again and passes the delete URL along.
        Intent events = started();
        assertEquals(EVENT_DELETE, events.getStringExtra("deleteEventApp"));
        String shown = texts(rows(((ViewEvent) open(events)).list));
        // The updated event appears first, with its new title, description and date.
        assertTrue(shown, shown.startsWith("Sports Week\nRaces and relays\n2027-01-16\n"));
        // The save with an empty title sent nothing.
        assertEquals(1, PortalServer.requests.stream().filter(request -> request.startsWith("POST /app/event_update.php")).count());
    }
}
