package app.media;

import android.view.MotionEvent;
import android.view.View;

public class FadeTouchListener implements View.OnTouchListener {
    public boolean onTouch(View view, MotionEvent motionEvent) {
        float alpha;
        int action = motionEvent.getAction();

        // Any action other than down and up, cancel included, leaves alpha as it was.
        if (action == MotionEvent.ACTION_DOWN) {
            alpha = 0.5F;
        } else if (action != MotionEvent.ACTION_UP) {
            return false;
        } else {
            alpha = 1.0F;
        }
        view.setAlpha(alpha);
        // Returning false lets the view's click handling still run.
        return false;
    }
}
