package app.media;

import android.view.MotionEvent;
import android.view.View;

public class FadeTouchListener implements View.OnTouchListener {
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float alpha;
        int action = motionEvent.getAction();

        // 0 is ACTION_DOWN and 1 is ACTION_UP. Any other action, cancel included, leaves alpha as
        // it was.
        if (action == 0) {
            alpha = 0.5F;
        } else if (action != 1) {
            return false;
        } else {
            alpha = 1.0F;
        }
        view.setAlpha(alpha);
        // Returning false lets the view's click handling still run.
        return false;
    }
}
