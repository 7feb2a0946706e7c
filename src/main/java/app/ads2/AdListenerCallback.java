/*
 * Binder interface for ad event callbacks: it takes a callback wrapper and receives four ad
 * lifecycle notifications.
 */
package app.ads2;

import android.os.IInterface;

public interface AdListenerCallback extends IInterface
{
    void setAdCallback(final AdCallbackWrapper p0);
    
    void onAdClicked();
    
    void onAdClosed();
    
    void onAdOpened();
    
    void onAdLoaded();
}
