package app.paywall;

import android.view.View;

import androidx.lifecycle.Observer;

import com.google.android.material.snackbar.Snackbar;

/**
 * Shows each message the billing view model posts as a snackbar on the paywall.
 */
public final class MessageObserver implements Observer<String> {
    public final View view;

    public MessageObserver(View view) {
        this.view = view;
    }

    @Override
    public final void onChanged(String message) {
        if (message != null) {
            Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
        }
    }
}
