/*
 * Records the default display's width and height in pixels, read from its DisplayMetrics, into
 * size when the object is constructed.
 */
package app.media;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

public class ScreenInfo {
    public Point size;

    public ScreenInfo(Context context) {
        int resourceId;
        size = new Point();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getMetrics(displayMetrics);
        this.size = new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);

        // The context must be an Activity; an application or service context makes this cast throw
        // ClassCastException.
        if ((((Activity) context).getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0 && (resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android")) > 0) {
            context.getResources().getDimensionPixelSize(resourceId);
        }
    }


}
