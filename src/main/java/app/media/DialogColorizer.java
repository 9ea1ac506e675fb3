package app.media;

import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.Button;

import app.ui.MediaGlUtils;

/**
 * Listener that colors the positive and negative buttons of the shared dialog
 */
public class DialogColorizer implements DialogInterface.OnShowListener {

    @Override
    public void onShow(DialogInterface dialogInterface) {
        // Reads the shared MediaGlUtils.sharedHolder. -1 is BUTTON_POSITIVE and -2 is
        // BUTTON_NEGATIVE.
        Button button = MediaGlUtils.sharedHolder.getButton(-1);
        button.setTextColor(Color.parseColor("#E74C3C"));
        Button button2 = MediaGlUtils.sharedHolder.getButton(-2);
        button2.setTextColor(Color.parseColor("#009fff"));
    }
}
