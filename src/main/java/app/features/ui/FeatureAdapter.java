/*
 * Binds premium features to rows: the image id at a position is loaded through the given Glide
 * RequestManager, and the title at the same position is set as text. Lists start empty and are
 * replaced whole by setFeedItems. InfiniteAdapter wraps this adapter and passes it positions
 * modulo getItemCount, so only indexes below the item count reach onBindViewHolder.
 */
package app.features.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.caltefen.lcvideoeffects.R;

import java.util.Collections;
import java.util.List;

/**
 * One row per premium feature: its image (loaded with Glide) and its title.
 */
public class FeatureAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

    public final Context context;
    public final RequestManager requestManager;
    /**
     * Empty until setFeedItems runs, so the count is 0 and InfiniteAdapter also reports 0.
     */
    public List<Integer> items = Collections.emptyList();
    /**
     * Must be at least as long as items, or binding a row past its end throws
     * IndexOutOfBoundsException.
     */
    public List<String> titles = Collections.emptyList();

    public static final class FeatureViewHolder extends RecyclerView.ViewHolder {
        public final ImageView imageView;
        public final TextView titleView;

        public FeatureViewHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
        }
    }

    public FeatureAdapter(Context context, RequestManager requestManager) {
        this.context = context;
        this.requestManager = requestManager;
    }

    /** Images and titles pair up by index. */
    public void setFeedItems(List<Integer> items, List<String> titles) {
        this.items = items;
        this.titles = titles;
        // Rebinds every visible row, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    public FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_view, parent, false);
        return new FeatureViewHolder(view);
    }

    @Override
    public void onBindViewHolder(FeatureViewHolder holder, int position) {
        // Loading the resource id through the RequestManager ties the request to that manager's
        // lifecycle.
        requestManager.load(items.get(position)).into(holder.imageView);
        holder.titleView.setText(titles.get(position));
    }

    @Override
    public int getItemCount() {
        // Only items sets the count; titles is never checked against it.
        return items.size();
    }
}
