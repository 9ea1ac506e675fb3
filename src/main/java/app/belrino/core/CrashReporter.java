/*
 * Forwards each ANRError that ANRWatchDog reports to the w controller reached through i_2.a(). The
 * error, the current thread and the current time are wrapped in a y task and queued on the
 * controller's m_2 worker through an n wrapper. INSTANCE holds the one shared listener.
 */
package app.belrino.core;

import com.github.anrwatchdog.ANRError;
import com.github.anrwatchdog.ANRWatchDog;

import e.i.d.m.i_2;
import e.i.d.m.j.j.m_2;
import e.i.d.m.j.j.n;
import e.i.d.m.j.j.w;
import e.i.d.m.j.j.y;

import java.util.Objects;

public final class CrashReporter implements ANRWatchDog.ANRListener {
   public static final CrashReporter INSTANCE;

   @Override
   public final void onAppNotResponding(ANRError error) {
      w controller = i_2.a().a.f;
      Thread thread = Thread.currentThread();
      Objects.requireNonNull(controller);
      // The time is taken here, before queuing, so it records when the error was reported rather
      // than when the worker gets to it.
      long timestamp = System.currentTimeMillis();
      m_2 worker = controller.d;
      // hand the error over to the report controller's worker
      y task = new y(controller, timestamp, error, thread);
      worker.b(new n(worker, task));
   }

   static {
      CrashReporter reporter = new CrashReporter();
      INSTANCE = reporter;
   }
}
