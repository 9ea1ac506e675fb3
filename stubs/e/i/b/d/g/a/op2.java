package e.i.b.d.g.a;

import e.i.b.d.a.a0.c_2;

/**
 * Stand-in for Google Mobile Ads' internal task that tells a listener the initialization status
 * (obfuscated op2, not served).
 */
public final class op2 implements Runnable {

    private final mp2 manager;

    private final c_2 listener;

    public op2(mp2 manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.a());
    }
}
