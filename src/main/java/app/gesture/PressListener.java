/*
 * Receiver that ClickGestureListener notifies with a press's time and view index.
 */
package app.gesture;

public interface PressListener {
    void onMove(int index, float X);

    void onPressIndex(int index);

    void onPressTime(long currentTimeMillis);
}
