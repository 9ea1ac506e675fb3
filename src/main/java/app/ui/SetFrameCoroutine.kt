package app.ui

import android.graphics.Bitmap
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import app.frames.Frame
import app.frames.IGLPicturesFrame

/**
 * p must be an IGLPicturesFrame or the cast throws.
 */
fun setFrameCoroutine(
    viewModel: VideoMainViewModel,
    p: Frame,
    width: Int,
    height: Int
) {
    val frame = p as IGLPicturesFrame

    // Bitmap name suffix chosen by the aspect ratio's ordinal
    val suffix = when (viewModel.aspectRatio.ordinal) {
        2 -> "_16_9"
        3 -> "_9_16"
        6 -> "_4_5"
        else -> ""
    }
    val bmp = frame.loadBitmap(suffix)
    if (bmp != null) {
        // Scaled to exactly width x height with filtering.
        val resizedBitmap = Bitmap.createScaledBitmap(bmp, width, height, true)
        val paint = Paint()
        paint.isDither = true
        paint.isAntiAlias = true
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.DST_IN)
        val frameBitmap = resizedBitmap

        viewModel.resultBitmap.postValue(frameBitmap)
    }

    // Sent even when no bitmap was loaded.
    viewModel.frameLoading.postValue(false)
}
