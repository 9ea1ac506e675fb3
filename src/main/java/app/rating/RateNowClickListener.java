/*
 * Routes the rate-now press by the stored rating. At 4 stars or more it notifies the dismiss
 * callback and shows the store confirmation dialog; below 4 it notifies the callback and opens the
 * feedback screen. Either way, rate_count in the default preferences is then set to -1.
 */
package app.rating;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

import com.caltefen.lcvideoeffects.activity.FeedbackActivity;

/**
 * Listener for the rate now button.
 */
public final class RateNowClickListener implements View.OnClickListener {
    public final RateAppDialogFragment rateFragment;

    @Override
    public final void onClick(View view) {
        RateAppDialogFragment fragment = this.rateFragment;
        // For example, a rating of 4.0 takes the store path and 3.5 goes to feedback.
        if (fragment.rating >= 4.0f) {
            RateAppDialogFragment.DismissCallback callback = fragment.dismissCallback;
            if (callback != null) {
                callback.onDismiss();
            }
            RateConfirmDialogFragment rateConfirmDialogFragment = new RateConfirmDialogFragment();
            rateConfirmDialogFragment.show(fragment.getActivity().getSupportFragmentManager(), "ConfirmDialogFragment");
        } else {
            RateAppDialogFragment.DismissCallback callback = fragment.dismissCallback;
            if (callback != null) {
                callback.onDismiss();
            }
            fragment.startActivity(new Intent(fragment.getActivity(), FeedbackActivity.class));
        }

        // This write runs after both branches, so if either branch throws, rate_count is not
        // written.
        PreferenceManager.getDefaultSharedPreferences(fragment.getContext()).edit().putInt("rate_count", -1).apply();
    }

    public RateNowClickListener(RateAppDialogFragment fragment) {
        this.rateFragment = fragment;
    }
}
