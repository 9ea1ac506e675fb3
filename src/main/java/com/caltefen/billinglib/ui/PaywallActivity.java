package com.caltefen.billinglib.ui;

import android.content.Intent;
import android.os.Bundle;

import com.caltefen.lcvideoeffects.R;

import d.b.c.g_2;
import d.m.b.b0;
import d.m.b.m_2;

import ads.nativead.InterstitialManager;
import app.paywall.PaywallFragment;
import modules.toolkit.billing.ui.paywall.PaywallResultListener;

public class PaywallActivity extends g_2 implements PaywallResultListener {

    @Override
    public void onBackPressed() {
        Tracker.trackBack();
        InterstitialManager.getInstance().show(this::finish, InterstitialManager.AdType.PAYWALL);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTheme(R.style.AppCompat);
        setContentView(R.layout.payw_main);
        // Only FROM and UNLOCK are forwarded. A missing UNLOCK becomes false and a missing FROM
        // stays null.
        String source = getIntent().getStringExtra("FROM");
        boolean isUnlock = getIntent().getBooleanExtra("UNLOCK", false);
        Bundle bundle = new Bundle();
        bundle.putString("FROM", source);
        bundle.putBoolean("UNLOCK", isUnlock);
        m_2 f = new PaywallFragment();
        f.z0(bundle);
        b0 fm = D();
        d.m.b.a fragmentTransaction = new d.m.b.a(fm);
        fragmentTransaction.e(R.id.paywall_container, f);
        fragmentTransaction.c(null);
        fragmentTransaction.g();
    }

    public void setPremium(boolean isPremium) {
        onPaywallResult(isPremium);
    }

    @Override
    public void onPaywallResult(final boolean isPurchased) {
        final Intent data = new Intent();
        setResult(RESULT_OK, data);
        finish();
    }
}
