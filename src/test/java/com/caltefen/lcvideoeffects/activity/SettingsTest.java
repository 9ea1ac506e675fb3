/*
 * Tests SettingsActivity's share and social buttons by reading the intents they start. installed()
 * registers a resolver entry for an intent; other tests in this package reuse it to make an app
 * look present. The first test covers each social button with the app missing and installed. The
 * second turns on activity checking to cover a missing store and a missing browser.
 */
package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.caltefen.lcvideoeffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Settings: share, Facebook and Instagram (rate us: RatingDialogTest). */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent click(SettingsActivity settings, int id) {
        settings.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Returns the intent started by the click, or null when nothing was started.
        return shadowOf(app).getNextStartedActivity();
    }

    /** An installed app, pkg, that answers the intent. */
    static void installed(String pkg, Intent intent) {
        // Filling packageName and name is enough for the package manager shadow to resolve the
        // intent to this entry.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = pkg;
        info.activityInfo.name = pkg + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(intent, info);
    }

    @Test
    public void shareFacebookAndInstagram() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        Intent share = click(settings, R.id.share_app);
        // Share wraps ACTION_SEND in a chooser, and its text ends with this app's store id.
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("?id=" + app.getPackageName()));

        // Not installed: the store entry of the app.
        assertEquals("market://details?id=com.facebook.katana", click(settings, R.id.facebook).getDataString());
        // With neither package installed, both buttons fall back to market details URIs.
        assertEquals("market://details?id=com.instagram.android", click(settings, R.id.instagram).getDataString());
        // Installed: the page inside the app.
        for (String pkg : new String[]{"com.facebook.katana", "com.instagram.android"}) {
            // Installing the packages switches each button to the in-app page, with the intent's
            // package set to that app.
            PackageInfo info = new PackageInfo();
            info.packageName = pkg;
            shadowOf(app.getPackageManager()).installPackage(info);
        }
        Intent facebook = click(settings, R.id.facebook);
        assertEquals("com.facebook.katana", facebook.getPackage());
        assertEquals("https://social.example/app-page/", facebook.getDataString());
        Intent instagram = click(settings, R.id.instagram);
        assertEquals("com.instagram.android", instagram.getPackage());
        assertEquals("https://photos.example/app-profile/", instagram.getDataString());
    }

    @Test
    public void withoutAStoreAppTheWebPageOpensAndWithoutEitherNothing() {
        // With activity checking on, starting an intent that nothing resolves fails and nothing is
        // recorded as started.
        shadowOf(app).checkActivities(true);
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // Neither a store nor a browser: nothing opens, and the screen stays.
        assertNull(click(settings, R.id.facebook));
        // Only a browser answering the http store URL is registered, so the button falls back from
        // the market URI to this web intent.
        Intent web = new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=com.instagram.android"));
        installed("browser", web);
        assertEquals(web.getData(), click(settings, R.id.instagram).getData());
    }
}
