/*
 * A dialog fragment that offers to download a frames, backgrounds or stickers asset and then shows
 * the download's progress. onCreateDialog builds a dialog with no title, creates an interstitial
 * loader unless ads are disabled, and reads the display metrics. onCreateView inflates the layout
 * and calls setupBanner, which puts a BannerFragment in the child container, picks the download
 * URL from the arguments and wires both buttons. The apply button's tag acts as a small state
 * machine: 1 starts a FrameDownloadTask stored in DownloadHolder, 2 cancels that task and closes
 * the dialog, and 3 only closes it. Dismissing the dialog starts the ad load.
 */
package app.download;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import ads.nativead.RetryingAdLoader;

import com.caltefen.lcvideoeffects.R;

@SuppressLint("ValidFragment")
public class PromoBannerFragment extends DialogFragment implements DownloadHolder.ResultListener {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }

    public DisplayMetrics metrics = new DisplayMetrics();
    public View rootView;
    public RetryingAdLoader adManager = null;
    public Button applyBtn;
    public Button skipBtn;
    /**
     * Set only when the "frames" argument is empty. It then holds the "backgrounds" URL, or the
     * "stickers" URL if that one is empty too.
     */
    public String pendingAssetUrl = null;
    /**
     * After setupBanner runs this is never null, because a missing argument becomes "". Its
     * emptiness decides which URL and which task constructor case 1 uses.
     */
    public String framesUrl = null;
    /**
     * Read only in onCreateDialog, so it must be set before the dialog is created. When it is
     * true, adManager stays null and onDismiss loads nothing.
     */
    public boolean adsDisabled = false;
    /**
     * Set to true only on the stickers fallback, and nothing here resets it. It is passed to the
     * task so the task knows the asset is stickers.
     */
    public boolean isStickers = false;

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Width comes from the display metrics filled in onCreateDialog, which must have run
        // first; height wraps the content.
        getDialog().getWindow().setLayout(metrics.widthPixels, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Before a download (tag 1) replaces the banner fragment, re-reads the download URLs and
        // rebinds both buttons; the button texts are then reloaded from resources. A running or
        // finished download keeps its view, tag and button.
        if ((int) applyBtn.getTag() == 1) {
            setupBanner(rootView);
            applyBtn.setText(getResources().getString(R.string.dnwld_frame_apply_btn));
            skipBtn.setText(getResources().getString(R.string.dnwld_frame_skip_btn));
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        if(!adsDisabled){
            adManager = new RetryingAdLoader(getActivity(), getString(R.string.admob_interstitial));
        }

        Dialog dialog = new Dialog(getActivity());
        // Window features must be requested before the dialog gets its content view, so this call
        // comes right after construction.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

        // These metrics give the dialog window its width in onResume.
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(metrics);

        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.popup_banner, null);
        setupBanner(rootView);
        return rootView;
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // The interstitial is loaded only after the dialog is gone, and only if onCreateDialog
        // created the loader.
        if(adManager!= null)adManager.loadOrRetry();
    }

    /**
     * Called from onCreateView and again from onConfigurationChanged. Each call commits a fresh
     * BannerFragment with a new back-stack entry, re-reads the arguments, resets the apply tag to
     * 1 and installs new listeners. getArguments() must not be null, or the first getString call
     * throws.
     */
    public final void setupBanner(View view) {
        Fragment bannerFg = new BannerFragment();
        Bundle args = new Bundle();
        // The "pushTitle" argument reaches the banner as "titleContent" and defaults to an empty
        // string.
        args.putString("titleContent", getArguments().getString("pushTitle",""));
        bannerFg.setArguments(args);
        FragmentManager fragmentManager = getChildFragmentManager();
        FragmentTransaction fragTransactions = fragmentManager.beginTransaction();
        fragTransactions.replace(R.id.banner_flo, bannerFg);
        fragTransactions.addToBackStack(null);
        fragTransactions.commit();
        // The URL is chosen in this order: frames, then backgrounds, then stickers. For example,
        // with frames="" and backgrounds="", the stickers value is used and isStickers becomes
        // true, even when that value is also "".
        framesUrl = getArguments().getString("frames", "");
        if(framesUrl.isEmpty()) {
            String url = getArguments().getString("backgrounds", "");
            if (url.isEmpty()) {
                url = getArguments().getString("stickers", "");
                isStickers = true;
            }
            pendingAssetUrl = url;
        }

        applyBtn = view.findViewById(R.id.bannerBtn);
        // Tag 1 is the initial state. onConfigurationChanged rebuilds the banner only while the
        // tag is still 1.
        applyBtn.setTag(1);
        applyBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( final View v) {
                // Button tag: 1 starts the download, 2 cancels it, 3 closes the dialog
                switch ((int) v.getTag()) {
                    case 1:
                        try {
                            DownloadingFragment progressBannerFragment = new DownloadingFragment();
                            FragmentManager fragmentManager = getChildFragmentManager();
                            FragmentTransaction fragTransactions = fragmentManager.beginTransaction();
                            fragTransactions.replace(R.id.banner_flo, progressBannerFragment);
                            fragTransactions.addToBackStack(null);
                            fragTransactions.commit();
                            skipBtn.setVisibility(View.GONE);
                            applyBtn.setTag(2);
                            applyBtn.setText("Cancel");
                            // The cast requires the button to sit in a LinearLayout. A weight of 1
                            // lets the button take over the row space freed by hiding the skip
                            // button.
                            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) applyBtn.getLayoutParams();
                            layoutParams.weight = 1f;
                            applyBtn.setLayoutParams(layoutParams);
                            // From here on, back presses and outside touches cannot close the
                            // dialog. Only the Cancel button (tag 2) can.
                            setCancelable(false);

                            // Bundle.getInt returns 0 when "size" is missing, and "domain" may be
                            // null. Both values go to the task unchanged.
                            int size = getArguments().getInt("size");
                            String domain = getArguments().getString("domain");

                            // If getInstance throws here, the catch below only prints the
                            // exception. The button and fragment changes above have already been
                            // applied by then.
                            DownloadHolder holder = DownloadHolder.getInstance();
                            // An empty framesUrl means pendingAssetUrl is used, with the
                            // constructor that takes isStickers. The task is stored in the holder
                            // so that case 2 can find it.
                            if(framesUrl.isEmpty()) {
                                holder.downloadTask = new FrameDownloadTask(holder.context, size, domain, progressBannerFragment.listener, holder.listener, isStickers);
                                holder.downloadTask.execute(pendingAssetUrl);
                            }else{
                                holder.downloadTask = new FrameDownloadTask(holder.context, size, domain, progressBannerFragment.listener, holder.listener);
                                holder.downloadTask.execute(framesUrl);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2:
                        AsyncTask<String, Integer, Void> downloadTask = DownloadHolder.getInstance().downloadTask;
                        if (downloadTask != null) {
                            // Passing true lets AsyncTask interrupt the background thread if it is
                            // already running.
                            downloadTask.cancel(true);
                        }
                        // falls through to close the dialog
                    case 3:
                        dismiss();
                        break;
                }
            }
        });
        skipBtn = view.findViewById(R.id.skipBtn);
        // Skip closes the dialog without downloading. onDismiss still runs and may load the
        // interstitial.
        skipBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        LinearLayout adView = view.findViewById(R.id.lo_adview);

        // The ad container is hidden on every setupBanner call, including after a configuration
        // change.
        adView.setVisibility(View.GONE);
    }
}
