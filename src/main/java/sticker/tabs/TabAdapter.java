/*
 * Feeds RecyclerTabLayout one icon tab per ViewPager page. The tab count mirrors the pager
 * adapter's page count. Positions 0 to 12 each get a fixed drawable, and every bind also sets the
 * icon's selected state from the base class's selectedPosition. Each tab view gets a
 * TabClickListener, which moves the pager to that tab's page.
 */
package sticker.tabs;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.sticker.adapter.RecyclerTabLayout;

/**
 * Adapter class for the sticker tabs. Shows one icon per tab.
 */
public class TabAdapter extends RecyclerTabLayout.Adapter {
    /**
     * Captured once in the constructor. If the ViewPager's adapter is replaced later, this field
     * still refers to the old one.
     */
    public final PagerAdapter pagerAdapter;
    public final Context context;

    public TabAdapter(ViewPager viewPager,  Context context) {
        super(viewPager);
        this.context = context;
        // The ViewPager must already have its adapter set. Otherwise this is null and
        // getItemCount() fails.
        pagerAdapter = this.viewPager.getAdapter();
    }

    @Override
    public int getItemCount() {
        // Using the page count keeps tabs and pages one to one. For example, 13 pages produce 13
        // tabs.
        return pagerAdapter.getCount();
    }

    @Override
    @SuppressLint("UseCompatLoadingForDrawables")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        TabViewHolder tabHolder = (TabViewHolder) holder;
        // A position above 12 falls to the default branch and sets no drawable. Because holders
        // are recycled, such a tab keeps whatever icon its view last showed; for example, a
        // fourteenth page (position 13) would reuse an old icon.
        switch (position) {
            case 0:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.heard));
                break;
            case 1:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.cheek));
                break;
            case 2:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.diadem));
                break;
            case 3:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.ic_sticker_haloween_07));
                break;
            case 4:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.eye));
                break;
            case 5:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.glasses));
                break;
            case 6:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.tie));
                break;
            case 7:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.cat));
                break;
            case 8:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.emoij));
                break;
            case 9:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.text));
                break;
            case 10:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.other));
                break;
            case 11:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.tatoo));
                break;
            case 12:
                tabHolder.iconView.setImageDrawable(context.getDrawable(R.drawable.giddy));
                break;
            default:
                break;
        }
        // The selected state is set again on every bind, so a recycled holder never keeps a stale
        // selection.
        tabHolder.iconView.setSelected(position == selectedPosition);

    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false for attachToRoot applies the parent's layout params but leaves adding the
        // view to RecyclerView.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.top_tab_view, parent, false);
        return new TabViewHolder(view);
    }


    public class TabViewHolder extends RecyclerView.ViewHolder {
        public ImageView iconView;
        /**
         * Gives TabClickListener a way to reach the adapter's viewPager through the holder.
         */
        final TabAdapter adapter = TabAdapter.this;

        public TabViewHolder(View itemView) {
            super(itemView);
            this.iconView = itemView.findViewById(R.id.image);
            // A single listener is created per holder. It looks up the position at click time, so
            // it stays correct after the holder is rebound.
            itemView.setOnClickListener(new TabClickListener(this));
        }
    }
}
