/*
 * Creates a signal-generator object in one of two ways, both fed the stored context wrapped in an
 * ObjectWrapper, the stored creator and the same fixed integer. createFromModule loads a dynamite
 * module, instantiates the creator implementation by class name and asks it for the object.
 * createWith delegates the same arguments to a supplied RemoteCall. Failures on the module path
 * produce null, and getFallback also returns null.
 */
package app.ads2;

import android.content.Context;
import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.internal.ads.zzbum;
import com.google.android.gms.internal.ads.zzcec;
import com.google.android.gms.internal.ads.zzced;

import app.adsclient.LoaderException;
import com.google.android.gms.dynamic.ObjectWrapper;
import app.dynamite.ResultUtils;

import java.util.Objects;

public final class SignalGeneratorLoader extends SignalGeneratorBase
{
    public final Context context;
    public final zzbum signalGeneratorCreator;
    
    public SignalGeneratorLoader(final SignalGeneratorParams signalGeneratorParams, final Context context, final zzbum signalGeneratorCreator) {
        this.context = context;
        this.signalGeneratorCreator = signalGeneratorCreator;
        // The params object is not stored, but construction fails with NullPointerException when
        // it is null.
        Objects.requireNonNull(signalGeneratorParams);
    }
    
    @Override
    public final Object getFallback() {
        return null;
    }
    
    @Override
    public final Object createFromModule() {
        final Context context = this.context;
        final ObjectWrapper objectWrapper = new ObjectWrapper(context);
        zzced creator;
        try {
            try {
                // A failure to load the module or instantiate the class is rewrapped as
                // LoaderException, so the outer catch turns it into null.
                creator = zzcec.zzb((IBinder) ResultUtils.loadDynamiteModule(context).instantiate("com.google.android.gms.ads.DynamiteSignalGeneratorCreatorImpl"));
            }
            catch (final Exception ex) {
                throw new LoaderException(ex);
            }
            // Binder failures, a RemoteException or a NullPointerException here, give null rather
            // than an exception.
            return creator.zze(objectWrapper, this.signalGeneratorCreator, 260910000);
        }
        catch (final LoaderException | RemoteException | NullPointerException ex) {
            return null;
        }
    }
    
    @Override
    public final Object createWith(final RemoteCall remoteCall) {
        // No exception handling here; whatever the remote call throws reaches the caller.
        return remoteCall.callSignalGenerator(new ObjectWrapper(this.context), this.signalGeneratorCreator, 260910000);
    }
}
