/*
 * Marker interface with no members for sets of frames.
 */
package app.frames;

public interface FrameSet {

}
