/*
 * Coroutine body that passes one bitmap, with a second argument of 0, to frameCollector on the
 * VideoMainActivity reached through the launching observer; a null collector drops the bitmap.
 * create builds a copy bound to a given continuation, and invoke and invokeSuspend both run the
 * body without suspending and return Unit.
 */
package app.ui;

import android.graphics.Bitmap;

import engine.layer.FrameCollector;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.DebugMetadata;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;

@DebugMetadata(
   c = "com.caltefen.lcvideoeffects.activity.VideoMainActivity$observeViewModel$2$1",
   f = "VideoMainActivity.kt",
   l = {},
   m = "invokeSuspend"
)
public final class BitmapUpdateTask extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {
   public final Bitmap bitmap;
   public final BitmapObserver observer;

   // Runs the same body as invokeSuspend: the bitmap goes to frameCollector. It is dropped when the collector
   // is null.
   @Override
   public final Object invoke(CoroutineScope scope, Continuation<? super Unit> completion) {
      // Only completion is checked; the scope argument is never read.
      Intrinsics.checkNotNullParameter(completion, "completion");
      BitmapObserver observer = this.observer;
      Bitmap bitmap = this.bitmap;
      completion.getContext();
      Unit unit = Unit.INSTANCE;
      // Unit is never a failure value, so this check can't throw here.
      ResultKt.throwOnFailure(unit);
      FrameCollector collector = observer.activity.frameCollector;
      if (collector != null) {
         collector.addFrame(bitmap, 0);
      }

      return unit;
   }

   @Override
   public final Continuation create(Object value, Continuation<?> completion) {
      Intrinsics.checkNotNullParameter(completion, "completion");
      // The copy keeps this task's observer and bitmap; only the continuation changes, and the
      // value argument is ignored.
      return new BitmapUpdateTask(this.observer, this.bitmap, completion);
   }

   @Override
   public final Object invokeSuspend(Object result) {
      // Rethrows if the coroutine was resumed with a failure, before any frame is added.
      ResultKt.throwOnFailure(result);
      FrameCollector collector = this.observer.activity.frameCollector;
      if (collector != null) {
         collector.addFrame(this.bitmap, 0);
      }

      return Unit.INSTANCE;
   }

   public BitmapUpdateTask(BitmapObserver observer, Bitmap bitmap, Continuation completion) {
      // Arity 2 matches Function2: a scope plus a continuation.
      super(2, completion);
      this.observer = observer;
      this.bitmap = bitmap;
   }
}
