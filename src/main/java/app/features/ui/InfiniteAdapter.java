package app.features.ui;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Repeats the features without end: position p shows feature p modulo their count, so the list
 * can start in the middle (the paywall scrolls to 250) and run both ways.
 */
public class InfiniteAdapter extends RecyclerView.Adapter<FeatureAdapter.FeatureViewHolder> {

    public final FeatureAdapter adapter;

    public InfiniteAdapter(FeatureAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public FeatureAdapter.FeatureViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return adapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(FeatureAdapter.FeatureViewHolder holder, int position) {
        adapter.onBindViewHolder(holder, position % adapter.getItemCount());
    }

    @Override
    public int getItemCount() {
        return adapter.getItemCount() == 0 ? 0 : Integer.MAX_VALUE;
    }
}
