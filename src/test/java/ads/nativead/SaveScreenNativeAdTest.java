/*
 * Robolectric test that opens the save screen, has the billing lifecycle report an empty purchase
 * list as an unpaid user would, and checks that exactly one native ad view is placed in the ad
 * placeholder, with the admob_native string as its headline text.
 */
package ads.nativead;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.SaveVideoActivity;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The save screen's native ad, rendered into its layout. */
@RunWith(RobolectricTestRunner.class)
public class SaveScreenNativeAdTest {

    @After
    public void reset() {
        // Clears the shared InterstitialManager instance and the App ad flag so no ad state
        // carries into later tests running in the same JVM.
        InterstitialManager.instance = null;
        App.showingAd = false;
    }

    @Test
    public void nativeAdIsRenderedIntoItsPlaceholder() {
        SaveVideoActivity activity = Robolectric.buildActivity(SaveVideoActivity.class).setup().get();
        // An unpaid user: the store answers with no purchases.
        BillingClientLifecycle.getInstance(activity.getApplication()).purchases.setValue(new ArrayList<>());
        // Runs the main-looper work queued by the purchases update, so the ad view is added before
        // the placeholder is read.
        shadowOf(Looper.getMainLooper()).idle();
        FrameLayout placeholder = activity.findViewById(R.id.fl_adplaceholder);
        // Exactly one child: a second load or render would add another view.
        assertEquals(1, placeholder.getChildCount());
        UnifiedNativeAdView ad = (UnifiedNativeAdView) placeholder.getChildAt(0);
        assertEquals(activity.getString(R.string.admob_native), ((TextView) ad.getHeadlineView()).getText().toString());
    }
}
