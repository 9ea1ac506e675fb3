/*
 * Handles incoming push messages: reads the data payload, blocks while Glide downloads the promo
 * image, plus an optional icon and app image, saves them as JPEGs in the app's external pictures
 * folder, and then shows a notification that opens MainActivity with payload values as extras. No
 * notification is built unless the promo bitmap loads within three attempts. onNewToken passes
 * each new token to FcmTokenRegistrar.
 */
package com.caltefen.lcvideoeffects.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.MainActivity;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import push.fcm.FcmTokenRegistrar;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ExecutionException;

public class FCMMMessageReceiver extends FirebaseMessagingService {
    /**
     * Writes at JPEG quality 100, replacing any existing file; any exception, a null bitmap
     * included, is logged and swallowed, and try-with-resources closes the stream either way.
     */
    public final void saveBitmap(Bitmap bitmap, File name) {

        try (FileOutputStream out = new FileOutputStream(name)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();

        } catch (Exception e) {
            e.printStackTrace();
            Log.d("DEBUG", e.getMessage());
            Log.d("DEBUG", "Error saving ad image");
        }
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMsg) {
        // Only the data map is read; a notification payload's title or body is ignored.
        Map<String, String> notification = remoteMsg.getData();
        final String TAG = "FCMHelper";
        Log.i(TAG, "New msg received: " + notification);
        String product = notification.get("product");
        String pic = notification.get("pic"); // large icon image
        String promo = notification.get("promo");
        // Missing list keys become empty strings so the extras are never null.
        String frames = notification.containsKey("frames")?notification.get("frames"):"";
        String backgrounds = notification.containsKey("backgrounds")?notification.get("backgrounds"):"";
        String collages = notification.containsKey("collages")?notification.get("collages"):"";
        // Defaults to 30000 when absent; a present value must parse as an int or parseInt throws
        // out of this method.
        int size = Integer.parseInt(notification.get("size")!=null?notification.get("size"):"30000");
        String domain = notification.get("domain");
        String appAdsLinkUrl="";
        String packageName="";
        String appAdsImageUrl="";
        String viewText="";
        // The app-ad values are filled only when appAdsUrl and packageName exist plus at least one
        // of the two text keys; otherwise appAdsLinkUrl stays empty and the app image is not
        // downloaded.
        if(notification.containsKey("appAdsUrl") && notification.containsKey("packageName") &&
                (notification.containsKey("backgroundText") || notification.containsKey("framesText"))){
            appAdsLinkUrl = notification.get("appAdsUrl");
            packageName = notification.get("packageName");
            appAdsImageUrl = notification.get("backgroundText");
            viewText = notification.get("framesText");
        }
// DOWNLOAD PICTURES...
        Bitmap bmp = null, bmp2 = null;
        int retryCount = 0;
        Log.i(TAG, "Starting downloading");
        // Exits once the promo bitmap is non-null or after three attempts. The 5 s pause runs after
        // every attempt except the first, so a failed first attempt retries at once.
        do {
            try {
                // A missing or empty pic leaves bmp null, so the notification gets no large icon.
                if(pic != null && !pic.isEmpty())
                    bmp = Glide.with(getApplicationContext()).asBitmap().load(pic).submit().get();
// Load ad image and optional app image:
                bmp2 = Glide.with(getApplicationContext()).asBitmap().load(promo).submit().get();
                File dir = this.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
                // Fixed file names mean each message overwrites the previous images.
                saveBitmap(bmp2, new File(dir, "adimg.jpg"));
                Log.i(TAG, "Images saved");
                if(!appAdsLinkUrl.isEmpty()) {
                    // The app image is fetched from the appAdsUrl value.
                    Bitmap bmp3 = Glide.with(getApplicationContext()).asBitmap().load(appAdsLinkUrl).submit().get();
                    if(bmp3!=null) saveBitmap(bmp3, new File(dir, "adAppimg.jpg"));
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
                Log.e(TAG, "Error 1");
            } catch (ExecutionException e) {
                e.printStackTrace();
                Log.e(TAG, "Error 2");
            }
            // With retryCount at 1 or 2 this waits 5 s, so a run that exhausts all three attempts
            // sleeps 10 s in total.
            if(retryCount>0){
                try {
                    Thread.currentThread().sleep(5000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
            retryCount++;
        } while(bmp2 == null && retryCount < 3);
        // Without the promo image there is no notification.
        if (bmp2 == null) return;

    NotificationCompat.Builder mBuilder;
        Log.i(TAG, "Creating notification");
        NotificationManager mNotifyMgr = null;

        mBuilder = new NotificationCompat.Builder(this,  "FIT_PIX_CHANEL");
        Intent resultIntent = new Intent(this, MainActivity.class);
        // Random value from 0 to 9999 carried as an extra.
        resultIntent.putExtra("notifid", new Random().nextInt(10000));
        resultIntent.putExtra("frames", frames);
        resultIntent.putExtra("backgrounds", backgrounds);
        resultIntent.putExtra("stickers", collages);
        resultIntent.putExtra("size", size);
        resultIntent.putExtra("domain", domain);
        resultIntent.putExtra("pakege", packageName);
        resultIntent.putExtra("backgroundText", appAdsImageUrl);
        resultIntent.putExtra("pushTitle", product);
        mBuilder.setAutoCancel(true);
        String channelID = "fit_channel";
        // Replaces the channel id given to the builder constructor, so the channel created below
        // is the one used.
        mBuilder.setChannelId(channelID);
        mBuilder.setContentTitle(getString(R.string.app_name));
        mBuilder.setContentText(getString(R.string.app_name));
        mBuilder.setOnlyAlertOnce(false);
        mBuilder.setTicker(product);
        mBuilder.setOngoing(false);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // setDefaults replaces the earlier value, so both defaults are given together.
        mBuilder.setDefaults(Notification.DEFAULT_SOUND | Notification.DEFAULT_LIGHTS);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        // bmp is null when pic was absent or failed to load, leaving the notification without a
        // large icon.
        mBuilder.setLargeIcon(bmp);
        mBuilder.setContentText(product);
        // Request code 0 with FLAG_UPDATE_CURRENT makes each new message's extras overwrite those
        // in the existing pending intent for MainActivity.
        PendingIntent pendingIntent =
                PendingIntent.getActivity(
                        this, 0 /*Request code*/, resultIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT /*Flags*/
                );
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setWhen(System.currentTimeMillis());
        Notification pushNotification = mBuilder.build();
        Log.i(TAG, "Show notification");
        mNotifyMgr = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);


        // Channels exist only from Android O; creating an existing channel again does not change
        // its importance.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel mChannel = new NotificationChannel(channelID, "Fit Pix", NotificationManager.IMPORTANCE_HIGH);
            mNotifyMgr.createNotificationChannel(mChannel);
        }
// Issue the notification with the notification manager.
        int NOTIFICATION_ID = this.getSharedPreferences("notifications", MODE_PRIVATE).getInt("lastnotid", 0);
        // The fixed id 0 makes each new notification replace one still shown.
        mNotifyMgr.notify(0, pushNotification);
        this.getSharedPreferences("notifications", MODE_PRIVATE).edit().putInt("lastnotid", NOTIFICATION_ID+1).apply();

    }

    @Override
    public void onNewToken(String token) {
        // Passes the token on registration, then has FcmTokenRegistrar save it using this
        // service's context.
        FcmTokenRegistrar.registerToken(getApplicationContext(), token, null);
        FcmTokenRegistrar.saveToken(this);
    }
}
