package app.ui;

import androidx.compose.runtime.DisposableEffectResult;

import app.carform.MaintenanceViewModel;

import kotlin.jvm.functions.Function1;

import signals.Signal;

// Disposal action chosen by kind, run on the given target.
public final class ActionRunnable implements DisposableEffectResult {
    /**
     * Selects which cast and cleanup dispose() performs; it must match the actual type of target, or
     * the cast throws ClassCastException.
     */
    public final int kind;
    public final Object target;

    public ActionRunnable(Object obj, int i10) {
        this.kind = i10;
        this.target = obj;
    }

    @Override
    public final void dispose() {
        int i10 = this.kind;
        Object obj = this.target;
        switch (i10) {
            case 7:
                ((MaintenanceViewModel) obj).setStatus(null);
                return;
            default:
                // Kind 9.
                ((Function1) obj).invoke(Signal.INSTANCE);
                return;
        }
    }
}
