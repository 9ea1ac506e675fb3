/*
 * Fragment that shows a paywall with three purchase options, each tied to one SKU constant, and
 * starts a purchase by posting BillingFlowParams to the BillingViewModel's events LiveData.
 * onCreate reads arguments and the variant strings, and registers the LiveData observers.
 * onViewCreated then uses the variant strings to pick the head, foot and subscribe-button text.
 * Tapping any option updates the shared selection state and immediately runs the subscribe path. A
 * global layout listener shrinks the option titles after measurement so the longest word in any
 * title fits in one line.
 */
package app.paywall;

import android.app.AlertDialog;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.billing.FeatureAssets;
import app.features.ui.FeatureAdapter;
import app.features.ui.InfiniteAdapter;
import app.billing.viewmodel.BillingViewModel;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.Purchase;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caltefen.billinglib.BillingClientLifecycle;
import com.caltefen.billinglib.ui.PaywallActivity;
import com.caltefen.lcvideoeffects.R;
import com.google.firebase.analytics.FirebaseAnalytics;

import e.i.d.z.k_2;
import e.i.d.z.p;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PaywallFragment extends Fragment implements
        View.OnClickListener,
        ViewTreeObserver.OnGlobalLayoutListener
{

    /**
     * selectedSku always holds one of these three values; onClick compares against them to decide
     * which details map and key to use.
     */
    private static final String LCVE_PREMIUM_1M_TRIAL = "lcve_premium_1m_t";
    private static final String LCVE_PREMIUM_Y = "lcve_premium_y";
    private static final String LCVE_PREMIUM_LIFETIME = "lcve_premium_lt";

    /**
     * This class only reads these descriptions, so the description label shows empty text unless
     * something outside assigns these public fields.
     */
    public String sixMonthDescription = "";
    public String monthDescription = "";
    public String lifeTimeDescription = "";
    public TextView skuDescriptionView;

    /**
     * Filled from the title views in onGlobalLayout and written back after the shared text size is
     * chosen.
     */
    public String sixMonthTitle = "";
    public String monthTitle = "";
    public String lifeTimeTitle = "";

    /**
     * Each option has a container, a header and a price view, and onClick sets or clears selection
     * on all three together.
     */
    public View sixMonthButton;
    public TextView sixMonthTitleView;
    public TextView sixMonthPriceView;

    public View monthButton;
    public TextView monthTitleView;
    public TextView monthPriceView;

    public View lifeTimeButton;
    public TextView lifeTimeTitleView;
    public TextView lifeTimePriceView;

    public Button subscribeButton;
    public TextView sixMonthBadge;

    public BillingClientLifecycle billingLifecycle;

    /** The {@link BillingViewModel} which interacts with the UI. */
    public BillingViewModel viewModel;

    public ImageButton closeButton;
    public ProgressBar loadingProgress;

    public RecyclerView featureRecycler;

    public FeatureAdapter featureAdapter;

    public ConstraintLayout headVariantALayout;

    /**
     * Taken from the "FROM" argument and appended to the tap event name, so "home" yields
     * "paywall_subscribe_tap_home".
     */
    public String fromScreen = "";

    public ConstraintLayout footLayout;
    public FirebaseAnalytics analytics;

    /**
     * Taken from the "UNLOCK" argument and false when no arguments are given.
     */
    public boolean unlockRequested = false;

    public k_2 remoteConfig;

    /**
     * Starts on the trial SKU to match the six-month option that onViewCreated marks as selected.
     * The variant defaults here are replaced in onCreate by strings read from remoteConfig.
     */
    public String selectedSku = LCVE_PREMIUM_1M_TRIAL;
    public String paywallVariant = "B";
    public String headVariant = "B";
    public String footVariant = "B";
    public String buttonVariant = "C";
    public static final int DEFAULT_FLAG = 0;

    public RequestManager requestManager;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.paywall_v1, container, false);

        final ViewTreeObserver observer= view.getViewTreeObserver();
        // addOnGlobalLayoutListener throws IllegalStateException on an observer that is no longer
        // alive, so registration is skipped then.
        if (observer.isAlive()) {
            observer.addOnGlobalLayoutListener(this);
        }

        return view;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Arguments are optional; without them fromScreen stays "" and unlockRequested stays
        // false.
        Bundle arguments = getArguments();
        if (arguments !=  null)
        {
            fromScreen = arguments.getString("FROM", "");
            unlockRequested = arguments.getBoolean("UNLOCK", false);
        }

        remoteConfig = k_2.c();
        p.b_2 settingsBuilder = new p.b_2();
        // TimeUnit.HOURS.toSeconds(1) passes 3600 seconds to the settings builder.
        settingsBuilder.c(TimeUnit.HOURS.toSeconds(1));
        settingsBuilder.b(6);
        p settings = settingsBuilder.a();
        e.i.b.d.d.k_2.d(remoteConfig.c, new e.i.d.z.a(remoteConfig, settings));
        remoteConfig.e(R.xml.remote_config_defs);

        // The variant strings are read on the next lines within this same call, so they come from
        // whatever values remoteConfig holds at this point.
        remoteConfig.a().b(new ConfigFetchListener(this));

        // Any value other than the letters tested in onViewCreated falls to its else branch; for
        // example a footVariant of "D" shows footVariantC.
        paywallVariant = remoteConfig.d("paywall_variant");

        headVariant = remoteConfig.d("android_paywall_head");
        footVariant = remoteConfig.d("android_paywall_foot");
        buttonVariant = remoteConfig.d("android_paywall_button");


        Log.d("LogApp", "head: " + headVariant);
        Log.d("LogApp", "foot: " + footVariant);
        Log.d("LogApp", "text: " + buttonVariant);


        // Glide request manager bound to this fragment
        requestManager = Glide.with(this);
        analytics = FirebaseAnalytics.getInstance(getContext());
        viewModel = getDefaultViewModelProviderFactory().create(BillingViewModel.class);

        // Bound to the Application, so the same billing lifecycle outlives this fragment.
        billingLifecycle = BillingClientLifecycle.getInstance(getActivity().getApplication());

        // Listen to the purchaseUpdateEvent from the BillingClientLifecycle.
        billingLifecycle.purchaseUpdateEvent.observe(this, new PurchaseAcknowledger(this));

        // Listen to the events from the ViewModel.
        viewModel.events.observe(this, new EventObserver(this));

        // onClick reads skuDetailsMap and subscriptionSkuDetails directly, so a purchase can start
        // only after these hold values.
        viewModel.skuDetailsMap.observe(this, new PriceObserver(this));
        viewModel.subscriptionSkuDetails.observe(this, new SubscriptionSkuObserver(this));
        viewModel.purchases.observe(this, new PurchaseObserver(this));
        viewModel.billingResponseCode.observe(this, new PremiumFlagObserver(this));
    }




    @Override
    public void onResume() {
        super.onResume();

        // Checked on every resume, so the dialog appears each time the fragment resumes while the
        // SKU details are still missing.
        if (viewModel.skuDetailsMap.getValue() == null) {
            // Without SKU details no purchase can be started.
            new AlertDialog.Builder(getContext())
                    .setMessage(R.string.purchases_are_not_available)
                    .setCancelable(false)
                    .setPositiveButton(android.R.string.ok, new OkClickListener(this))
                    .show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();

        // Last purchases reported by the billing client. If it's null, nothing is known yet,
        // so don't do anything about it.
        List<Purchase> purchases = billingLifecycle.purchases.getValue();
        // The cast requires the host activity to be a PaywallActivity, or a ClassCastException is
        // thrown.
        if (purchases != null && !purchases.isEmpty()) {
            ((PaywallActivity) getActivity()).setPremium(true);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        // analytics is set in onCreate, which runs before onViewCreated, so it is non-null here.
        analytics.a("paywall_view", null);

        sixMonthButton = view.findViewById(R.id.sixMonthSubsBtn);
        monthButton = view.findViewById(R.id.monthSubsBtn);
        lifeTimeButton = view.findViewById(R.id.lifeTimeBtn);

        sixMonthTitleView = view.findViewById(R.id.sixMonthSubsBtnHeader);
        sixMonthPriceView = view.findViewById(R.id.sixMonthSubsBtnText);

        monthTitleView = view.findViewById(R.id.monthSubsBtnHeader);
        monthPriceView = view.findViewById(R.id.monthSubsBtnText);

        lifeTimeTitleView = view.findViewById(R.id.lifeTimeBtnHeader);
        lifeTimePriceView = view.findViewById(R.id.lifeTimeBtnText);

        sixMonthBadge = view.findViewById(R.id.sixMnthHeader);

        closeButton = view.findViewById(R.id.closeBtn);

        subscribeButton = view.findViewById(R.id.subscribeBtn);

        skuDescriptionView = view.findViewById(R.id.sku_descr_lbl);
        loadingProgress = view.findViewById(R.id.loadingBillingInfoProgress);

        headVariantALayout = view.findViewById(R.id.headVariantA);

        footLayout = view.findViewById(R.id.paywallFootA);

        // Looked up inside headVariantALayout, so that layout must contain R.id.recyclerView even
        // when head variant B is shown.
        featureRecycler = (RecyclerView) headVariantALayout.findViewById(R.id.recyclerView);

        sixMonthButton.setOnClickListener(this);
        sixMonthButton.setSelected(true);

        monthButton.setOnClickListener(this);

        lifeTimeButton.setOnClickListener(this);

        sixMonthTitleView.setOnClickListener(this);
        sixMonthPriceView.setOnClickListener(this);

        monthTitleView.setOnClickListener(this);
        monthPriceView.setOnClickListener(this);

        lifeTimeTitleView.setOnClickListener(this);
        lifeTimePriceView.setOnClickListener(this);

        sixMonthBadge.setSelected(true);

        // The six-month views start selected to match the default selectedSku, before any tap.
        sixMonthButton.setSelected(true);
        sixMonthTitleView.setSelected(true);
        sixMonthPriceView.setSelected(true);

        subscribeButton.setOnClickListener(this);

        Bundle arguments = getArguments();
        // With "backbtn" set to true the close button is hidden and gets no listener.
        if (arguments != null && arguments.getBoolean("backbtn", false)) {
            closeButton.setVisibility(View.GONE);
        } else {
            closeButton.setOnClickListener(new CloseClickListener(this));
        }



        // Only paywall variant "B" changes the inflated layout; any other value keeps the defaults
        // and the message observer is never attached.
        if (paywallVariant.equals("B")) {
            closeButton.setImageResource(R.drawable.ic_paywall_close_white);
            updateSubscribeButtonText();

            view.findViewById(R.id.imageView).setVisibility(View.GONE);

            if (headVariant.equals("A")) {
                // The new FeatureAssets instance is discarded, and only the static items and
                // featureTitles are read afterwards.
                new FeatureAssets(getContext());
                featureAdapter = new FeatureAdapter(getContext(), requestManager);
                featureAdapter.setFeedItems(FeatureAssets.items, FeatureAssets.featureTitles);
                InfiniteAdapter infiniteAdapter = new InfiniteAdapter(featureAdapter);

                LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
                featureRecycler.setLayoutManager(layoutManager);
                featureRecycler.setAdapter(infiniteAdapter);

                // The list starts at adapter position 250 instead of 0.
                featureRecycler.scrollToPosition(250);
                featureRecycler.setNestedScrollingEnabled(false);

                headVariantALayout.setVisibility(View.VISIBLE);
                ((ImageView) headVariantALayout.findViewById(R.id.imageView2)).setImageResource(R.drawable.paywall_head_a);
            } else
            if (headVariant.equals("B")) {
                view.findViewById(R.id.headVariantB).setVisibility(View.VISIBLE);
            }



            Log.d("LogApp", "paywallFoot");

            // Bound to the view lifecycle owner, so the observer is removed at onDestroyView
            // rather than when the fragment is destroyed.
            viewModel.message.observe(getViewLifecycleOwner(), new MessageObserver(view));
            if (footVariant.equals("A")) {
                footLayout.setVisibility(View.VISIBLE);

            } else if (footVariant.equals("B")) {
                footLayout.setVisibility(View.GONE);
                view.findViewById(R.id.footVariantB).setVisibility(View.VISIBLE);
            } else {
                footLayout.setVisibility(View.GONE);
                view.findViewById(R.id.footVariantC).setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v)
    {
        // An option's container, header and price view share one branch, so tapping any of the
        // three has the same effect.
        int id = v.getId();

        if(id == R.id.sixMonthSubsBtn ||
                id == R.id.sixMonthSubsBtnHeader ||
                id == R.id.sixMonthSubsBtnText)
        {
            skuDescriptionView.setText(sixMonthDescription);

            sixMonthBadge.setSelected(true);

            sixMonthButton.setSelected(true);
            sixMonthTitleView.setSelected(true);
            sixMonthPriceView.setSelected(true);
            // The six-month price is dimmed to 0.7 alpha only while that option is selected; the
            // other two branches restore it to 1.
            sixMonthPriceView.setAlpha((float)0.7);

            monthButton.setSelected(false);
            monthTitleView.setSelected(false);
            monthPriceView.setSelected(false);

            lifeTimeButton.setSelected(false);
            lifeTimeTitleView.setSelected(false);
            lifeTimePriceView.setSelected(false);

            selectedSku = LCVE_PREMIUM_1M_TRIAL;
            // Only this branch applies the button-text variant; the month and lifetime branches
            // always set paywall_subs_btn.
            updateSubscribeButtonText();

            if (selectedSku.equals(LCVE_PREMIUM_1M_TRIAL)) {
                // The recursive call with subscribeButton goes to the subscribe branch, so one tap
                // on an option both selects it and starts the purchase.
                onClick(subscribeButton);
            }
        }
        else if(id == R.id.monthSubsBtn ||
                id == R.id.monthSubsBtnHeader ||
                id == R.id.monthSubsBtnText)
        {
            skuDescriptionView.setText(monthDescription);

            sixMonthBadge.setSelected(false);

            monthButton.setSelected(true);
            monthTitleView.setSelected(true);
            monthPriceView.setSelected(true);
            sixMonthPriceView.setAlpha(1);

            sixMonthButton.setSelected(false);
            sixMonthTitleView.setSelected(false);
            sixMonthPriceView.setSelected(false);

            lifeTimeButton.setSelected(false);
            lifeTimeTitleView.setSelected(false);
            lifeTimePriceView.setSelected(false);

            selectedSku = LCVE_PREMIUM_Y;
            subscribeButton.setText(R.string.paywall_subs_btn);

            if (selectedSku.equals(LCVE_PREMIUM_Y)) {
                onClick(subscribeButton);
            }
        }
        else if(id == R.id.lifeTimeBtn ||
                id == R.id.lifeTimeBtnHeader ||
                id == R.id.lifeTimeBtnText)
        {
            skuDescriptionView.setText(lifeTimeDescription);

            sixMonthBadge.setSelected(false);

            lifeTimeButton.setSelected(true);
            lifeTimeTitleView.setSelected(true);
            lifeTimePriceView.setSelected(true);

            sixMonthButton.setSelected(false);
            sixMonthTitleView.setSelected(false);
            sixMonthPriceView.setSelected(false);
            sixMonthPriceView.setAlpha(1);

            monthButton.setSelected(false);
            monthTitleView.setSelected(false);
            monthPriceView.setSelected(false);

            selectedSku = LCVE_PREMIUM_LIFETIME;
            subscribeButton.setText(R.string.paywall_subs_btn);

            if (selectedSku.equals(LCVE_PREMIUM_LIFETIME)) {
                onClick(subscribeButton);
            }
        }
        else if(id == R.id.subscribeBtn)
        {
            // With fromScreen "" the event name is just "paywall_subscribe_tap_".
            Log.d("analytics", "paywall_subscribe_tap_" + fromScreen);
            if (analytics != null) {
                analytics.a("paywall_subscribe_tap_" + fromScreen, null);
            }

            // Each branch does nothing when its details map is null. The lifetime SKU is read from
            // subscriptionSkuDetails and the other two from skuDetailsMap. postValue delivers the
            // params to the events observers on the main thread after this call returns, not
            // during it.
            if (selectedSku.equals(LCVE_PREMIUM_1M_TRIAL)) {
                if (viewModel.skuDetailsMap.getValue() != null) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(viewModel.skuDetailsMap.getValue().get(LCVE_PREMIUM_1M_TRIAL));
                    BillingFlowParams params = builder.build();
                    viewModel.events.postValue(params);
                }

            } else if (selectedSku.equals(LCVE_PREMIUM_Y)) {
                if (viewModel.skuDetailsMap.getValue() != null) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(viewModel.skuDetailsMap.getValue().get(LCVE_PREMIUM_Y));
                    BillingFlowParams params = builder.build();
                    viewModel.events.postValue(params);
                }

            } else if (selectedSku.equals(LCVE_PREMIUM_LIFETIME)) {
                if (viewModel.subscriptionSkuDetails.getValue() != null) {
                    BillingFlowParams.Builder builder = BillingFlowParams.newBuilder();
                    builder.setSkuDetails(viewModel.subscriptionSkuDetails.getValue().get(LCVE_PREMIUM_LIFETIME));
                    BillingFlowParams params = builder.build();
                    viewModel.events.postValue(params);
                }
            }
        }

    }

    public final void updateSubscribeButtonText() {
        // "B" shows start_free_trial and "C" shows subscribe. "A" and any other value show
        // paywall_subs_btn.
        switch (buttonVariant) {
            case "B":
                subscribeButton.setText(R.string.start_free_trial);
                break;
            case "C":
                subscribeButton.setText(R.string.subscribe);
                break;
            case "A":
            default:
                // Default text
                subscribeButton.setText(R.string.paywall_subs_btn);
                break;
        }
    }

    @Override
    public void onGlobalLayout() {
        // While footLayout is GONE this returns before removing the listener, so the method runs
        // again on later layout passes.
        if (footLayout.getVisibility() == View.GONE) return;

        final View contentView = getView();
        if (contentView != null) {
            ViewTreeObserver observer = contentView.getViewTreeObserver();

            // Removed before resizing, because setTextSize triggers another layout pass that would
            // otherwise call this method again.
            observer.removeOnGlobalLayoutListener(this);
        }

        lifeTimeTitle = (String) lifeTimeTitleView.getText();
        monthTitle = (String) monthTitleView.getText();
        sixMonthTitle = (String) sixMonthTitleView.getText();



        String monthWord = getLongestWord(monthTitle);
        String lifeTimeWord = getLongestWord(lifeTimeTitle);
        String sixMonthWord = getLongestWord(sixMonthTitle);


        String longestWord = "";
        TextView longestTextView = null;

        // On a tie between month and lifetime the lifetime view wins, and six-month wins only when
        // strictly longer. For example, "Monthly" (7) and "Forever" (7) pick lifetime, then
        // "Unlimited" (9) picks six-month.
        if (monthWord.length() > lifeTimeWord.length()) {
            longestTextView = monthTitleView;
            longestWord = monthWord;
        } else {
            longestTextView = lifeTimeTitleView;
            longestWord = lifeTimeWord;
        }

        int maxLenghtWord = longestWord.length();
        if (sixMonthWord.length() > maxLenghtWord) {
            longestWord = sixMonthWord;
            longestTextView = sixMonthTitleView;
        }


        // getTextSize returns pixels while setTextSize(float) takes sp, so dividing by
        // scaledDensity converts; 48 px at a scaledDensity of 3 is 16 sp.
        float textSize = longestTextView.getTextSize() / getResources().getDisplayMetrics().scaledDensity;

        // Make sure longest word isn't broken to parts:
        // shrink the text until it fits inside the button
        while(longestTextView.getPaint().measureText(longestWord) >= longestTextView.getMeasuredWidth() * 0.92) {
            textSize = longestTextView.getTextSize() / getResources().getDisplayMetrics().scaledDensity - 2;
            longestTextView.setTextSize(textSize);
        }

        // All three titles get the same size so they match the one that had to shrink most, and
        // their captured texts are set again.
        sixMonthTitleView.setTextSize(textSize);
        sixMonthTitleView.setText(sixMonthTitle);

        lifeTimeTitleView.setTextSize(textSize);
        lifeTimeTitleView.setText(lifeTimeTitle);

        monthTitleView.setTextSize(textSize);
        monthTitleView.setText(monthTitle);
    }

    /**
     * Splits on single spaces, so double spaces give empty tokens that never win. The comparison
     * is strict, so the first of several equally long words is returned. Empty input returns "".
     */
    public final String getLongestWord(String input) {
        String[] arrString = input.split(" ");
        String longestString = "";

        for (int i = 0; i < arrString.length; i++) {
            if (arrString[i].length() > longestString.length()) {
                longestString = arrString[i];
            }
        }
        return longestString;
    }
}
