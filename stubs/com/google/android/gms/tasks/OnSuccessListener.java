package com.google.android.gms.tasks;

/**
 * Stand-in for Google Play services' OnSuccessListener (not served); the tasks (e.i.b.d.k.i_2)
 * call it on the main looper.
 */
public interface OnSuccessListener<TResult> {

    void onSuccess(TResult result);
}
