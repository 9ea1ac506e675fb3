/*
 * A built-in frame with the fixed id 56 and a bundled button image as its icon; loading its
 * picture is inherited from BaseFrame.
 */
package app.frames;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.caltefen.lcvideoeffects.R;

public class Frame56Item extends BaseFrame {

    public Frame56Item(Context context) {
        super(context);
    }

    @Override
    public Drawable getIcon() {
        return context.getResources().getDrawable( R.drawable.photoeditor_frame56_btn );
    }

    @Override
    public int getFrameId() {
        return 56;
    }
}
