/*
 * Binds a single sticker cell in StickerAdapter and waits for its image view to receive a bitmap
 * drawable loaded through Glide. The cell is measured and laid out before binding, and the main
 * looper is idled in rounds until the drawable arrives.
 */
package sticker.tabs;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import java.util.List;

import com.bumptech.glide.Glide;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A bound sticker cell gets its asset bitmap through Glide. */
@RunWith(RobolectricTestRunner.class)
public class StickerAdapterTest {
    @After
    public void dropGlide() {
        // Glide keeps a process-wide instance, so it is torn down after the test to keep its state
        // away from later tests.
        Glide.tearDown();
    }

    @Test
    public void boundCellShowsTheStickerBitmap() throws Exception {
        // One asset path gives the adapter a single item at position 0.
        StickerAdapter adapter = new StickerAdapter(RuntimeEnvironment.getApplication(), List.of("sticker/cat/01.webp"), 1080, null);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        StickerAdapter.StickerViewHolder holder = (StickerAdapter.StickerViewHolder) adapter.onCreateViewHolder(parent, 0);
        View cell = holder.itemView;
        // An exact 270 by 270 size gives Glide a target size, which it needs before it starts a
        // load.
        cell.measure(View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(270, View.MeasureSpec.EXACTLY));
        cell.layout(0, 0, 270, 270);
        adapter.onBindViewHolder(holder, 0);
        // Glide decodes off the main thread and delivers the result through the main looper, so
        // each round sleeps and then idles, up to 500 rounds of 10 ms.
        for (int i = 0; i < 500 && holder.stickerImage.getDrawable() == null; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The decoded sticker arrives as a BitmapDrawable, not as a placeholder or an error
        // drawable.
        assertTrue(holder.stickerImage.getDrawable() instanceof BitmapDrawable);
    }
}
