/*
 * For each width value, builds a new watermark ImageView sized from that width in dp and anchors
 * it to the bottom-start corner of the video preview inside the preview's parent. It stores the
 * view on the activity, attaches a click listener and leaves it GONE.
 */
package app.ui

import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.Observer
import com.caltefen.lcvideoeffects.R
import com.caltefen.lcvideoeffects.activity.VideoMainActivity
import com.caltefen.startpointseekbar.player.GPUPlayerView

class WatermarkObserver<T> constructor(val activity: VideoMainActivity) : Observer<T> {
    override fun onChanged(width: T?) {
        // The value must be a non-null Int, or the cast throws.
        val watermarkWidth = width as Int
        val factor = 2.2
        // The height keeps a 2.2 ratio to the width, so a width of 110 gives 50, and both are
        // converted to pixels below.
        val watermarkHeight = (watermarkWidth / factor).toInt()
        Log.d("ddddd", "width = $watermarkWidth, height = $watermarkHeight")
        activity.watermarkView = ImageView(activity)
        val layoutParams =
            RelativeLayout.LayoutParams(
                activity.editorViewModel.dpToPx(watermarkWidth, activity),
                activity.editorViewModel.dpToPx(watermarkHeight, activity)
            )
        // These rules refer to videoPreview by id, which is why the view is added to the preview's
        // own parent layout.
        layoutParams.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.videoPreview)
        layoutParams.addRule(RelativeLayout.ALIGN_START, R.id.videoPreview)
        val videoPreview = activity.findViewById<GPUPlayerView>(R.id.videoPreview)
        val ll = videoPreview.parent as ViewGroup
        ll.addView(activity.watermarkView, layoutParams)
        activity.watermarkView?.setImageResource(R.drawable.watermark_video)
        activity.watermarkView?.setOnClickListener(WatermarkClickListener(activity))
        activity.watermarkView?.visibility = View.GONE
    }
}
