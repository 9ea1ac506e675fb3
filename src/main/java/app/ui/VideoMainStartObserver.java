/*
 * Runs when the video screen signals a start. It installs a new VideoProgressHandler and, unless
 * an executor is already set, starts a single-thread scheduler that runs the activity's UpdateTask
 * every 10 ms. It then sends an event through sendEvent named after the project's aspect ratio.
 */
package app.ui;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.caltefen.lcvideoeffects.activity.VideoMainActivity;

import app.video.AspectRatio;

import java.util.Objects;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public final class VideoMainStartObserver<T> implements Observer {
   public final VideoMainActivity activity;

   public VideoMainStartObserver(VideoMainActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onChanged(Object value) {
      Boolean started = (Boolean) value;
      VideoMainActivity activity = this.activity;
      Objects.requireNonNull(activity);
      Log.d("screen", "Start");
      // A new handler replaces the old one on every change, even when the executor below is not
      // replaced.
      activity.handler = new VideoProgressHandler(activity);
      VideoMainActivity mainActivity = this.activity;
      // An existing executor is only logged and left running, so a repeated start never schedules
      // a second UpdateTask.
      if (mainActivity.executor != null) {
         Log.e(VideoMainActivity.class.getSimpleName(), "Another executor is still active");
      } else {
         ScheduledExecutorService service = Executors.newSingleThreadScheduledExecutor();
         mainActivity.executor = service;
         if (mainActivity.updateTask == null) {
            // The task is created once and reused by any later executor.
            mainActivity.updateTask = mainActivity.new UpdateTask(1);
         }

         if (service != null) {
            // A 10 ms initial delay and a 10 ms fixed-rate period give about 100 runs per second.
            service.scheduleAtFixedRate(mainActivity.updateTask, 10L, 10L, TimeUnit.MILLISECONDS);
         }

         if (mainActivity.executor != null) {
            e.i.d.m.i_2.a().b("mUpdater = " + mainActivity.executor);
         }
      }

      VideoMainActivity eventActivity = this.activity;
      String eventName;
      // a 16:9 project whose real video ratio differs is reported as "video_other"
      if (eventActivity.getEditorViewModel().aspectRatio == AspectRatio.video_16_9 && !(Math.abs((float) eventActivity.getEditorViewModel().videoWidth / eventActivity.getEditorViewModel().videoHeight - 1.7777F) <= 0.001F)) {
         eventName = "video_other";
      } else {
         eventName = eventActivity.getEditorViewModel().aspectRatio.name();
      }

      eventActivity.sendEvent(eventName, null);
   }
}
