package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Stand-in for Firebase Cloud Messaging's service (not served). Started with the action
 * com.google.firebase.MESSAGING_EVENT, it hands the intent's extras to onMessageReceived as the
 * message's data, or, when the intent carries a new token (FirebaseMessaging), the token to
 * onNewToken. Each runs on a background thread, as with the real service; the service then stops
 * itself.
 */
public abstract class FirebaseMessagingService extends Service {

    public static final String ACTION_MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT";

    static final String EXTRA_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";

    public void onMessageReceived(RemoteMessage message) {
    }

    public void onNewToken(String token) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        new Thread(() -> {
            String token = intent.getStringExtra(EXTRA_NEW_TOKEN);
            if (token != null) {
                onNewToken(token);
            } else {
                onMessageReceived(new RemoteMessage(intent.getExtras()));
            }
            stopSelf(startId);
        }, "Firebase-Messaging").start();
        return START_NOT_STICKY;
    }
}
