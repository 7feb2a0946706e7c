/*
 * Holds the service binder and component name of a bound Custom Tabs service, and opens sessions
 * on it. The static getPackageName finds a browser package that offers the Custom Tabs service.
 * newSession registers a fresh callback stub with the service and wraps the binder and the stub in
 * a CustomTabsSession.
 */
package app.customtabs;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.util.Log;

import java.util.ArrayList;

public abstract class CustomTabsClient {
    public final b.d_2 callbackBinder;
    public final ComponentName componentName;

    public CustomTabsClient(b.d_2 callbackBinder, ComponentName componentName) {
        this.callbackBinder = callbackBinder;
        this.componentName = componentName;
    }

    /**
     * Only the default handler for an http VIEW intent is tried, so the list holds at most one
     * package. For example, if the default resolves to package P and a service intent limited to P
     * resolves, the method returns P; otherwise it returns null.
     */
    public static String getPackageName(final Context context) {
        final PackageManager packageManager = context.getPackageManager();
        ArrayList<String> list = new ArrayList<String>();
        final Intent intent = new Intent("android.intent.action.VIEW", Uri.parse("http://"));
        final ResolveInfo resolveActivity = packageManager.resolveActivity(intent, 0);
        if (resolveActivity != null) {
            final String packageName = resolveActivity.activityInfo.packageName;
            list = new ArrayList<String>(list.size() + 1);
            list.add(packageName);
        }
        final Intent intent2 = new Intent("android.support.customtabs.action.CustomTabsService");
        for (final String next : list) {
            intent2.setPackage(next);
            if (packageManager.resolveService(intent2, 0) != null) {
                return next;
            }
        }
        // From API 30, package visibility can hide other apps unless the manifest declares them,
        // so an empty result there gets a warning.
        if (Build.VERSION.SDK_INT >= 30) {
            Log.w("CustomTabsClient", "Unable to find any Custom Tabs packages, you may need to add a <queries> element to your manifest. See the docs for CustomTabsClient#getPackageName.");
        }
        return null;
    }

    public final CustomTabsSession newSession(CustomTabsCallback callback) {
        b.d_2 callbackBinder = this.callbackBinder;
        CustomTabsCallbackStub source = new CustomTabsCallbackStub(callback);
        boolean z = false;
        try {
            // A RemoteException leaves z false, so a failed call and a false answer both end in
            // null.
            z = ((b.b_2)callbackBinder).z(source);
        }
        catch (RemoteException unused) {}
        if (!z) {
            return null;
        }
        // The session keeps the same stub that was just registered, and passes it along with each
        // later call.
        return new CustomTabsSession(callbackBinder, source, this.componentName);
    }
}
