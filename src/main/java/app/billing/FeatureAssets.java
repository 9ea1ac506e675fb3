/*
 * Holds the paywall carousel's feature images and titles in two static lists that pair up by
 * index.
 */
package app.billing;

import android.content.Context;

import com.caltefen.lcvideoeffects.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The premium features the paywall carousel shows: an image and a title each, at the same index.
 */
public class FeatureAssets {

    /**
     * Drawable ids, empty until the first instance is built; each construction replaces both lists
     * for every reader.
     */
    public static List<Integer> items = new ArrayList<>();
    public static List<String> featureTitles = new ArrayList<>();

    public FeatureAssets(Context context) {
        // Arrays.asList gives fixed-size lists, so callers cannot add or remove entries.
        items = Arrays.asList(
                R.drawable.paywall_feature_no_ads,
                R.drawable.paywall_feature_no_watermark,
                R.drawable.paywall_feature_effects,
                R.drawable.paywall_feature_stickers);
        // Titles follow the same order as the images above, so index 2 is the effects image and
        // the effects title.
        featureTitles = Arrays.asList(
                context.getString(R.string.paywall_feature_no_ads),
                context.getString(R.string.paywall_feature_no_watermark),
                context.getString(R.string.paywall_feature_effects),
                context.getString(R.string.paywall_feature_stickers));
    }
}
