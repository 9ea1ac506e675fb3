/*
 * Shows seven aspect-ratio choices, each with a raw-resource icon and a text label, and hands the
 * tapped row's AspectRatio to a ViewCallback. labels and ratios are parallel arrays indexed by
 * adapter position, and the row count is fixed at seven to match them. The context for resource
 * lookups is captured when holders are created, before any binding.
 */
package app.effect.ui;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;

import app.gesture.ViewCallback;
import app.video.AspectRatio;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class RatioAdapter extends RecyclerView.Adapter {

    /**
     * Taken from the parent in onCreateViewHolder; null until the first holder exists.
     */
    public Context context;
    public final ViewCallback callback;

    public final class RatioViewHolder extends RecyclerView.ViewHolder {
        public final ImageView iconView;
        public final TextView titleView;
        public final ConstraintLayout containerView;

        public RatioViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
            containerView = view.findViewById(R.id.container);
            if (containerView != null) {
                containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {
                        ViewCallback viewCallback = callback;
                        if (viewCallback != null) {
                            // The adapter position picks the ratio, so a tap on row 2 sends
                            // AspectRatio.video_16_9.
                            viewCallback.onResult(ratios[getAdapterPosition()]);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        RatioViewHolder ratioViewHolder = (RatioViewHolder) holder;
        // Names are one-based: position 0 loads ratio1 and position 6 loads ratio7.
        String resourceName = "ratio" + (position + 1);
        Context context = this.context;
        Resources resources = null;
        if (context != null) {
            resources = context.getResources();
        }
        if (resources != null) {
            ImageView imageView = ratioViewHolder.iconView;
            if (imageView != null) {
                // The stream is closed by try-with-resources; the catch covers an IOException from
                // reading or closing it.
                try (InputStream stream = resources.openRawResource(resources.getIdentifier(resourceName, "raw", this.context != null ? this.context.getPackageName() : null))) {
                    imageView.setImageBitmap(BitmapFactory.decodeStream(new BufferedInputStream(stream)));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        TextView textView = ratioViewHolder.titleView;
        if (textView != null) {
            // The text comes from labels, not from the ratio values.
            textView.setText(this.labels[position]);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at seven; labels and ratios both have seven entries, and changing one needs the
        // others to match.
        return 7;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        this.context = viewGroup.getContext();
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false);
        return new RatioViewHolder(view);
    }

    /**
     * Row text by position; ORI pairs with AspectRatio.video_ori in ratios.
     */
    public String[] labels = {"ORI", "1:1", "16:9", "9:16", "4:3", "3:4", "4:5"};
    public final AspectRatio[] ratios = {AspectRatio.video_ori, AspectRatio.video_1_1, AspectRatio.video_16_9, AspectRatio.video_9_16, AspectRatio.video_4_3, AspectRatio.video_3_4, AspectRatio.video_4_5};

    public RatioAdapter(ViewCallback viewCallback) {
        this.callback = viewCallback;
    }
}
