/*
 * Starts the splash activity, registers two observers on its view model's event, and checks that
 * each posted value reaches only one of them and only once, while later values are still
 * delivered.
 */
package app.livedata;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.caltefen.lcvideoeffects.activity.SplashActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The splash's EventViewModel event: a posted value reaches one of its observers, once. */
@RunWith(RobolectricTestRunner.class)
public class SingleLiveEventTest {
    @Test
    public void eachPostedValueReachesOneObserverOnce() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().get();
        List<Boolean> seen = new ArrayList<>();
        // Both observers add to the same list, so a value delivered to both would appear twice.
        splash.viewModel.event.observe(splash, seen::add);
        splash.viewModel.event.observe(splash, seen::add);
        splash.viewModel.event.postValue(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling delivers the post; the list holds true exactly once.
        assertEquals(List.of(true), seen);
        splash.viewModel.event.postValue(false);
        shadowOf(Looper.getMainLooper()).idle();
        // The second value also arrives once, so one delivery does not silence the event for later
        // posts.
        assertEquals(List.of(true, false), seen);
    }
}
