/*
 * Adapts the x2_2 measurement interface onto a Play services zzez instance. Each call is delegated
 * to one zzez method and its result is returned unchanged. The bridge keeps no state besides the
 * wrapped service, so call order and threading follow whatever zzez requires.
 */
package consent;

import android.os.Bundle;

import com.google.android.gms.internal.measurement.zzez;

import java.util.List;
import java.util.Map;

import app.campaign2.x2_2;

/**
 * Forwards every call of the measurement interface to the Play services measurement implementation.
 */
public final class MeasurementBridge implements x2_2 {

    /**
     * Set once in the constructor; every method calls through it.
     */
    public final zzez mService;

    public MeasurementBridge(zzez service) {
        mService = service;
    }

    @Override
    public final void b(Bundle conditionalUserProperty, String packageName, String name) {
        // The Bundle arrives first here but is passed last, after packageName and name, to match
        // zzi's parameter order.
        mService.zzi(packageName, name, conditionalUserProperty);
    }

    @Override
    public final void c(Bundle conditionalUserProperty, String packageName, String name) {
        // Same reordering as in b: the Bundle moves from the first argument to the last.
        mService.zzm(packageName, name, conditionalUserProperty);
    }

    @Override
    public final List d(String origin, String packageName) {
        return mService.zzn(origin, packageName);
    }

    @Override
    public final Map e(String origin, String packageName, boolean includeInternal) {
        return mService.zzC(origin, packageName, includeInternal);
    }

    @Override
    public final String zzh() {
        return mService.zzA();
    }

    @Override
    public final String zzi() {
        return mService.zzB();
    }

    @Override
    public final String zzj() {
        return mService.zzy();
    }

    @Override
    public final String zzk() {
        return mService.zzx();
    }

    @Override
    public final long zzl() {
        return mService.zzz();
    }

    @Override
    public final void zzm(String name) {
        mService.zzu(name);
    }

    @Override
    public final void zzn(String name) {
        mService.zzv(name);
    }

    @Override
    public final void zzo(Bundle bundle) {
        mService.zzl(bundle);
    }

    @Override
    public final int zzr(String packageName) {
        return mService.zzF(packageName);
    }
}
