/*
 * A ServiceConnection that, once the Custom Tabs service binds, wraps its IBinder as a b.d_2 and
 * hands a client to the subclass. setApplicationContext must be called before the connection
 * completes, otherwise onServiceConnected throws.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.IInterface;

public abstract class CustomTabsServiceConnection implements ServiceConnection {
    private Context mApplicationContext;

    public abstract void onCustomTabsServiceConnected(ComponentName componentName, CustomTabsClient customTabsClient);

    public void setApplicationContext(Context context) {
        this.mApplicationContext = context;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        Context applicationContext = this.mApplicationContext;
        if (applicationContext == null) {
            throw new IllegalStateException("Custom Tabs Service connected before an applicationcontext has been provided.");
        }
        // Reads a static field of the stub class; the value is not used.
        int ignored = b.c_2.a;

        b.d_2 callbackBinder;
        // A null binder is passed on as a null callbackBinder, not rejected.
        if (iBinder == null) {
            callbackBinder = null;
        } else {
            // In the same process the local object comes back directly; otherwise the raw binder
            // is wrapped in a new b.b_2 through its field a.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(b.d_2.h);
            if (queryLocalInterface != null && queryLocalInterface instanceof b.d_2) {
                callbackBinder = (b.d_2)queryLocalInterface;
            } else {
                b.b_2 proxy = new b.b_2();
                proxy.a = iBinder;
                callbackBinder = proxy;
            }
        }

        // ResultListener is the concrete CustomTabsClient given to the subclass, built from the
        // binder and the connected component.
        ResultListener client = new ResultListener(callbackBinder, componentName);
        onCustomTabsServiceConnected(componentName, client);
    }

    public Context getApplicationContext() {
        return mApplicationContext;
    }
}
