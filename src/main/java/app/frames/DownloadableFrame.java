/*
 * A frame whose icon comes either from a bundled drawable or from a downloaded file, depending on
 * the constructor used; the picture itself is loaded by BaseFrame.
 */
package app.frames;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

public class DownloadableFrame extends BaseFrame {

    public int frameId = 1;
    public int drawableRes = 1;

    public String filePath;

    public DownloadableFrame(Context context, int frameId, int drawableRes) {
        super(context);
        this.frameId = frameId;
        this.drawableRes = drawableRes;
    }

    public DownloadableFrame(Context context, int frameId, String filePath) {
        super(context);
        this.frameId = frameId;
        this.filePath = filePath;
    }

    @Override
    public Drawable getIcon() {

        if(filePath != null){

            // For a base path ending in frames/100241 this reads frames/100241_h.webp, and a
            // failed decode gives a null icon.
            Bitmap bmp = BitmapFactory.decodeFile( filePath + "_h.webp" );
            if(bmp != null)
                return new BitmapDrawable( context.getResources(), bmp );
            else
                return null;

        }else{

            // Used with the resource constructor, where filePath stays null.
            return context.getResources().getDrawable( drawableRes );
        }
    }

    @Override
    public int getFrameId() {
        return frameId;
    }

}
