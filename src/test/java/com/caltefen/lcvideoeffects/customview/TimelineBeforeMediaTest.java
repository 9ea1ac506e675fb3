/*
 * Checks that the glitch timeline view can be measured, laid out, drawn, given a time and dragged
 * before any callback, strip or held slice is set.
 */
package com.caltefen.lcvideoeffects.customview;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TimelineBeforeMediaTest {
    /** Drawn and touched before its callback, strip and held slice are set, it neither throws nor seeks. */
    @Test
    public void drawsAndScrollsWithNothingSet() {
        GlitchVideoTimelineView timeline = new GlitchVideoTimelineView(RuntimeEnvironment.getApplication(), null);
        // Exact 600 by 100 specs give the view a real size, so draw and the touch coordinates fall
        // inside it.
        timeline.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        timeline.layout(0, 0, 600, 100);
        timeline.draw(new Canvas(Bitmap.createBitmap(600, 100, Bitmap.Config.ARGB_8888)));
        timeline.setCurrentTime(20000);
        // The gesture drags 30 px to the right, from x 300 to x 330.
        timeline.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 300, 50, 0));
        timeline.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 330, 50, 0));
        timeline.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 330, 50, 0));
        // The drag still moves the time with nothing set: 20000 minus 3000 for the 30 px drag
        // gives 17000.
        assertEquals(17000, timeline.currentTime);
    }
}
