package e.i.d.m.j.j;

/**
 * Stand-in for Firebase Crashlytics' worker task wrapper under its obfuscated name (not served).
 */
public final class n implements Runnable {

    private final Runnable task;

    public n(m_2 worker, Runnable task) {
        this.task = task;
    }

    @Override
    public void run() {
        task.run();
    }
}
