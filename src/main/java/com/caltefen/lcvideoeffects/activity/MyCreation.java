/*
 * Lists the app's saved videos and GIFs in a two-column grid. listCreations reads a directory,
 * sorts it newest first and keeps only .mp4 and .gif files. It builds one AssetItem per file with
 * name, size in MB, path, modification date and duration. formatDuration turns the duration
 * metadata into an h:m:ss string. onResume rebuilds the list and adapter on each return, so new
 * files show up. onCreate sets up the toolbar and status bar and observes billing purchases to
 * drive the banner.
 */
package com.caltefen.lcvideoeffects.activity;

import android.media.MediaMetadataRetriever;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.lcvideoeffects.App;
import com.caltefen.lcvideoeffects.R;

import app.ui.MyCreationBackListener;
import app.ui.MyCreationBannerObserver;
import app.effect.ui.StatusAdapter;
import menu.model.AssetItem;
import app.media.StoragePaths;

import org.apache.commons.io.comparator.LastModifiedFileComparator;

import java.io.File;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;

public class MyCreation extends AppCompatActivity {

    public RecyclerView.LayoutManager gridLayoutManager;
    public RecyclerView picturesRecyclerView;
    /**
     * Returns an empty list when dir.listFiles() gives null, for example when the directory is
     * missing or unreadable.
     */
    public static ArrayList<AssetItem> listCreations(File dir) {

        ArrayList<File> photoList = new ArrayList<File>();
        ArrayList<AssetItem> listMyCreations = new ArrayList<AssetItem>();

        File[] list = dir.listFiles();
        if (list != null) {

            System.out.println("Descending order.");
            Log.d("cccccccc", "Descending order.");
            // LASTMODIFIED_REVERSE puts the most recently modified file first, so the grid shows
            // the newest creations at the top.
            Arrays.sort(list, LastModifiedFileComparator.LASTMODIFIED_REVERSE);

            for (File photo : list) {

                double bytes = photo.length();
                // The size is shown in binary megabytes, for example 5,242,880 bytes → 5120 KB →
                // "5.00 MB". DecimalFormat uses the default locale, so the decimal separator can
                // be a comma.
                double kilobytes = (bytes / 1024);
                double megabytes = (kilobytes / 1024);
                String value = "0.00";
                DecimalFormat formatter = new DecimalFormat(value);
                String formattedValue = formatter.format(megabytes);
                formattedValue = formattedValue + " MB";
                // The extension match is case-sensitive, so ".MP4" files are skipped.
                if (photo.getName().endsWith(".mp4") || photo.getName().endsWith(".gif")) {
                    // Keeps the same File from being listed twice. The check is a linear scan over
                    // the files added so far.
                    if (!photoList.contains(photo)) {
                        photoList.add(photo);
                        String duration = null;
                        // Any failure leaves duration null and the item is still added. This
                        // includes missing duration metadata, where parseLong(null) throws. The
                        // retriever is released either way.
                        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                        try {
                            retriever.setDataSource(photo.getAbsolutePath());
                            String time = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                            long timeInMillisec = Long.parseLong(time);

                            duration = formatDuration(timeInMillisec);


                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            try {
                                retriever.release();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "duration :::   " + duration);
                        // The modification time is formatted in the default locale and time zone,
                        // for example "Mar 05, 2021".
                        SimpleDateFormat sdf = new SimpleDateFormat("MMM dd, yyyy");
                        listMyCreations.add(new AssetItem(photo.getName(), formattedValue, photo.getAbsolutePath(),
                                sdf.format(photo.lastModified()), duration));
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "size" + formattedValue);
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getName()" + photo.getName());
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "file2.getAbsolutePath()" + photo.getAbsolutePath());
                        Log.d("<<<<<<<<<<<<<<<<<<<<", "After Format : " + sdf.format(photo.lastModified()));
                    }
                }
            }
        }
        return listMyCreations;
    }
    /**
     * Splits milliseconds into hours, minutes and seconds. Only the seconds are zero-padded, and
     * hours appear only when above 0. For example, 3,725,000 ms → 1 h, 2 min, 5 s → "1:2:05", and
     * 65,000 ms → "1:05".
     */
    public static String formatDuration(long milliseconds) {
        int hours = (int) (milliseconds / (1000 * 60 * 60));
        int mins = (int) (milliseconds % (1000 * 60 * 60)) / (1000 * 60);
        int secs = (int) ((milliseconds % (1000 * 60 * 60)) % (1000 * 60)) / 1000;
        String durations = "";
        if (hours > 0)
            durations = hours + ":";
        durations = durations + mins + ":";
        if (secs < 10)
            durations = durations + "0";
        durations = durations + secs;
        return durations;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_studio);

        // getSupportActionBar() may return null, so both calls are guarded.
        if(getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.my_projects);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }

        Toolbar myChildToolbar = findViewById(R.id.toolbarProjects);
        // The toolbar's navigation click is handled by MyCreationBackListener, while the
        // action-bar home button is handled in onOptionsItemSelected.
        myChildToolbar.setNavigationOnClickListener(new MyCreationBackListener(this));
        Window window = this.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // Status-bar colouring takes effect only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and
        // translucency cleared, so the flag calls must come first.
        window.setStatusBarColor(getResources().getColor(R.color.appColor));
        LinearLayout adsView = findViewById(R.id.adsview);
        picturesRecyclerView = findViewById(R.id.pictures_recyclerView);

        App app = (App) getApplication();
        BillingClientLifecycle billingClientLifecycle = BillingClientLifecycle.getInstance(app);
        // The observer is bound to this activity's lifecycle, so it gets purchase updates only
        // while the activity is active and is removed on destroy.
        billingClientLifecycle.purchases.observe(this, new MyCreationBannerObserver(this));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // A new layout manager and adapter are made on each resume, so the scroll position is not
        // kept across resumes.
        gridLayoutManager = new GridLayoutManager(this, 2);
        picturesRecyclerView.setLayoutManager(gridLayoutManager);
        listCreations(StoragePaths.videoDir);
        picturesRecyclerView.setAdapter(new StatusAdapter(this, listCreations(StoragePaths.videoDir),
                this));
    }
}
