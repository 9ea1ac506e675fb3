/*
 * Shows preview bitmaps in a list and reports a tapped row's overlay asset path to a
 * FilterListener. Rows are counted from previews, while taps read the parallel filters array at
 * the same index, so both need the same order and filters needs at least as many entries. Every
 * fourth row after the first shows a premium badge and is reported with the listener's second
 * argument set to true.
 */
package app.effect.ui;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;

import app.media.OverlayAssets;

import java.util.Collections;
import java.util.List;

/**
 * This adapter is going to display filter previews<br>
 * Use this to display those previews
 * @param filterListener pass the filter listener for updating the selected filter
 * @see FilterListener
 **/
public final class FilterPreviewAdapter extends RecyclerView.Adapter {

    /**
     * Indexed by adapter position on tap; while it is null, taps report a null asset path.
     */
    public OverlayAssets.Overlay[] filters;
    public final FilterListener listener;
    /**
     * Starts as an empty list, so nothing is shown until a new list is assigned.
     */
    public List<Bitmap> previews;

    @SuppressLint("NotifyDataSetChanged")
    public final class FilterPreviewViewHolder extends RecyclerView.ViewHolder {
        public ImageView imageView;
        public ImageView premiumIconView;

        public FilterPreviewViewHolder(View view) {
            super(view);

            imageView = view.findViewById(R.id.imgFilterView);
            this.premiumIconView = view.findViewById(R.id.premium);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    // A tap while the rows are laid out again has no position and is ignored.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }

                    OverlayAssets.Overlay[] overlays = FilterPreviewAdapter.this.filters;
                    String assetPath = null;
                    if (overlays != null) {
                        OverlayAssets.Overlay overlay = overlays[getAdapterPosition()];
                        if (overlay != null) {
                            assetPath = overlay.assetPath;
                        }
                    }
                    // The flag follows the badge rule: row 8 gives 8 % 4 == 0 and is true, while
                    // row 0 and row 5 are false.
                    listener.onFilterSelected(assetPath, getAdapterPosition() % 4 == 0 && getAdapterPosition() != 0);
                    // Every visible row is bound again after a selection.
                    FilterPreviewAdapter.this.notifyDataSetChanged();
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // Only previews decides the count; filters is not measured here.
        return this.previews.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        FilterPreviewViewHolder filterPreviewViewHolder = (FilterPreviewViewHolder)holder;
        filterPreviewViewHolder.imageView.setImageBitmap(this.previews.get(position));
        // Rows 4, 8, 12 and so on show the premium badge; INVISIBLE keeps its space.
        if ((position ) % 4 == 0
                && position != 0) {
            filterPreviewViewHolder.premiumIconView.setVisibility(View.VISIBLE);
        } else {
            filterPreviewViewHolder.premiumIconView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup,int viewType){
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_filter_view, viewGroup, false);
        return new FilterPreviewViewHolder(view);
    }

    public FilterPreviewAdapter(FilterListener filterListener) {
        this.listener = filterListener;
        this.previews = Collections.emptyList();
    }
}
