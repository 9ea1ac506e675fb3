/*
 * Frame type of this package, adding no members to FrameBase.
 */
package app.frames;

import app.core.resources.download.FrameBase;

public interface Frame extends FrameBase {

}
