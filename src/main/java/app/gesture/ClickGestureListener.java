/*
 * Handles gestures for one indexed view. On each press it writes the touch x into the shared
 * MediaGlUtils.touchOffsetX, passes the press time and then this listener's index to the
 * PressListener, and tints the view red. The other gesture callbacks only log.
 */
package app.gesture;

import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.caltefen.lcvideoeffects.R;

import app.ui.MediaGlUtils;

public class ClickGestureListener extends GestureDetector.SimpleOnGestureListener {
    public PressListener listener;
    public int index;
    public View view;

    public ClickGestureListener(PressListener listener, int index, View view) {
        this.listener = listener;
        this.index = index;
        this.view = view;
    }

    public boolean onDoubleTap(MotionEvent motionEvent) {
        Log.i("TAG", "onDoubleTap: ");
        return true;
    }

    public boolean onDown(MotionEvent motionEvent) {
        Log.d("TAG", "onDown: ");

        MediaGlUtils.touchOffsetX = motionEvent.getX();
        listener.onPressTime(System.currentTimeMillis());
        listener.onPressIndex(this.index);
        this.view.setBackgroundResource(R.color.lc_red);

        // onDown must return true, or GestureDetector drops the rest of the gesture and taps and
        // flings never reach the callbacks below.
        return true;
    }

    public boolean onFling(MotionEvent motionEvent, MotionEvent motionEvent2, float f2, float f3) {
        Log.d("TAG", "onFling: ");
        return true;
    }

    public void onLongPress(MotionEvent motionEvent) {
        Log.i("TAG", "onLongPress: ");
    }


    public boolean onScroll(MotionEvent motionEvent, MotionEvent motionEvent2, float f2, float f3) {
        Log.i("TAG", "onScroll: ");
        // Returning false leaves scroll events unconsumed, unlike the other callbacks.
        return false;
    }

    public boolean onSingleTapConfirmed(MotionEvent motionEvent) {
        Log.i("TAG", "onSingleTapConfirmed: ");
        return true;
    }






}
