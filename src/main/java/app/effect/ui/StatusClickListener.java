/*
 * Logs the bound item's path and asks the adapter to open the video at the position captured when
 * the row was bound.
 */
package app.effect.ui;

import android.util.Log;
import android.view.View;

import app.ui.MediaGlUtils;
import menu.model.AssetItem;

public class StatusClickListener implements View.OnClickListener {

    public final StatusAdapter statusAdapter;
        public final AssetItem model;
        public final int pos;

        @Override // android.view.View.OnClickListener
        public void onClick(View view) {
            Log.d("ORANGE1", new StringBuilder().append("onBindViewHolder: ").append(this.model.path).toString());
            // The network check picks a branch, but both branches open the same video.
            if (MediaGlUtils.isNetworkAvailable(this.statusAdapter.context)) {
                this.statusAdapter.openVideo(this.pos);
            } else {
                this.statusAdapter.openVideo(this.pos);
            }
        }

        public StatusClickListener(StatusAdapter statusAdapter, AssetItem assetItem, int position) {
            this.statusAdapter = statusAdapter;
            this.model = assetItem;
            this.pos = position;
        }
}
