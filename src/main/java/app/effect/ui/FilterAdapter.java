/*
 * Shows one row per entry in FilterCatalog.titles, each with an icon read from a raw resource and
 * the catalog title. Touches on a row go to a PressListener. Ordinary events pass through a
 * gesture detector built around ClickGestureListener, while a release or cancel clears the row
 * highlight and reports a horizontal position through onMove. The context used for resource
 * lookups is captured when holders are created, so binding relies on onCreateViewHolder having run
 * first, which RecyclerView guarantees for each holder.
 */
package app.effect.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;

import app.gesture.ClickGestureListener;
import app.gesture.PressListener;
import app.ui.MediaGlUtils;
import vfx.filters.FilterCatalog;

import java.io.BufferedInputStream;
import java.io.InputStream;

public final class FilterAdapter extends RecyclerView.Adapter {

    /**
     * Set from the parent view group in onCreateViewHolder; null until the first holder exists.
     */
    public Context context;
    public final PressListener callback;

    @SuppressLint("ClickableViewAccessibility")
    public final class FilterViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView titleView;
        public final ConstraintLayout containerView;

        public FilterViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
            containerView = view.findViewById(R.id.container);
            if (containerView != null) {
                containerView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public final boolean onTouch(View view, MotionEvent motionEvent) {

                        boolean handled = true;
                        // A detector is built for each event, wrapping the callback with the row's
                        // current adapter position and its container view.
                        GestureDetector gestureDetector = new GestureDetector(context, new ClickGestureListener(callback, getAdapterPosition(), containerView));
                        // Up and cancel both clear the press highlight and report the release.
                        if (motionEvent.getAction() != MotionEvent.ACTION_UP && motionEvent.getAction() != MotionEvent.ACTION_CANCEL) {
                            // Down and move events return whether the detector consumed them.
                            handled = gestureDetector.onTouchEvent(motionEvent);
                        } else {
                            containerView.setBackgroundResource(android.R.color.transparent);
                            // The x value is shifted left by MediaGlUtils.touchOffsetX before it
                            // is reported, so with an x of 120 and an offset of 20 the callback
                            // gets 100.
                            callback.onMove(getAdapterPosition(), motionEvent.getX() - MediaGlUtils.touchOffsetX);
                        }
                        return handled;
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterViewHolder filterViewHolder = (FilterViewHolder) holder;

        try {
            Context context = this.context;
            Resources resources = null;
            if (context != null) {
                resources = context.getResources();
            }
            if (resources != null) {
                ImageView imageView = filterViewHolder.iconView;
                if (imageView != null) {
                    // Icons are named from a one-based index: position 0 loads the raw resource
                    // iconfilter1 and position 4 loads iconfilter5. A name with no match makes the
                    // open throw, which the catch below logs, and the title is still set
                    // afterwards.
                    try (InputStream stream = resources.openRawResource(resources.getIdentifier("iconfilter" + (position + 1), "raw", this.context != null ? this.context.getPackageName() : null))) {
                        imageView.setImageBitmap(BitmapFactory.decodeStream(new BufferedInputStream(stream)));
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        TextView textView = filterViewHolder.titleView;
        if (textView != null) {
            textView.setText(FilterCatalog.titles[position]);
        }
    }

    @Override
    public int getItemCount() {
        // The row count follows the catalog, so titles[position] in binding stays in range.
        return FilterCatalog.titles.length;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false);
        return new FilterViewHolder(view);
    }

    public FilterAdapter(PressListener pressListener) {
        this.callback = pressListener;
    }
}
