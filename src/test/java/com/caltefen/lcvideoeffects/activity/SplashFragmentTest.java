/*
 * Checks that SplashActivity, once created, started and made visible, holds SplashFragment in
 * main_container. The fragment's view must be a SplashView sitting directly in that container, and
 * shown; visible() attaches the window, which isShown needs.
 */
package com.caltefen.lcvideoeffects.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.view.SplashView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.ui.SplashFragment;

/** SplashActivity adds SplashFragment to its container in a fragment transaction, and its view is shown. */
@RunWith(RobolectricTestRunner.class)
public class SplashFragmentTest {
    @Test
    public void splashFragmentIsShownInTheContainer() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).create().start().visible().get();
        SplashFragment fragment = (SplashFragment) splash.getSupportFragmentManager().findFragmentById(R.id.main_container);
        View view = fragment.getView();
        assertTrue(view instanceof SplashView);
        assertEquals(R.id.main_container, ((View) view.getParent()).getId());
        assertTrue(view.isShown());
    }
}
