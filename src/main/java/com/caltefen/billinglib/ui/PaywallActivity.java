/*
 * Hosts the paywall screen: it copies the "FROM" and "UNLOCK" launch extras into the arguments of
 * a new PaywallFragment placed in R.id.paywall_container. The fragment reports back through
 * PaywallResultListener, and the activity then finishes with RESULT_OK. Back presses go through
 * InterstitialManager, which is given finish as its completion callback.
 */
package com.caltefen.billinglib.ui;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.caltefen.lcvideoeffects.R;

import ads.nativead.InterstitialManager;
import app.paywall.PaywallFragment;
import modules.toolkit.billing.ui.paywall.PaywallResultListener;

public class PaywallActivity extends AppCompatActivity implements PaywallResultListener {

    @Override
    public void onBackPressed() {
        Tracker.trackBack();
        // finish is passed as a callback instead of being called here, so the activity closes only
        // when InterstitialManager invokes it.
        InterstitialManager.getInstance().show(this::finish, InterstitialManager.AdType.PAYWALL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppCompat);
        setContentView(R.layout.payw_main);
        // A missing "FROM" extra forwards null, and a missing "UNLOCK" extra forwards false.
        String source = getIntent().getStringExtra("FROM");
        boolean isUnlock = getIntent().getBooleanExtra("UNLOCK", false);
        Bundle bundle = new Bundle();
        bundle.putString("FROM", source);
        bundle.putBoolean("UNLOCK", isUnlock);
        Fragment f = new PaywallFragment();
        f.setArguments(bundle);
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction fragmentTransaction = fm.beginTransaction();
        fragmentTransaction.replace(R.id.paywall_container, f);
        // The replace is put on the fragment back stack, but onBackPressed is overridden here and
        // never calls super.
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }

    /**
     * Delegates to onPaywallResult, so both entry points end the activity the same way.
     */
    public void setPremium(boolean isPremium) {
        onPaywallResult(isPremium);
    }

    @Override
    public void onPaywallResult(final boolean isPurchased) {
        // The result is RESULT_OK with an empty Intent whatever isPurchased is, so the caller
        // cannot read the purchase state from it.
        final Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }
}
