/*
 * Shows a list of BottomMenuItem entries, each with its drawable and title, and reports a tapped
 * row's adapter position to an ItemClickListener. The items list starts empty and is replaced from
 * outside; rows update only after RecyclerView is told of the change.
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

import java.util.Collections;
import java.util.List;

import menu.model.BottomMenuItem;

public final class MenuAdapter extends RecyclerView.Adapter {

    public final ItemClickListener listener;
    /**
     * getItemCount and binding read this list directly, so it must not be null.
     */
    public List<BottomMenuItem> items;

    public final class MenuViewHolder extends RecyclerView.ViewHolder {

        public final ConstraintLayout containerView;
        public final ImageView iconView;
        public final TextView titleView;

        public MenuViewHolder(View view) {
            super(view);
            containerView = view.findViewById(R.id.container);
            iconView = view.findViewById(R.id.icon);
            titleView = view.findViewById(R.id.title);
            if (containerView != null) {
                containerView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public final void onClick(View view) {

                        ItemClickListener itemClickListener = listener;
                        if (itemClickListener != null) {
                            // The position is passed on unchecked, so a tap during a layout change
                            // can report RecyclerView.NO_POSITION, which is -1.
                            itemClickListener.onItemClick(getAdapterPosition());
                        }
                    }
                });
            }
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        MenuViewHolder viewHolder = (MenuViewHolder) holder;

        BottomMenuItem item = items.get(position);
        // drawable is used as a drawable resource id, and title as the label text.
        viewHolder.iconView.setImageResource(item.drawable);
        viewHolder.titleView.setText(item.title);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MenuViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.menu_item, parent, false);
        return new MenuViewHolder(view);
    }

    public MenuAdapter(ItemClickListener listener) {
        this.listener = listener;
        items = Collections.emptyList();
    }
}
