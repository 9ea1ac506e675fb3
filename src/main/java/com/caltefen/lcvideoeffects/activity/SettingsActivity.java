package com.caltefen.lcvideoeffects.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;

import com.caltefen.lcvideoeffects.R;

import app.ui.BaseActivity;
import app.ui.FacebookClickListener;
import app.ui.InstagramClickListener;
import app.ui.RateClickListener;
import modules.toolkit.app.activity.ShareClickListener;

import java.util.Locale;

public class SettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature must run before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.setting_layout);

        Toolbar toolbar = findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // setSupportActionBar has just installed the toolbar, so getSupportActionBar is not null
        // here.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        findViewById(R.id.rate_us).setOnClickListener(new RateClickListener(this));
        findViewById(R.id.share_app).setOnClickListener(new ShareClickListener(this));
        findViewById(R.id.facebook).setOnClickListener(new FacebookClickListener(this));
        findViewById(R.id.instagram).setOnClickListener(new InstagramClickListener(this));
    }

    /**
     * Returns false when the package is not found: getPackageInfo throws NameNotFoundException,
     * which is caught here.
     */
    public final boolean isPackageInstalled(final String packagename) {
        try {
            final PackageManager pm = getApplicationContext().getPackageManager();
            return pm.getPackageInfo(packagename, PackageManager.GET_ACTIVITIES) != null;
        } catch (Exception ignore) {
        }

        return false;
    }

    public void openStore(String packageName, String urlFormat) {

        try {
            // Locale.US keeps the formatting of the URL the same whatever the device locale is.
            final String url = String.format(Locale.US, urlFormat, packageName);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            startActivity(intent, null);
        } catch (final ActivityNotFoundException e) {
            // without a store app, retry once with the web url; if that fails too, nothing opens
            if ("market://details?id=%s".equals(urlFormat)) {
                openStore(packageName, "http://play.google.com/store/apps/details?id=%s");
            } else {
                e.printStackTrace();
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the home/up item is consumed here, by going back and returning true. Other items
        // are passed to the superclass.
        if (id != android.R.id.home) {
            return super.onOptionsItemSelected(item);
        }
        onBackPressed();
        return true;
    }
}
