/*
 * Collects free-text feedback and sends it to a feedback endpoint as a URL-encoded query parameter
 * of a GET request. onClick starts an AsyncTask on the thread pool. It shows the progress bar,
 * performs the request in the background with a Firebase Performance instrumented connection, then
 * shows a toast and finishes the activity. The request result does not change the toast: a non-200
 * response or an IOException is only logged.
 */
package com.caltefen.lcvideoeffects.activity;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.caltefen.lcvideoeffects.R;
import com.google.firebase.perf.network.FirebasePerfUrlConnection;

import app.ui.BaseActivity;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLEncoder;

@SuppressWarnings({"WeakerAccess", "deprecation"})
public class FeedbackActivity extends BaseActivity {

    public EditText feedbackInput;
    public ProgressBar progressBar;

    @Override
    public final void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.feedback_activity);
        this.feedbackInput = findViewById(R.id.editText);
        this.progressBar = findViewById(R.id.progressBar);
    }

    // Wired from the layout. It handles the send button and the close button, and ignores any
    // other view.
    public final void onClick(final View view) {
        if (view.getId() == R.id.button2) {
            // The analytics event is sent before the request, so it is recorded even if sending
            // fails.
            sendEvent("rating_sent_feedback", null);
            new AsyncTask<String, Void, Void>() {
                @Override
                public void onPreExecute() {
                    super.onPreExecute();
                    FeedbackActivity.this.progressBar.setVisibility(View.VISIBLE);
                }

                @Override
                public Void doInBackground(final String... params) {
                    HttpURLConnection con = null;
                    try {
                        // params[0] is a format string with one %s. The text is encoded as UTF-8
                        // and put in its place, so spaces and '&' cannot break the query.
                        final String userRegistrationUrl = String.format(params[0], URLEncoder.encode(FeedbackActivity.this.feedbackInput.getText().toString(), "UTF-8"));
                        final URL url = new URL(userRegistrationUrl);
                        // instrument wraps the connection so Firebase Performance records the
                        // request, and it still returns an HttpURLConnection.
                        con = (HttpURLConnection) FirebasePerfUrlConnection.instrument(url.openConnection());
                        con.connect();
                        // Calling getResponseCode makes the request complete. A non-200 code is
                        // logged, and the task still ends normally.
                        if (con.getResponseCode() != HttpURLConnection.HTTP_OK) {
                            Log.e("BACKEND", "Registration fault. Server response:" + con.getResponseCode());
                        }
                    } catch (final MalformedURLException ex) {
                        ex.printStackTrace();
                    } catch (final IOException ex1) {
                        ex1.printStackTrace();
                    } finally {
                        con.disconnect();
                    }
                    return null;
                }

                @Override
                public void onPostExecute(final Void result) {
                    Log.e("BACKEND", "Feedback has been sent");
                    Toast.makeText(FeedbackActivity.this, R.string.feedback__toast_wo_confirm, Toast.LENGTH_SHORT).show();
                    finish();
                }
            }.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, "https://feedback-service.example/feed-b-lcve.php?feedback=%s");
        } else if (view.getId() == R.id.closeFeedbackBtn) {
            finish();
        }
    }
}
