/*
 * Shows a list of sticker asset paths as square items in a RecyclerView. For each bind, it decodes
 * the asset bitmap with MediaGlUtils and hands that bitmap to Glide for display. A click decodes
 * the asset again and reports the bitmap to the listener, together with a premium flag. The flag
 * is true for positions that are non-zero multiples of 4, which is the same rule the badge uses.
 */
package sticker.tabs;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.caltefen.lcvideoeffects.R;

import app.ui.MediaGlUtils;

import java.util.List;

public class StickerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public final Context context;
    /**
     * The list is stored as given, so any later change to it must be followed by a notify call on
     * the adapter.
     */
    public final List<String> stickers;
    public final int itemSize;
    public final StickerSelectListener listener;

    public StickerAdapter(Context context, List<String> stickers, int itemSize, StickerSelectListener listener) {
        this.context    = context;
        this.stickers   = stickers;
        this.itemSize   = itemSize;
        this.listener   = listener;
        SharedPreferences prefs = context.getSharedPreferences(context.getString(R.string.app_name), Context.MODE_PRIVATE);
        prefs.getBoolean("lcve_premium_lt", false);
    }

    public class StickerViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener {
        public ImageView stickerImage;
        public ImageView premiumBadge;
        public FrameLayout wrapper;

        public StickerViewHolder(View itemView) {
            super(itemView);

            stickerImage = itemView.findViewById(R.id.txt_vp_item_list);
            premiumBadge = itemView.findViewById(R.id.isPremium);
            wrapper = itemView.findViewById(R.id.sticker_wrapper);
            ViewGroup.LayoutParams layoutParams = wrapper.getLayoutParams();
            // Both sides become itemSize/4, using integer division. For example, an itemSize of
            // 1080 gives 270-pixel squares, and 1082 also gives 270.
            layoutParams.height = layoutParams.width = itemSize/4;
            wrapper.setLayoutParams(layoutParams);
            itemView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            int position = getAdapterPosition();
            // The bitmap bound for display is not reused. Each click decodes a new bitmap for the
            // listener.
            Bitmap bitmap = MediaGlUtils.loadAssetBitmap(context, stickers.get(position));
            // The premium flag must follow the same rule as the badge in onBindViewHolder, or a
            // shown badge and the reported flag would disagree.
            listener.onStickerSelected(bitmap, (position%4 == 0 && getAdapterPosition()!= 0));
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.sticker_item, parent, false);
        return new StickerViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        StickerViewHolder stickerViewHolder = (StickerViewHolder) holder;
        
        try {
            RequestManager requestManager = Glide.with(context);

            // Decoding runs synchronously on the binding thread, before Glide is involved. Disk
            // caching is turned off because the source is a bitmap already in memory.
            Bitmap stickerBitmap = MediaGlUtils.loadAssetBitmap(context, stickers.get(position));
            requestManager.asDrawable().load(stickerBitmap).apply(RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.NONE)).into(stickerViewHolder.stickerImage);
        }catch (Exception e){
            e.printStackTrace();
        }
        // every fourth sticker after the first one carries the premium badge
        stickerViewHolder.premiumBadge.setVisibility(((position%4 == 0 && position != 0) ? View.VISIBLE :View.INVISIBLE));

    }

    @Override
    public int getItemCount() {
        // The item count follows the list directly, so an empty list shows no items.
        return stickers.size();
    }

    public interface StickerSelectListener{
        void onStickerSelected(Bitmap bitmap, boolean isPremium);
    }
}
