/*
 * Callback contract that hands a single AspectRatio result to its implementer.
 */
package app.gesture;

import app.video.AspectRatio;

public interface ViewCallback {

    public void onResult(AspectRatio result);

}
