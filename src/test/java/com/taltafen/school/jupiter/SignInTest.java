/*
 * Robolectric tests of signing in and of the routing done by the splash screen. signIn fills
 * MainActivity's three fields and presses the sign-in button. The tests then take the started
 * intent and read shared preferences and PortalServer's request log to see which home opened, what
 * was stored and what was sent. The value stored under idd picks the home: 1 opens DashBoard, 4
 * the teacher home and 3 the admin home. This holds both at sign-in and when SplashMain reopens a
 * stored session. exits lets a test run code that calls System.exit by putting a SecurityManager
 * in place for that call.
 */
package com.taltafen.school.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import java.security.Permission;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import portal.PortalServer;

public class SignInTest extends AppTest {

    /**
     * Builds a new MainActivity on each call, so nothing typed in an earlier call carries over.
     * The click starts the sign-in, and the helper returns without waiting for a result.
     */
    static MainActivity signIn(String schoolCode, String mobile, String password) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((EditText) main.findViewById(R.id.schoolCode)).setText(schoolCode);
        ((EditText) main.findViewById(R.id.PhoneNo)).setText(mobile);
        ((EditText) main.findViewById(R.id.pasword)).setText(password);
        main.findViewById(R.id.button3).performClick();
        return main;
    }

    @Test
    public void studentSignInOpensDashBoardAndRecordsDevice() throws Exception {
        signIn("JPS01", "9000000001", "parent1");
        // The intent passes the credentials and the school code on to DashBoard as extras.
        Intent home = started();
        assertEquals(DashBoard.class.getName(), home.getComponent().getClassName());
        assertEquals("9000000001", home.getStringExtra("mobile"));
        assertEquals("parent1", home.getStringExtra("password"));
        assertEquals("JPS01", home.getStringExtra("school_code"));
        assertEquals("Login Success", ShadowToast.getTextOfLatestToast());
        assertTrue(prefs().getBoolean("UserLoggedIn", false));
        assertEquals("1", prefs().getString("idd", null));
        assertEquals("9000000001", prefs().getString("mobile", null));
        assertEquals("JPS01", prefs().getString("school_code", null));
        // The password goes to the next screen as an extra but is not written to preferences.
        assertFalse(prefs().contains("password"));
        // The phone number and password go in the form body, not in the address.
        assertTrue(PortalServer.requests.toString(), PortalServer.requests.stream().anyMatch(r -> r.startsWith("POST /apptest/app_multilogin.php")));
        // The device is registered in the background after sign-in, so the test polls the request
        // log for it.
        waitFor(() -> PortalServer.requests.stream().anyMatch(r -> r.startsWith("POST /json/customRegNew.php")));
        // The server's devices table gets a row with the parent's mobile and school code.
        JSONObject device = PortalServer.table("devices").getJSONObject(0);
        assertEquals("9000000001", device.getString("mobile"));
        assertEquals("JPS01", device.getString("school_code"));
    }

    @Test
    public void teacherAndAdminSignInOpenTheirHomes() {
        signIn("JPS01", "9000000002", "teacher1");
        Intent teacher = started();
        assertEquals(FirstPageAcceptUrlTeacher.class.getName(), teacher.getComponent().getClassName());
        // The teacher id comes from the server's reply and is passed on as an extra. It is also
        // stored under "id".
        assertEquals("T1", teacher.getStringExtra("id"));
        assertEquals("4", prefs().getString("idd", null));
        assertEquals("9000000002", prefs().getString("t_mobile", null));
        assertEquals("T1", prefs().getString("id", null));
        // As with the parent, the teacher's password is not stored.
        assertFalse(prefs().contains("t_password"));

        // Preferences still hold the teacher's values here; the admin sign-in overwrites idd with
        // 3.
        signIn("JPS01", "9000000003", "admin1");
        Intent admin = started();
        assertEquals(FirstPageAcceptUrlAdmin.class.getName(), admin.getComponent().getClassName());
        assertEquals("admin1", admin.getStringExtra("password"));
        assertEquals("3", prefs().getString("idd", null));
    }

    @Test
    public void wrongPasswordShowsLoginFailed() {
        MainActivity main = signIn("JPS01", "9000000001", "wrong");
        // The failure toast appears only after the server replies, so the test polls for it.
        waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("Login Failed", ShadowToast.getTextOfLatestToast());
        // A background on the toast's view shows that the failure toast was styled, which needs
        // the view that ShadowViewToast supplies.
        assertNotNull(ShadowToast.getLatestToast().getView().getBackground());
        // A failed sign-in starts no screen and leaves the sign-in screen open.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(main.isFinishing());
        assertFalse(prefs().getBoolean("UserLoggedIn", false));

        // A failed attempt after a successful one in the same screen signs nobody in.
        ((EditText) main.findViewById(R.id.pasword)).setText("parent1");
        main.findViewById(R.id.button3).performClick();
        // Takes away the intent from the successful attempt, so the later null check sees only
        // what the failed attempt starts.
        started();
        ((EditText) main.findViewById(R.id.pasword)).setText("wrong");
        main.findViewById(R.id.button3).performClick();
        // The progress dialog closes once the failed reply has been handled, which marks when to
        // check that no screen started.
        waitFor(() -> !main.progressDialog.isShowing());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void emptyFieldShowsItsErrorAndSendsNothing() {
        // Each call leaves exactly one field empty, and the error appears on that field.
        assertEquals("Enter school code", ((EditText) signIn("", "9000000001", "parent1").findViewById(R.id.schoolCode)).getError().toString());
        assertEquals("Enter Phonenumber", ((EditText) signIn("JPS01", "", "parent1").findViewById(R.id.PhoneNo)).getError().toString());
        assertEquals("Enter password", ((EditText) signIn("JPS01", "9000000001", "").findViewById(R.id.pasword)).getError().toString());
        // Only the filled form goes out: its login and its device's registration.
        signIn("JPS01", "9000000001", "parent1");
        started();
        waitFor(() -> PortalServer.requests.stream().anyMatch(r -> r.startsWith("POST /json/customRegNew.php")));
        // The count would be above two if any of the three incomplete forms had reached the
        // server.
        assertEquals(PortalServer.requests.toString(), 2, PortalServer.requests.size());
    }

    @Test
    public void splashOpensSignInOrTheSignedInHome() throws Exception {
        // With no stored session, the splash screen sends the user to sign in.
        Robolectric.buildActivity(SplashMain.class).setup();
        assertEquals(MainActivity.class.getName(), started().getComponent().getClassName());

        // Stores a teacher session: idd 4, the teacher's mobile under t_mobile, the teacher id and
        // the school code.
        prefs().edit().putBoolean("UserLoggedIn", true).putString("idd", "4").putString("t_mobile", "9000000002")
                .putString("id", "T1").putString("school_code", "JPS01").commit();
        // The splash screen finishes itself once it has started the home.
        assertTrue(Robolectric.buildActivity(SplashMain.class).setup().get().isFinishing());
        Intent teacher = started();
        assertEquals(FirstPageAcceptUrlTeacher.class.getName(), teacher.getComponent().getClassName());
        assertEquals("9000000002", teacher.getStringExtra("mobile"));
        assertEquals("T1", teacher.getStringExtra("id"));
        assertEquals("JPS01", teacher.getStringExtra("school_code"));

        // Only idd changes; 3 routes to the admin home even though the teacher's values stay
        // stored.
        prefs().edit().putString("idd", "3").commit();
        Robolectric.buildActivity(SplashMain.class).setup();
        assertEquals(FirstPageAcceptUrlAdmin.class.getName(), started().getComponent().getClassName());

        // For idd 1 the mobile passed to DashBoard is read from "mobile", not from "t_mobile".
        prefs().edit().putString("idd", "1").putString("mobile", "9000000001").commit();
        Robolectric.buildActivity(SplashMain.class).setup();
        Intent parent = started();
        assertEquals(DashBoard.class.getName(), parent.getComponent().getClassName());
        assertEquals("9000000001", parent.getStringExtra("mobile"));
    }

    @Test
    public void backStartsSplashAndHomeThenExits() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Pressing back on the sign-in screen ends with System.exit(0), which exits intercepts.
        exits(main::onBackPressed);
        // Robolectric hands the started activities back newest first.
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
        Intent splash = started();
        assertEquals(SplashMain.class.getName(), splash.getComponent().getClassName());
        // The clear-task flag removes the activities already in the task before the splash screen
        // starts.
        assertTrue((splash.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
        assertTrue(main.isFinishing());
    }

    /** Runs code that ends with System.exit, which is kept from ending the test JVM. */
    static void exits(Runnable code) {
        // The current manager is saved so that the finally block can put it back for later tests.
        SecurityManager before = System.getSecurityManager();
        // The replacement allows every permission check, so only exiting is blocked.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission permission) {
            }

            @Override
            public void checkExit(int status) {
                // Throwing here stops System.exit, and the message carries the status for the
                // assertion.
                throw new SecurityException("exit " + status);
            }
        });
        try {
            code.run();
            // Returning normally fails the test, since an exit was expected.
            fail("no exit");
        } catch (SecurityException expected) {
            // Only status 0 passes; any other status fails the test.
            assertEquals("exit 0", expected.getMessage());
        } finally {
            // Runs even when an assertion fails, so the JVM never keeps the test's manager.
            System.setSecurityManager(before);
        }
    }
}
