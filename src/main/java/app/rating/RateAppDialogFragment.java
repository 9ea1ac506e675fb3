/*
 * Rating dialog whose layout holds a rating bar and two buttons. The rate-now button starts grey
 * and disabled, and a positive rating colours and enables it. RateNowClickListener later reads the
 * stored rating to pick the next step. Each rating change is logged and sent as an analytics event
 * named after the whole-star value.
 */
package app.rating;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.DialogFragment;

import com.caltefen.lcvideoeffects.R;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Class which implements fragment for the request for rate the application
 */
public class RateAppDialogFragment extends DialogFragment implements
        RatingBar.OnRatingBarChangeListener {


    public FirebaseAnalytics analytics;
    /**
     * Stays 0 until the user rates; RateNowClickListener compares it against 4.
     */
    public float rating = 0.0f;

    public TextView rateNowButton;
    /**
     * Set by the host; both button listeners check it for null before calling it.
     */
    public DismissCallback dismissCallback;

    @Override
    public void onStart() {
        super.onStart();
        this.getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // With cancel turned off, neither back nor an outside touch closes the dialog.
        this.getDialog().setCancelable(false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        RatingBar ratingBar = view.findViewById(R.id.rating_bar);
        this.rateNowButton = view.findViewById(R.id.rateNow);

        TextView maybeLaterButton = view.findViewById(R.id.maybeLater);



        ratingBar.setOnRatingBarChangeListener(this);


        this.rateNowButton.setOnClickListener(new RateNowClickListener(this));
        maybeLaterButton.setOnClickListener(new MaybeLaterClickListener(this));



        this.rateNowButton.setTextColor(ContextCompat.getColor(this.getActivity(), android.R.color.darker_gray));
        this.rateNowButton.setEnabled(false);

        maybeLaterButton.setTextColor(ContextCompat.getColor(this.getActivity(), android.R.color.darker_gray));

        // The analytics instance is obtained only here, so onRatingChanged needs the view to have
        // been created first.
        this.analytics = FirebaseAnalytics.getInstance(this.getContext());

    }

    public void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        StringBuilder sb = new StringBuilder();
        // The int cast truncates, so a rating of 3.5 is logged as rated_app_3.
        sb.append((int) rating);
        sb.append("");
        String s = sb.toString();

        Log.d("analytics","rated_app_" + s);

        analytics.a("rated_app_" + s,null);

        this.rating = rating;

        if (this.rateNowButton == null) {
            dismiss();
        }
        // A zero rating leaves the button disabled and grey.
        if (this.rating > 0.0f) {
            this.rateNowButton.setTextColor(ContextCompat.getColor(this.getActivity(), R.color.accent));
            this.rateNowButton.setEnabled(true);
        }
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle bundle) {

        return inflater.inflate(R.layout.rate_dialog_view, container, false);
    }


    public interface DismissCallback {
        public void onDismiss();
    }

}
