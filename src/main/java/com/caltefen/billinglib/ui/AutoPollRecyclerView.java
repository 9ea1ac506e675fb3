/*
 * Scrolls a RecyclerView by itself by posting a task that moves it 2 px right and 2 px down every
 * 5 ms. A touch-down stops the loop, and lifting, cancelling or touching outside restarts it once
 * polling has been enabled. The view and PollRunnable share the polling and pollEnabled flags, and
 * the task reposts itself only while both are true. The task reaches the view through a
 * WeakReference, so it stops once the view has been collected.
 */
package com.caltefen.billinglib.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import java.lang.ref.WeakReference;

public class AutoPollRecyclerView extends RecyclerView {

    /**
     * True while a poll task should be queued. It is cleared before callbacks are removed, so a
     * run that has already been dequeued sees false and does not repost.
     */
    public boolean polling;
    /**
     * Only startPolling sets this, and nothing here clears it. It decides whether lifting a finger
     * restarts the scroll.
     */
    public boolean pollEnabled;
    public PollRunnable pollTask = new PollRunnable(this);

    public AutoPollRecyclerView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        // Polling begins as soon as the view is inflated, before any adapter is set.
        this.startPolling();
    }

    @Override
    public boolean onTouchEvent(final MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The flag check keeps repeated ACTION_DOWN events from removing callbacks twice.
                // The event still reaches RecyclerView below, so manual dragging works while
                // polling is paused.
                if (this.polling) {
                    this.polling = false;
                    this.removeCallbacks(this.pollTask);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_OUTSIDE:
                if (this.pollEnabled) this.startPolling();
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }

    /**
     * Any queued task is cancelled first, so that two self-reposting chains never run together and
     * double the scroll speed.
     */
    public void startPolling() {
        if (this.polling) {
            this.polling = false;
            this.removeCallbacks(this.pollTask);
        }
        this.pollEnabled = true;
        this.polling = true;
        postDelayed(this.pollTask, 5L);
    }

    public static class PollRunnable implements Runnable
    {
        public final WeakReference<AutoPollRecyclerView> viewRef;

        public PollRunnable(final AutoPollRecyclerView view) {
            this.viewRef = new WeakReference<>(view);
        }

        @Override
        public void run() {
            final AutoPollRecyclerView view = this.viewRef.get();
            if (view != null && view.polling && view.pollEnabled) {
                // The same delta on both axes gives a diagonal scroll. At one run per 5 ms this is
                // at most 400 px per second on each axis.
                final int delta = 2;
                view.scrollBy(delta,delta);

                // delay before next run
                view.postDelayed(view.pollTask, 5L);
            }
        }
    }
}
