package e.i.d.m.j.j;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Stand-in for Firebase Crashlytics' background worker under its obfuscated name (not served):
 * b submits a task to its one thread.
 */
public final class m_2 {

    private final ExecutorService executor = Executors.newSingleThreadExecutor(task -> {
        Thread thread = new Thread(task, "Crashlytics worker");
        thread.setDaemon(true);
        return thread;
    });

    public void b(Runnable task) {
        executor.execute(task);
    }
}
