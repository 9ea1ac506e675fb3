package app.ui;

import android.content.DialogInterface;

import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

/**
 * Forwards the dialog click to the video editor screen.
 */
public final class ConfirmClickListener implements DialogInterface.OnClickListener {

    public final VideoMainActivity activity;

    /**
     * Creates a listener bound to the main editor screen.
     *
     * @param activity video editor activity
     */
    public ConfirmClickListener(VideoMainActivity activity) {
        this.activity = activity;
    }

    /**
     * Lets the editor screen handle the confirmation.
     *
     * @param dialogInterface active confirmation dialog
     * @param i               index of the clicked action
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Every button index leads to onConfirmed, because the index is not checked.
        activity.onConfirmed();
    }
}
