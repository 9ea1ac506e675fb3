/*
 * Shows a fixed list of 25 presets, each with a name, an icon and a lut file name held in three
 * parallel lists filled in the constructor. A tap sends the row's lut file name to an ItemCallback
 * together with a premium flag, and every fourth row after the first carries a premium badge. The
 * row count comes from names alone, so all three lists must keep the same length and order.
 */
package app.effect.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.caltefen.lcvideoeffects.R;

import app.gesture.ItemCallback;

import java.util.ArrayList;
import java.util.Arrays;

public final class PresetAdapter extends RecyclerView.Adapter {

    /**
     * Row labels; their size is the row count.
     */
    public final ArrayList<String> names;

    /**
     * Raw resource ids for the row icons, read at the same index as names.
     */
    public final ArrayList<Integer> iconIds;

    /**
     * File names passed to the callback on tap, by the same index as names.
     */
    public final ArrayList<String> lutFiles;

    public final ItemCallback callback;

    public final class PresetViewHolder extends RecyclerView.ViewHolder {

        public final ImageView iconView;
        public final TextView titleView;
        public final ImageView premiumIconView;
        public final ConstraintLayout containerView;

        public PresetViewHolder(View view) {
            super(view);
            iconView = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
            premiumIconView = view.findViewById(R.id.premiumIcon);
            containerView = view.findViewById(R.id.container);
            if (containerView != null) {
                containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View v) {

                        ItemCallback itemCallback = callback;
                        if (itemCallback != null) {

                            String lutFile = lutFiles.get(getAdapterPosition());
                            // Row 4 (Chilly, lut5) gives true; row 0 (None) and row 5 give false.
                            boolean isPremium = getAdapterPosition() % 4 == 0 && getLayoutPosition() != 0;
                            itemCallback.notifyItem(lutFile,
                                    isPremium);
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PresetViewHolder presetViewHolder = (PresetViewHolder)holder;
        ImageView imageView = presetViewHolder.iconView;
        if (imageView != null) {
            imageView.setImageResource(this.iconIds.get(position));
        }
        TextView textView = presetViewHolder.titleView;
        if (textView != null) {
            textView.setText(names.get(position));
        }
        // The badge shows on rows 4, 8, 12, 16, 20 and 24, six rows in all.
        if ((position ) % 4 == 0
                && position != 0) {
            ImageView premiumView = presetViewHolder.premiumIconView;
            if (premiumView != null) {
                // INVISIBLE below keeps the badge's space so rows stay aligned.
                premiumView.setVisibility(View.VISIBLE);
            }
        } else {
            ImageView premiumView = presetViewHolder.premiumIconView;
            if (premiumView != null) {
                premiumView.setVisibility(View.INVISIBLE);
            }
        }
    }

    @Override
    public int getItemCount() {
        // Only names is measured, so iconIds and lutFiles need at least as many entries.
        return this.names.size();
    }

    @Override
    public PresetViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_view, viewGroup, false);
        return new PresetViewHolder(view);
    }

    public PresetAdapter(ItemCallback callback) {
        this.callback = callback;
        // Index 0 is None, paired with the file name none; the callback receives these file names
        // exactly as written.
        names = new ArrayList<String>(Arrays.asList("None", "Flamingly", "Psy-R", "Brownish", "Chilly", "Ruddy", "Rich", "Flavescent", "Pinky", "Autumnal", "Psy-B", "Dream-O", "Coldish", "Arctic Chill", "Vibrant Light", "HDR Color", "Lomo 1", "Cube 2", "Film 2", "Film 4", "Lomo 2", "Movie 4", "Cube 5", "Cube 7", "Cube 8"));
        lutFiles = new ArrayList<String>(Arrays.asList("none", "lut3", "lut4", "lut2", "lut5", "lut6", "lut1", "lut7", "lut9", "lut8", "lut12", "lut10", "lut11", "lut13", "lut14", "lut15", "lut16", "lut17", "lut18", "lut19", "lut20", "lut21", "lut22", "lut23", "lut24"));
        // From index 13 the icon ids start again at iconfilt1, so later presets reuse earlier
        // icons; indices 10 and 11 take iconfilt11 and iconfilt10 in that order.
        iconIds  = new ArrayList<Integer>(Arrays.asList(R.raw.iconfilt0, R.raw.iconfilt1, R.raw.iconfilt2, R.raw.iconfilt3, R.raw.iconfilt4, R.raw.iconfilt5, R.raw.iconfilt6, R.raw.iconfilt7, R.raw.iconfilt8, R.raw.iconfilt9, R.raw.iconfilt11, R.raw.iconfilt10, R.raw.iconfilt12, R.raw.iconfilt1, R.raw.iconfilt2, R.raw.iconfilt3, R.raw.iconfilt4, R.raw.iconfilt5, R.raw.iconfilt6, R.raw.iconfilt7, R.raw.iconfilt8, R.raw.iconfilt9, R.raw.iconfilt10, R.raw.iconfilt11, R.raw.iconfilt12));
    }
}
