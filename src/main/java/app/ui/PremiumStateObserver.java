/*
 * Switches the main screen between its premium and non-premium layouts each time a new purchase
 * list arrives, then saves the resulting flag and wires text-size syncing. In premium mode the
 * upgrade card and ad banner are hidden and separator2 is shown. Otherwise a banner ad is
 * requested, those views are shown and four labels join the activity's shared autoSizeViews list.
 * Each call then tries to attach one TextSizeSyncListener to every view in that list.
 */
package app.ui;

import android.content.SharedPreferences;
import android.view.View;
import android.widget.ImageView;

import androidx.cardview.widget.CardView;
import androidx.lifecycle.Observer;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.MainActivity;
import com.caltefen.lcvideoeffects.utils.AutoSizeTextView;

import java.lang.ref.WeakReference;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Updates main UI when premium status changes and installs auto-size listeners.
 */
public final class PremiumStateObserver<T> implements Observer<List<?>> {

    public final MainActivity activity;

    /**
     * Creates an observer bound to the owning activity.
     *
     * @param activity main screen handling premium updates
     */
    public PremiumStateObserver(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Applies premium UI updates and persists the latest premium state.
     *
     * @param purchases purchase list; a non-empty list means premium
     */
    @Override
    public void onChanged(List<?> purchases) {
        // A null list and an empty list both mean not premium. A list holding one purchase gives
        // true.
        boolean premiumStatus = purchases != null && purchases.size() > 0;
        
        if (premiumStatus) {
            CardView unlimitedCard = (CardView) activity.findViewById(R.id.unlimited);
            Intrinsics.checkNotNullExpressionValue(unlimitedCard, "unlimited");
            unlimitedCard.setVisibility(View.GONE);
            
            View adsBanner = activity.findViewById(R.id.adsBannerMain);
            Intrinsics.checkNotNullExpressionValue(adsBanner, "adsBannerMain");
            adsBanner.setVisibility(View.GONE);
            
            ImageView separator = (ImageView) activity.findViewById(R.id.separator2);
            Intrinsics.checkNotNullExpressionValue(separator, "separator2");
            separator.setVisibility(View.VISIBLE);
        } else {
            activity.loadBannerAd(new WeakReference(activity));
            
            CardView unlimitedCard = (CardView) activity.findViewById(R.id.unlimited);
            Intrinsics.checkNotNullExpressionValue(unlimitedCard, "unlimited");
            unlimitedCard.setVisibility(View.VISIBLE);
            
            View adsBanner = activity.findViewById(R.id.adsBannerMain);
            Intrinsics.checkNotNullExpressionValue(adsBanner, "adsBannerMain");
            adsBanner.setVisibility(View.VISIBLE);
            
            ImageView separator = (ImageView) activity.findViewById(R.id.separator2);
            Intrinsics.checkNotNullExpressionValue(separator, "separator2");
            // INVISIBLE, unlike GONE in the premium branch, keeps separator2's layout space while
            // hiding it.
            separator.setVisibility(View.INVISIBLE);
            
            // Only this branch adds labels. The premium branch leaves autoSizeViews as it was, and
            // the loop below covers whatever the list holds.
            activity.autoSizeViews.add((AutoSizeTextView) activity.findViewById(R.id.textView8));
            activity.autoSizeViews.add((AutoSizeTextView) activity.findViewById(R.id.textView9));
            activity.autoSizeViews.add((AutoSizeTextView) activity.findViewById(R.id.textView10));
            activity.autoSizeViews.add((AutoSizeTextView) activity.findViewById(R.id.textView11));
        }
        
        SharedPreferences prefs = activity.getSharedPreferences(activity.getString(R.string.app_name), 0);
        // The flag is stored as lcve_premium_lt in the preferences file named after the app. apply
        // writes asynchronously, so this does not block the UI thread.
        prefs.edit().putBoolean("lcve_premium_lt", premiumStatus).apply();
        
        try {
            // One listener instance is shared by every view, so a size change in any label reaches
            // the others. An exception here, such as from a null entry, is only printed and does
            // not undo the visibility changes above.
            TextSizeSyncListener listener = new TextSizeSyncListener(activity);
            for (AutoSizeTextView view : activity.autoSizeViews) {
                view.setOnTextSizeChangedListener(listener);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
