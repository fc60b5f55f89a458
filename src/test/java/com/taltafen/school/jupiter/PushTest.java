/*
 * Hands MyFirebaseMessagingService messages directly and checks what it posts. A "Circular
 * Notification" message posts one notification, with or without notification fields, and other or
 * missing messages post none. Tapping it goes through SplashMain to that student's CircularTab. A
 * token given to the service reaches the portal's devices table through the registration request
 * made at sign-in.
 */
package com.taltafen.school.jupiter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import portal.PortalServer;

/** Does the host's part of push delivery: hands the service what Firebase would. */
public class PushTest extends AppTest {

    /**
     * Builds a message with a notification title and body plus the data keys "message" and "id",
     * delivers it, and returns the notification manager so callers can count what was posted.
     */
    static NotificationManager received(String message) {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.title", "Circular");
        bundle.putString("gcm.n.body", "A new circular");
        bundle.putString("message", message);
        bundle.putString("id", "2");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(bundle));
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void circularPostsANotificationThatOpensSplash() {
        NotificationManager manager = received("Circular Notification");
        assertEquals(1, shadowOf(manager).size());
        Notification notification = shadowOf(manager).getNotification(0);
        assertEquals("Jupiter Public School", notification.extras.getString(Notification.EXTRA_TITLE));
        assertEquals(MyFirebaseMessagingService.NOTIF_CHANNEL_ID, notification.getChannelId());
        assertEquals("Circular Notification", notification.extras.getString(Notification.EXTRA_TEXT));
        // The tap intent must carry the student id and the "Circular Notification" extra, because
        // SplashMain switches to CircularTab only when that extra is present.
        Intent tap = shadowOf(notification.contentIntent).getSavedIntent();
        assertEquals(SplashMain.class.getName(), tap.getComponent().getClassName());
        assertEquals("2", tap.getStringExtra("id"));
        assertEquals("Circular Notification", tap.getStringExtra("Circular Notification"));
    }

    @Test
    public void circularTapOpensTheStudentsCirculars() throws Exception {
        // A signed-in parent (idd "1") would land on DashBoard; only the notification's extra
        // turns SplashMain toward CircularTab.
        prefs().edit().putBoolean("UserLoggedIn", true).putString("idd", "1").putString("mobile", "9000000001").commit();
        // CircularTab reads its list URL from the preferences, so the school's URLs must be stored
        // before it opens.
        storeUrls();
        shadowOf(received("Circular Notification")).getNotification(0).contentIntent.send();
        // The first started activity is SplashMain from the tap; opening it makes it start
        // CircularTab, which the next started() picks up.
        open(started());
        Intent circulars = started();
        assertEquals(CircularTab.class.getName(), circulars.getComponent().getClassName());
        String rows = texts(rows(((CircularTab) open(circulars)).list));
        assertTrue(rows, rows.contains("Class 2 play"));
        assertFalse(rows, rows.contains("Class 5 trip"));
    }

    @Test
    public void otherMessagePostsNone() {
        assertEquals(0, shadowOf(received("Exam results")).size());
        // A message with no "message" value posts nothing either.
        assertEquals(0, shadowOf(received(null)).size());
    }

    @Test
    public void dataOnlyCircularPostsToo() {
        Bundle data = new Bundle();
        data.putString("message", "Circular Notification");
        data.putString("id", "2");
        Robolectric.setupService(MyFirebaseMessagingService.class).onMessageReceived(new RemoteMessage(data));
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(manager).size());
    }

    @Test
    public void newTokenIsSentAtSignIn() throws Exception {
        Robolectric.setupService(MyFirebaseMessagingService.class).onNewToken("token-42");
        SignInTest.signIn("JPS01", "9000000001", "parent1");
        // The registration POST is asynchronous, so the test waits for it in the request log
        // before reading the table.
        waitFor(() -> PortalServer.requests.stream().anyMatch(request -> request.startsWith("POST /json/customRegNew.php")));
        assertEquals("token-42", PortalServer.table("devices").getJSONObject(0).getString("fcm_token"));
    }
}
