/*
 * Lists saved video entries from a static list, giving each row a thumbnail, a duration label and
 * a menu button. Each bind builds a StatusClickListener that opens the entry in SaveVideoActivity
 * and a StatusMenuListener that offers deletion. Both keep the bound position, and
 * DeleteFileListener removes from the same static list by that position. When no network is
 * available at holder creation, a broadcast receiver is registered for connectivity changes.
 */
package app.effect.ui;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.caltefen.lcvideoeffects.R;
import com.caltefen.lcvideoeffects.activity.SaveVideoActivity;

import app.ui.MediaGlUtils;
import menu.model.AssetItem;

import java.io.File;
import java.util.ArrayList;
import java.util.Objects;

public class StatusAdapter extends RecyclerView.Adapter {
    /**
     * Shared by every instance and by the listener classes; each constructor call replaces it with
     * its own list.
     */
    public static ArrayList<AssetItem> statuses = null;
    public Activity activity;
    /**
     * Overwritten on every bind, so it and selectedPath hold the most recently bound row, not a
     * tapped one.
     */
    public AssetItem selectedItem;
    public String selectedPath;
    public Context context;
    public NetworkReceiver networkReceiver;

    public StatusAdapter(Context context, ArrayList<AssetItem> statusList, FragmentActivity hostActivity) {
        this.context = context;
        statuses = statusList;
        this.activity = hostActivity;
    }

    @Override
    public int getItemCount() {
        return statuses.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        StatusViewHolder statusViewHolder = (StatusViewHolder) holder;
        AssetItem item = statuses.get(position);

        this.selectedItem = item;
        this.selectedPath = this.selectedItem.path;
        statusViewHolder.titleView.setText(item.duration);

        Activity activity = this.activity;
        // Glide needs a live activity; a null one fails here with this message before any load
        // starts.
        Objects.requireNonNull(activity,
                "You cannot start a load on a not yet attached View or a Fragment where getActivity() returns null (which usually occurs when getActivity() is called before the Fragment is attached or after the Fragment is destroyed).");
        // Glide ties the request to the activity's lifecycle through this request manager.
        RequestManager requestManager = Glide.get(activity).getRequestManagerRetriever().get(activity);
        // The path is loaded as a local file URI into the thumbnail.
        Uri uri = Uri.fromFile(new File(this.selectedItem.path));
        requestManager.asDrawable().load(uri).into(statusViewHolder.thumbnailView);

        // New listeners are made on each bind with this row's position; after a removal,
        // notifyDataSetChanged rebinds the rows so the stored positions follow the shorter list.
        statusViewHolder.thumbnailView.setOnClickListener(new StatusClickListener(this,item,position));
        statusViewHolder.moreButton.setOnClickListener(new StatusMenuListener(this,position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // While offline, the first new holder registers the adapter's one receiver; registration
        // errors are ignored.
        if (this.networkReceiver == null && !MediaGlUtils.isNetworkAvailable(this.context)) {
            Context context = this.context;
            try {
                this.networkReceiver = new NetworkReceiver();
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.net.wifi.WIFI_STATE_CHANGED");
                intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                // Listens for the wifi state and connectivity change broadcast actions through the
                // adapter's context.
                context.registerReceiver(this.networkReceiver, intentFilter);
            } catch (Exception ignored) {
            }
        }
        return new StatusViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.video_status_adapter, parent, false));
    }

    public class StatusViewHolder extends RecyclerView.ViewHolder {
        public ImageView thumbnailView;
        public ImageView moreButton;
        public TextView titleView;

        public StatusViewHolder(View itemView) {
            super(itemView);

            thumbnailView = itemView.findViewById(R.id.imgStatusThumbItemList);
            moreButton = itemView.findViewById(R.id.more);
            titleView = itemView.findViewById(R.id.tvStatusTitleItemList);
        }
    }

    public class NetworkReceiver extends BroadcastReceiver {

        /**
         * True until the first broadcast arrives.
         */
        public boolean firstReceive;
        public NetworkReceiver() {
            this.firstReceive = true;
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            // The flag is cleared on the first broadcast only; the call that follows only checks
            // that the outer adapter is non-null.
            if (this.firstReceive) {
                this.firstReceive = false;
                Objects.requireNonNull(StatusAdapter.this);
            }
            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo wifiInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            NetworkInfo mobileInfo = connectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            // A device without the hardware for a type gets null for it.
            if (((wifiInfo != null && wifiInfo.isAvailable()) || (mobileInfo != null && mobileInfo.isAvailable()))
                    && MediaGlUtils.isNetworkAvailable(context)) {
                // Reached when wifi or mobile reports available and MediaGlUtils confirms a
                // network; the step here is a non-null check of the outer adapter.
                Objects.requireNonNull(StatusAdapter.this);
            }
        }
    }

    /**
     * Starts SaveVideoActivity with the entry's path under pathVideo and the integer 1 under key;
     * position must index the static list.
     */
    public void openVideo(int position) {
        Intent intent = new Intent(this.context, SaveVideoActivity.class);
        intent.putExtra("pathVideo", statuses.get(position).path);
        intent.putExtra("key", 1);
        this.activity.startActivity(intent);
    }
}
