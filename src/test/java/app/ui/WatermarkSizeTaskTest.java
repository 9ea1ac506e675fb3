/*
 * Checks that initWatermarkSize, for the 16:9 aspect ratio, runs its task to the end and posts a
 * watermark width of 1080 / 7 to watermarkSize.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.video.AspectRatio;

/** initWatermarkSize launches WatermarkSizeTask on the view model's scope; it runs to its end and posts the width. */
@RunWith(RobolectricTestRunner.class)
public class WatermarkSizeTaskTest {
    @Test
    public void launchedTaskPostsTheWatermarkWidth() throws Exception {
        VideoMainViewModel viewModel = new VideoMainViewModel();
        viewModel.aspectRatio = AspectRatio.video_16_9;
        viewModel.initWatermarkSize();
        // Polls up to 500 times: the sleep lets the background task run, and idling delivers its
        // post to the LiveData.
        for (int i = 0; i < 500 && viewModel.watermarkSize.getValue() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // 1080 / 7 is integer division, giving 154.
        assertEquals(Integer.valueOf(1080 / 7), viewModel.watermarkSize.getValue());
    }
}
