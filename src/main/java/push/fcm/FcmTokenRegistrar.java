/*
 * Handles a new push token. It stores the token in a static field and sends it to the backend with
 * an HTTP request on a pool thread. Back on the main thread, it saves the token to shared
 * preferences and hands it to an optional callback. The saving and the callback happen whether or
 * not the request succeeded.
 */
package push.fcm;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.util.Log;

import com.caltefen.lcvideoeffects.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import java.net.HttpURLConnection;
import java.net.URL;

public class FcmTokenRegistrar {
    /**
     * The background task formats the URL with this field at the moment it runs, not with the
     * token argument. A newer registerToken call made before then therefore changes the token that
     * is sent.
     */
    public static String fcmToken = "";

    public interface TokenCallback {
        void onTokenReceived(String token);
    }

    public static void registerToken(final Context context, String token, final TokenCallback callback) {
        Log.d("FcmToken", "new fcm token received");
        fcmToken = token;
        // The %s placeholder is kept here and is filled with the token by String.format in
        // doInBackground.
        final String backendUrl = context.getString(R.string.main_site) + "/reg_lcve.php?regId=%s&ver=" + context.getString(R.string.backend_api_ver);

        new AsyncTask<String, Void, Void>() {
            @Override
            protected Void doInBackground(String... strings) {
                System.out.println("FCMHelper.getToken()");
                HttpURLConnection urlConnection = null;
                try {
                    String endpoint = String.format(strings[0], fcmToken);// android registration id
                    urlConnection = (HttpURLConnection) FirebasePerfUrlConnection.instrument(new URL(endpoint).openConnection());

                    urlConnection.connect();

                    // A status other than 200 is only logged. No retry happens, and the token is
                    // still saved afterwards.
                    if (urlConnection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                        Log.e("BACKEND", "Registration fault. Server response:" + urlConnection.getResponseCode());
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null) {
                        urlConnection.disconnect();
                    }
                }

                return null;
            }

            @Override
            protected void onPostExecute(Void nothing) {
                // This runs on the main thread after doInBackground returns, including after a
                // caught exception. The token is therefore always persisted, and the callback,
                // when not null, always receives it.
                saveToken(context);
                if (callback != null) {
                    callback.onTokenReceived(fcmToken);
                }
            }
        }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, backendUrl);
    }

    public static void saveToken(Context context) {
        SharedPreferences prefs = context.getSharedPreferences("gcmsp", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        // The token is written to the "gcmsp" preferences under "gcmtoken". apply() writes to disk
        // asynchronously.
        editor.putString("gcmtoken", fcmToken).apply();
    }

}
