/*
 * Pairs a service binder with the callback stub registered for it, and sends string actions to the
 * service one at a time.
 */
package app.customtabs;

import android.content.ComponentName;
import android.os.Bundle;
import android.os.RemoteException;

public final class CustomTabsSession {
    public final CustomTabsCallbackStub callback;
    public final ComponentName componentName;
    /**
     * Guards sendAction, so calls from different threads on one session never overlap.
     */
    public final Object lock = new Object();
    public final b.d_2 service;

    public CustomTabsSession(b.d_2 service, CustomTabsCallbackStub customTabsCallbackStub, ComponentName componentName) {
        this.service = service;
        this.callback = customTabsCallbackStub;
        this.componentName = componentName;
    }

    /**
     * Passes the stub, the string and an empty Bundle to S; a RemoteException ends the call
     * silently, so the caller gets no sign of failure.
     */
    public final void sendAction(String str) {
        Bundle bundle = new Bundle();
        synchronized (this.lock) {
            try {
                b.d_2 service = this.service;
                CustomTabsCallbackStub customTabsCallbackStub = this.callback;
                ((b.b_2) service).S(customTabsCallbackStub, str, bundle);
            }
            catch (RemoteException unused) {
                return;
            }
        }
    }
}
