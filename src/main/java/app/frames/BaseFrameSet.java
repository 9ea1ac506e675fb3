/*
 * Base for frame sets: keeps the Context and a frame list that starts empty and is filled by
 * subclasses.
 */
package app.frames;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseFrameSet implements FrameSet {

    public Context context;
    public List<Frame> frames;

    public BaseFrameSet(Context context) {
        this.frames = new ArrayList<Frame>();
        this.context = context;
    }

}
