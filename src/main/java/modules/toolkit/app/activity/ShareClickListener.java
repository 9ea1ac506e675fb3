/*
 * Click handler that builds a plain-text ACTION_SEND intent with the app name as subject and a
 * store-page link for the running package as text, then starts it through the system chooser from
 * the stored SettingsActivity.
 */
package modules.toolkit.app.activity;

import android.content.Intent;
import android.view.View;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.SettingsActivity;

/**
 * Settings "share": offers the app's store page through the system share sheet.
 */
public final class ShareClickListener implements View.OnClickListener {
    public final SettingsActivity activity;

    public ShareClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name));
        intent.putExtra(Intent.EXTRA_TEXT,
                "https://play.google.com/store/apps/details?id=" + activity.getPackageName());
        // createChooser makes the picker appear even when the user has set a default share target.
        activity.startActivity(Intent.createChooser(intent, "Share via"));
    }
}
