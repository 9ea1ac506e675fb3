package app.core.resources.download;

import android.graphics.drawable.Drawable;

/**
 * A frame of the editor's frame list: its picker icon, its id and whether it is flagged.
 */
public interface FrameBase {

    Drawable getIcon();

    int getFrameId();

    void setSelected(boolean selected);

    boolean isSelected();
}
