/*
 * Stores the ad passed to b() in InterstitialManager.rewardedAd after casting it to the rewarded
 * type, and sets that field to null when a() reports an error.
 */
package ads.nativead;

import android.util.Log;

import e.i.b.d.a.o;

public final class RewardedLoadCallback extends e.i.b.d.a.g0.c_2 {

  public final InterstitialManager manager;

  @Override
  public void a(o adError) {
    Log.d("rewarded",adError.b);
    manager.rewardedAd = null;
  }

  @Override
  public void b(Object result) {
    e.i.b.d.a.g0.b_2 ad = (e.i.b.d.a.g0.b_2) result;
    Log.d("rewarded","rewarded ad loaded");
    manager.rewardedAd = ad;
  }

  public RewardedLoadCallback(InterstitialManager manager) {
    this.manager = manager;
  }

}
