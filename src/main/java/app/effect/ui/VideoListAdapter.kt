/*
 * Binds a list of DownloadItem entries to grid cells. Each cell loads its thumbnail from the
 * item's url with Glide and shows name as the duration. A click passes that same url to the
 * optional handler.
 */
package app.effect.ui

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.caltefen.lcvideoeffects.R
import menu.model.DownloadItem

/**
 * The video list's grid: each cell shows the thumbnail of the item's file (`url`) and its
 * duration (`name`). A tap hands the file path to [videoHandler].
 */
class VideoListAdapter(private val activity: Activity, private val videos: List<DownloadItem>) :
    RecyclerView.Adapter<VideoListAdapter.VideoHolder>() {

    /**
     * While null, taps on cells do nothing.
     */
    var videoHandler: ((String) -> Unit)? = null

    class VideoHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The !! throws at holder creation if video_list_item lacks these ids.
         */
        val thumbnail: ImageView = view.findViewById<ImageView>(R.id.videoThumbnail)!!
        val duration: TextView = view.findViewById<TextView>(R.id.videoDuration)!!
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VideoHolder =
        VideoHolder(LayoutInflater.from(activity).inflate(R.layout.video_list_item, parent, false))

    override fun onBindViewHolder(holder: VideoHolder, position: Int) {
        val item = videos[position]
        holder.duration.text = item.name
        Glide.with(activity).load(item.url).into(holder.thumbnail)
        // The listener captures the item itself, so a tap reports the url bound here even if
        // positions later shift.
        holder.itemView.setOnClickListener { videoHandler?.invoke(item.url) }
    }

    override fun getItemCount(): Int = videos.size
}
