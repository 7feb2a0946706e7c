/*
 * Bridges a callback stub to an AdLoadListener: zzb passes the stored ad to onAdLoaded, and zzc
 * converts the error parcel with toLoadAdError before calling onAdFailedToLoad.
 */
package app.ads2;

import com.google.android.gms.internal.ads.zzbrz;

import app.adview.AdLoadListener;

public final class AdListenerForwarder extends AdLoadCallbackStub {
    public final zzbrz ad;
    public final AdLoadListener listener;

    public AdListenerForwarder(AdLoadListener listener, zzbrz ad) {
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public final void zzb() {
        AdLoadListener l = this.listener;
        // Success is dropped silently when either the listener or the ad is null, while a failure
        // needs only a listener to be reported.
        if (l != null) {
            zzbrz ad = this.ad;
            if (ad != null) {
                l.onAdLoaded(ad);
            }
        }
    }

    @Override
    public final void zzc(AdErrorParcel loadAdError) {
        AdLoadListener l = this.listener;
        if (l != null) {
            l.onAdFailedToLoad(loadAdError.toLoadAdError());
        }
    }
}
