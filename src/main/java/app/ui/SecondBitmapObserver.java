/*
 * Hands each bitmap the observed LiveData delivers to a SecondBitmapUpdateTask, launched in the
 * activity's lifecycle scope on the IO dispatcher, which adds it to the activity's
 * secondFrameCollector.
 */
package app.ui;

import android.graphics.Bitmap;

import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import androidx.lifecycle.LifecycleOwnerKt;
import androidx.lifecycle.Observer;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Dispatchers;

public final class SecondBitmapObserver<T> implements Observer {
   public final VideoMainActivity activity;

   public SecondBitmapObserver(VideoMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object value) {
      Bitmap bitmap = (Bitmap) value;
      // Using the lifecycle scope means the task is cancelled once the activity is destroyed.
      BuildersKt.launch(LifecycleOwnerKt.getLifecycleScope(this.activity), Dispatchers.getIO(), CoroutineStart.DEFAULT, new SecondBitmapUpdateTask(this, bitmap, null));
   }
}
