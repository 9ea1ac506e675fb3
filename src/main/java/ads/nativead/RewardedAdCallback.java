/*
 * Logs the rewarded ad's show events, and in c() clears the manager's rewardedAd field so that the
 * ad that was shown is no longer held there.
 */
package ads.nativead;

import android.util.Log;

import e.i.b.d.a.m_2;

public final class RewardedAdCallback extends m_2 {

  public final InterstitialManager manager;

  @Override
  public void c() {
    Log.d("rewarded","Ad showed fullscreen content.");
    manager.rewardedAd = null;
  }

  @Override
  public void b(e.i.b.d.a.a adError) {
    Log.d("rewarded","Ad failed to show.");
  }

  @Override
  public void a() {
    Log.d("rewarded","Ad was dismissed.");
  }
  public RewardedAdCallback(InterstitialManager manager) {
    this.manager = manager;
  }
}
