package app.ui;

import com.caltefen.lcvideoeffects.activity.SaveVideoActivity;

import ads.nativead.InterstitialManager.AdCloseListener;

/**
 * Listener that opens the main screen when its callback fires.
 */
public final class SaveVideoRetryListener implements AdCloseListener {

    public final SaveVideoActivity activity;

    /**
     * Creates a listener bound to the saving activity instance.
     *
     * @param activity save screen
     */
    public SaveVideoRetryListener(SaveVideoActivity activity) {
        this.activity = activity;
    }

    /**
     * Opens the main screen.
     */
    @Override
    public void onClosed() {
        // Opening the main screen is the only action taken when the ad closes.
        activity.openMainActivity();
    }
}
