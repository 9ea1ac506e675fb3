/*
 * Loads the frame's picture for the view model's aspect ratio, scales it to the given size and
 * posts it to resultBitmap. It then posts false to frameLoading even when no bitmap was found.
 * postValue lets this run off the main thread.
 */
package app.ui

import android.graphics.Bitmap
import app.frames.Frame
import app.frames.IGLPicturesFrame
import app.video.AspectRatio

fun setFrameCoroutine(
    viewModel: VideoMainViewModel,
    p: Frame,
    width: Int,
    height: Int
) {
    // Any Frame that is not an IGLPicturesFrame throws ClassCastException here.
    val frame = p as IGLPicturesFrame

    // Bitmap name suffix chosen by the aspect ratio
    val suffix = when (viewModel.aspectRatio) {
        AspectRatio.video_16_9 -> "_16_9"
        AspectRatio.video_9_16 -> "_9_16"
        AspectRatio.video_4_5 -> "_4_5"
        else -> ""
    }
    val bmp = frame.loadBitmap(suffix)
    if (bmp != null) {
        val resizedBitmap = Bitmap.createScaledBitmap(bmp, width, height, true)

        viewModel.resultBitmap.postValue(resizedBitmap)
    }

    viewModel.frameLoading.postValue(false)
}
