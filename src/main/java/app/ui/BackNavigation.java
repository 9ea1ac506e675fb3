package app.ui;

/**
 * Told when the user leaves the video list by back; it writes the step to the debug log.
 */
public final class BackNavigation {

    public static void onBackPressed() {
        MediaGlUtils.logDebug("video list: back");
    }
}
