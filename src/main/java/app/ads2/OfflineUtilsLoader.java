/*
 * Creates an offline-utilities object in one of two ways, both fed the stored context wrapped in
 * an ObjectWrapper, the stored creator and the same fixed integer. createFromModule loads a
 * dynamite module, instantiates the creator implementation by class name and asks it for the
 * object. createWith delegates the same arguments to a supplied RemoteCall. Failures on the module
 * path produce null, and getFallback also returns null.
 */
package app.ads2;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbum;
import com.google.android.gms.internal.ads.zzbyk;
import com.google.android.gms.internal.ads.zzbyl;

import app.adsclient.LoaderException;
import com.google.android.gms.dynamic.ObjectWrapper;
import app.dynamite.ResultUtils;

public final class OfflineUtilsLoader extends SignalGeneratorBase
{
    public final Context context;
    public final zzbum offlineUtilsCreator;
    
    /**
     * Only the context and creator are kept; the params argument is not stored or checked.
     */
    public OfflineUtilsLoader(final SignalGeneratorParams signalGeneratorParams, final Context context, final zzbum offlineUtilsCreator) {
        this.context = context;
        this.offlineUtilsCreator = offlineUtilsCreator;
    }
    
    @Override
    public final Object getFallback() {
        return null;
    }
    
    @Override
    public final Object createFromModule() {
        final Context context = this.context;
        final ObjectWrapper objectWrapper = new ObjectWrapper(context);
        zzbyl creator;
        try {
            try {
                // Any exception from loading or instantiating is rewrapped as LoaderException, so
                // the outer catch handles it in the same way.
                creator = zzbyk.zzb((IBinder) ResultUtils.loadDynamiteModule(context).instantiate("com.google.android.gms.ads.DynamiteOfflineUtilsCreatorImpl"));
            }
            catch (final Exception ex) {
                throw new LoaderException(ex);
            }
            // A RemoteException from the binder call or a NullPointerException also ends in null
            // instead of propagating.
            return creator.zze(objectWrapper, this.offlineUtilsCreator, 260910000);
        }
        catch (final LoaderException | RemoteException | NullPointerException ex) {
            return null;
        }
    }
    
    @Override
    public final Object createWith(final RemoteCall remoteCall) {
        // Unlike createFromModule, nothing is caught here, so exceptions from the remote call
        // reach the caller.
        return remoteCall.callOfflineUtils(new ObjectWrapper(this.context), this.offlineUtilsCreator, 260910000);
    }
}
