package app.ui;

import android.annotation.SuppressLint;

import com.caltefen.lcvideoeffects.activity.MainActivity;
import com.caltefen.lcvideoeffects.utils.AutoSizeTextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Synchronizes text sizes across all auto-size labels on the main screen.
 */
public final class TextSizeSyncListener implements AutoSizeTextView.OnTextSizeChangedListener {

    public final MainActivity activity;

    /**
     * Creates a listener that updates sibling auto-size text views.
     *
     * @param activity main screen hosting the views
     */
    public TextSizeSyncListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies the current text size to all other auto-size text views.
     *
     * @param view updated text view
     * @param size new text size
     */
    @SuppressLint({"RestrictedApi"})
    @Override
    public void onTextSizeChanged(AutoSizeTextView view, float size) {
        Intrinsics.checkNotNullParameter(view, "view");

        // Skips the view that reported the change and any view already at or below its text size,
        // so all labels settle on the smallest size that fits and resizing does not cascade.
        for (AutoSizeTextView textView : activity.autoSizeViews) {
            if (!Intrinsics.areEqual(textView, view)) {
                Intrinsics.checkNotNullExpressionValue(textView, "textView");
                if (textView.getTextSize() > view.getTextSize()) {
                    // A single preset fixes the size. Unit 0 is TypedValue.COMPLEX_UNIT_PX, and
                    // the float is truncated, so 14.7 becomes 14.
                    textView.setAutoSizeTextTypeUniformWithPresetSizes(new int[]{(int) size}, 0);
                }
            }
        }
    }
}
