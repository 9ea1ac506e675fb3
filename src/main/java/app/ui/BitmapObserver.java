package app.ui;

import android.graphics.Bitmap;

import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

public final class BitmapObserver<T> implements d.p.w {
   public final VideoMainActivity activity;

   public BitmapObserver(VideoMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void a(Object value) {
      Bitmap bitmap = (Bitmap) value;
      // Every new bitmap launches its own BitmapUpdateTask in the activity's scope.
      e.i.b.e.a.d0(d.p.o.a(this.activity), b.a.y.b_4, null, new BitmapUpdateTask(this, bitmap, null), 2, null);
   }
}
