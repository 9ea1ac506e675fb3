/*
 * Receives an adapter status callback and writes one debug line per adapter under the "MobileAds"
 * tag, with the adapter's name, its I() text and its a() integer; INSTANCE holds the shared
 * listener.
 */
package app.belrino.core;

import android.util.Log;

import java.util.Map;

public final class MobileAdsStatusLogger implements e.i.b.d.a.a0.c_2 {
   public static final MobileAdsStatusLogger INSTANCE;

   @Override
   public final void a(e.i.b.d.a.a0.b_2 status) {
      Map<String, e.i.b.d.a.a0.a> adapterStatusMap = status.a();

      // An empty map writes nothing.
      for (String adapterName : adapterStatusMap.keySet()) {
         e.i.b.d.a.a0.a adapterStatus = adapterStatusMap.get(adapterName);
         Log.d("MobileAds", String.format("Adapter name: %s, Description: %s, Latency: %d", adapterName, adapterStatus.I(), Integer.valueOf(adapterStatus.a())));
      }

   }

   static {
      MobileAdsStatusLogger logger = new MobileAdsStatusLogger();
      INSTANCE = logger;
   }
}
