package e.i.d.m.j.j;

/**
 * Stand-in for Firebase Crashlytics' write-non-fatal task under its obfuscated name (not
 * served): it hands the error, its time and its thread to the controller.
 */
public final class y implements Runnable {

    private final w controller;

    private final long timestamp;

    private final Throwable error;

    private final Thread thread;

    public y(w controller, long timestamp, Throwable error, Thread thread) {
        this.controller = controller;
        this.timestamp = timestamp;
        this.error = error;
        this.thread = thread;
    }

    @Override
    public void run() {
        controller.writeNonFatal(timestamp, error, thread);
    }
}
