package app.ui;

import push.fcm.FcmTokenRegistrar;

import com.caltefen.lcvideoeffects.activity.MainActivity;
import com.google.android.gms.tasks.OnSuccessListener;

/**
 * Forwards the retrieved push token to the token registrar.
 */
public final class PushTokenListener<TResult> implements OnSuccessListener<String> {

    public final MainActivity activity;

    /**
     * Creates a token listener bound to the main screen.
     *
     * @param activity main screen instance
     */
    public PushTokenListener(MainActivity activity) {
        this.activity = activity;
    }

    /**
     * Reports the retrieved token and forwards it to the registrar.
     *
     * @param token latest registration token
     */
    @Override
    public void onSuccess(String token) {
        // The token is shown on screen before being passed to the registrar with a null third
        // argument.
        BaseActivity.showToast(activity, "pushToken = " + token);
        FcmTokenRegistrar.registerToken(activity, token, null);
    }
}
