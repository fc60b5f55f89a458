/*
 * Receives Firebase Cloud Messaging pushes and stores refreshed registration tokens.
 * onMessageReceived reads the optional notification title and the data keys "id" and "message".
 * Only when "message" is "Circular Notification" and the device runs Android 8.0 or later does it
 * create the notification channel and post a notification that opens SplashMain with those values
 * as extras. onNewToken writes each new token to shared preferences.
 */
package com.taltafen.school.jupiter;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v7.app.NotificationCompat;
import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Random;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    private static final String TAG = "Hi";
    /**
     * Both createNotifChannel and the builder use this id, so on Android 8.0 and later the channel
     * is created before notify is called.
     */
    public static final String NOTIF_CHANNEL_ID = "my_channel_01"; // Notification channels for Oreo

    // To receive the notification FromFirebase
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {

        super.onMessageReceived(remoteMessage);
        // These "0" defaults stay when the message has no data payload, so such messages never
        // match the circular check below.
        String body_new = "0";
        String id = "0";
        // getNotification() returns null for a data-only message, and its title may be missing;
        // Log rejects a null message, so the title is logged as text.
        RemoteMessage.Notification notification = remoteMessage.getNotification();
        String title = notification == null ? null : notification.getTitle();
        String body = notification == null ? null : notification.getBody();
        Log.d("Circularnewinside",String.valueOf(title));


        // Check if message contains a data payload.
        if (remoteMessage.getData().size() > 0) {
            Log.d(TAG, "Message data payload: " + remoteMessage.getData());
            // A data payload without these keys gives null, which the constant-first equals below
            // handles without throwing.
            id = remoteMessage.getData().get("id");
            body_new = remoteMessage.getData().get("message");
        }

        // Only a message whose "message" data is exactly "Circular Notification" is shown. All
        // others, and those without it, are just logged.
        if("Circular Notification".equals(body_new)){
            Log.d("Circularnewinside2",String.valueOf(title));
            // Below API 26 nothing is posted, even for a circular.
            if (Build.VERSION.SDK_INT
                    >= Build.VERSION_CODES.O) {
                createNotifChannel(this);

                Intent notificationIntent = new Intent(this, SplashMain.class);
                notificationIntent.setAction(Intent.ACTION_MAIN);
                notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
                // SplashMain receives the message text under the key "Circular Notification" and
                // the circular's id under "id".
                notificationIntent.putExtra("Circular Notification", body_new);
                notificationIntent.putExtra("id", id);
                notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                NotificationManager nMgr = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
                // nextInt(8999) gives 0 to 8998, so request codes fall between 1000 and 9998. A
                // different code makes a separate PendingIntent, so each notification keeps its
                // own extras, and FLAG_ONE_SHOT lets it fire once.
                int requestCode = generateRandom();
                PendingIntent pendingIntent = PendingIntent.getActivity(this, requestCode, notificationIntent, PendingIntent.FLAG_ONE_SHOT);


                // The shown title is fixed text; the pushed title is only logged, and the shown
                // body is the data "message" value.
                NotificationCompat.Builder mBuilder =
                        (NotificationCompat.Builder) new NotificationCompat.Builder

                                (this)

                                .setSmallIcon(R.drawable.logonew)

                                .setChannelId(NOTIF_CHANNEL_ID)

                                .setContentTitle("Jupiter Public School")

                                .setTicker("From Jupiter Public School") //show in upper area in status bar

                                .setContentText(body_new)

                                .setContentIntent(pendingIntent)

                                .setDefaults(Notification.DEFAULT_SOUND)

                                .setAutoCancel(true);

                // Every notification uses id 0, so a new circular replaces the one still showing.
                nMgr.notify(0, mBuilder.build());

            }
        }



    }

    // Keeps the token that Firebase hands over where MainActivity reads it to send at sign-in.
    @Override
    public void onNewToken(String token) {
        // commit writes synchronously before returning, so the token is on disk once this method
        // ends.
        getSharedPreferences(getString(R.string.fcm_pref), MODE_PRIVATE).edit().putString(getString(R.string.fcm_token), token).commit();
    }

    public int generateRandom() {
        Random random = new Random();
        return random.nextInt(8999) + 1000;
    }

    // OREO notification channel
    @RequiresApi(26)
    private void createNotifChannel(Context context) {
        // IMPORTANCE_LOW posts without sound on Android 8.0 and later despite DEFAULT_SOUND on the
        // builder. Calling this again for an existing id does not change that channel's
        // importance.
        NotificationChannel notifChannel = new NotificationChannel(
                NOTIF_CHANNEL_ID, "MyApp events",
                NotificationManager.IMPORTANCE_LOW);
        notifChannel.setDescription("MyApp event controls");
        notifChannel.setShowBadge(false);
        notifChannel.setLockscreenVisibility(
                Notification.VISIBILITY_PUBLIC);
        NotificationManager notificationManager = context.
                getSystemService(NotificationManager.class);
        notificationManager.createNotificationChannel(notifChannel);
        Log.d("chanek",
                "createNotifChannel: created=" + NOTIF_CHANNEL_ID);
    }
}
