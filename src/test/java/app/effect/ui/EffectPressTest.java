package app.effect.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.gesture.PressListener;
import app.ui.MediaGlUtils;

@RunWith(RobolectricTestRunner.class)
public class EffectPressTest {
    @After
    public void reset() {
        MediaGlUtils.touchOffsetX = 0;
    }

    /** A press reports its row; the release reports how far the finger moved since the press. */
    @Test
    public void releaseReportsDistanceFromPress() {
        List<String> calls = new ArrayList<>();
        Activity activity = Robolectric.setupActivity(Activity.class);
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
        list.setAdapter(new FilterAdapter(new PressListener() {
            public void onMove(int index, float x) {
                calls.add("move " + index + " " + x);
            }

            public void onPressIndex(int index) {
                calls.add("press " + index);
            }

            public void onPressTime(long time) {
            }
        }));
        activity.setContentView(list);
        shadowOf(Looper.getMainLooper()).idle();
        View row = list.findViewHolderForAdapterPosition(2).itemView.findViewById(R.id.container);
        row.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 40, 10, 0));
        row.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, 120, 10, 0));
        assertEquals(Arrays.asList("press 2", "move 2 80.0"), calls);
    }
}
