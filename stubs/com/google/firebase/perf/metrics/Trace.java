package com.google.firebase.perf.metrics;

/**
 * Stand-in for Firebase Performance's Trace (not served). BaseActivity only declares a field of
 * this type.
 */
public final class Trace {

    private Trace() {
    }
}
