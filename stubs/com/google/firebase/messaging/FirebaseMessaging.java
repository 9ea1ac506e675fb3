package com.google.firebase.messaging;

import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import java.util.UUID;

import e.i.b.d.k.i_2;

/**
 * Stand-in for Firebase Cloud Messaging (not served). The token is made on the device the first
 * time it is asked for (a random id), kept in the preferences "com.google.firebase.messaging",
 * and handed to the app's FirebaseMessagingService (onNewToken) when it is new. No message
 * arrives from a server; a test delivers one by starting the service (see
 * FirebaseMessagingService).
 */
public final class FirebaseMessaging {

    private static final FirebaseMessaging INSTANCE = new FirebaseMessaging();

    private FirebaseMessaging() {
    }

    public static FirebaseMessaging getInstance() {
        return INSTANCE;
    }

    public synchronized i_2<String> getToken() {
        Context context = ActivityThread.currentApplication();
        SharedPreferences prefs = context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE);
        String token = prefs.getString("token", null);
        if (token == null) {
            token = UUID.randomUUID().toString();
            prefs.edit().putString("token", token).apply();
            context.startService(new Intent(FirebaseMessagingService.ACTION_MESSAGING_EVENT)
                    .setPackage(context.getPackageName())
                    .putExtra(FirebaseMessagingService.EXTRA_NEW_TOKEN, token));
        }
        i_2<String> task = new i_2<>();
        task.setResult(token);
        return task;
    }
}
