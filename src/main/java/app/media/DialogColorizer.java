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
        // Reads the shared MediaGlUtils.exitDialog.
        Button button = MediaGlUtils.exitDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        button.setTextColor(Color.parseColor("#E74C3C"));
        Button button2 = MediaGlUtils.exitDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        button2.setTextColor(Color.parseColor("#009fff"));
    }
}
