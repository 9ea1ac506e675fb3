package app.rating;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.RatingBar;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.FeedbackActivity;
import com.caltefen.lcvideoeffects.activity.SettingsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The rating dialog: 4–5 stars lead to the store confirmation, fewer to FeedbackActivity. */
@RunWith(RobolectricTestRunner.class)
public class RatingDialogTest {
    /**
     * Same Application as the activities use, so its shadow records their started intents and its
     * default preferences are the ones written.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /** Opens the dialog from Settings' "rate us", rates it and presses "rate now". */
    private SettingsActivity rate(float stars) {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        // The dialog fragment is committed asynchronously, so the looper is idled before it is
        // looked up by tag.
        settings.findViewById(R.id.rate_us).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ((DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment")).getDialog();
        ((RatingBar) dialog.findViewById(R.id.rating_bar)).setRating(stars);
        dialog.findViewById(R.id.rateNow).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Whatever the star count, the fragment is removed and rate_count holds -1; both tests
        // rely on this.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("RatingDialogFragment"));
        assertEquals(-1, PreferenceManager.getDefaultSharedPreferences(app).getInt("rate_count", 0));
        return settings;
    }

    @Test
    public void fourOrFiveStarsAskToRateInTheStore() {
        SettingsActivity settings = rate(4);
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment");
        ((AlertDialog) confirm.getDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // getNextStartedActivity returns the next activity the application was asked to start,
        // here the store intent.
        Intent store = shadowOf(app).getNextStartedActivity();
        assertEquals("market://details?id=" + app.getPackageName(), store.getDataString());
    }

    @Test
    public void fewerStarsOpenFeedback() {
        SettingsActivity settings = rate(3);
        // Three stars skip the confirm step entirely, and the next started activity is
        // FeedbackActivity.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("ConfirmDialogFragment"));
        Intent feedback = shadowOf(app).getNextStartedActivity();
        assertEquals(FeedbackActivity.class.getName(), feedback.getComponent().getClassName());
    }
}
