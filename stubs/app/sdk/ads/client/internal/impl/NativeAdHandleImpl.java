package app.sdk.ads.client.internal.impl;

import android.os.RemoteException;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

import app.sdk.ads.client.util.AdLog;

/**
 * Stand-in for Google Mobile Ads' internal native ad (not served): the plain placeholder that
 * AdLoader delivers. Its headline is its ad unit id and it has no other assets. delegate is the
 * ad's engine side, which destroy() releases; the placeholder's holds nothing.
 */
public final class NativeAdHandleImpl extends UnifiedNativeAd {

    public final Delegate delegate = new Delegate();

    private final String adUnitId;

    public NativeAdHandleImpl(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    @Override
    public String getHeadline() {
        return adUnitId;
    }

    @Override
    public void destroy() {
        try {
            delegate.destroy();
        } catch (RemoteException e) {
            AdLog.error("Could not destroy the native ad.", e);
        }
    }

    public static final class Delegate {

        public void destroy() throws RemoteException {
        }
    }
}
