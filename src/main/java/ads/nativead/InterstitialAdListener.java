/*
 * Updates InterstitialManager's shared state from ad events: j() runs the stored close listener
 * and requests a new interstitial, k() schedules a retry, and z() resets the retry count and
 * records the load time.
 */
package ads.nativead;

import android.util.Log;

public final class InterstitialAdListener extends e.i.b.d.a.c_2 {

  public final InterstitialManager manager;

  @Override
  public void j() {
    InterstitialManager.AdCloseListener listener = manager.closeListener;
    if (listener != null) {
      listener.onClosed();
      manager.loadAd(manager.interstitialAd);
    }

  }

  @Override
  public void k(int errorCode) {

    Log.d("LogApp","onAdFailedToLoad");
    // The delay is picked from the count before it is raised, so the first failure retries at once
    // and later ones wait longer.
    manager.scheduleLoad(manager.retryCount);
    ++manager.retryCount;
  }

  @Override
  public void z() {
    manager.retryCount = 0;
    InterstitialManager.lastLoadTime = System.currentTimeMillis();
  }

  public InterstitialAdListener(InterstitialManager manager) {
    this.manager = manager;
  }

}
