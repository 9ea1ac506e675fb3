package app.ui;

import android.graphics.Bitmap;

import engine.layer.FrameCollector;

@j.l.j.a.e_2(
   c = "com.caltefen.lcvideoeffects.activity.VideoMainActivity$observeViewModel$2$1",
   f = "VideoMainActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BitmapUpdateTask extends j.l.j.a.h_2 implements j.n.a.c_2<b.a.t, j.l.d_2<? super j.j_2>, Object> {
   public final Bitmap bitmap;
   public final BitmapObserver observer;

   // Runs the same body as f: the bitmap goes to frameCollector. It is dropped when the collector
   // is null.
   @Override
   public final Object d(Object scope, Object continuation) {
      j.l.d_2 completion = (j.l.d_2) continuation;
      j.n.b.e_2.d(completion, "completion");
      BitmapObserver observer = this.observer;
      Bitmap bitmap = this.bitmap;
      completion.getContext();
      j.j_2 unit = j.j_2.a;
      e.i.b.e.a.E0(unit);
      FrameCollector collector = observer.activity.frameCollector;
      if (collector != null) {
         collector.addFrame(bitmap, 0);
      }

      return unit;
   }

   @Override
   public final j.l.d_2<j.j_2> a(Object value, j.l.d_2<?> completion) {
      j.n.b.e_2.d(completion, "completion");
      return (j.l.d_2<j.j_2>) (j.l.d_2) new BitmapUpdateTask(this.observer, this.bitmap, completion);
   }

   @Override
   public final Object f(Object result) {
      e.i.b.e.a.E0(result);
      FrameCollector collector = this.observer.activity.frameCollector;
      if (collector != null) {
         collector.addFrame(this.bitmap, 0);
      }

      return j.j_2.a;
   }

   public BitmapUpdateTask(BitmapObserver observer, Bitmap bitmap, j.l.d_2 completion) {
      super(2, completion);
      this.observer = observer;
      this.bitmap = bitmap;
   }
}
