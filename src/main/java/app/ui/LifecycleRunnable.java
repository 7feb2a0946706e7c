/*
 * Undoes a registration when a Compose disposable effect ends: dispose switches on kind and
 * removes second from first, as an observer from a Lifecycle or an owner's lifecycle, component
 * callbacks from the application context, or a receiver from a Context. Kind 6 instead cancels a
 * press still in progress.
 */
package app.ui;

import android.content.BroadcastReceiver;
import android.content.ComponentCallbacks;
import android.content.ComponentCallbacks2;
import android.content.Context;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.interaction.PressInteraction;
import androidx.compose.runtime.DisposableEffectResult;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

// Cleanup action chosen by kind, detaching the second object from the first.
public final class LifecycleRunnable implements DisposableEffectResult {
    /**
     * Selects which detach dispose() performs; first and second must have the types that case casts
     * to.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public LifecycleRunnable(int i10, Object obj, Object obj2) {
        this.kind = i10;
        this.first = obj;
        this.second = obj2;
    }

    @Override
    public final void dispose() {
        int i10 = this.kind;
        Object obj3 = this.second;
        Object obj2 = this.first;
        switch (i10) {
            case 3:
                ((Lifecycle) obj2).removeObserver((LifecycleObserver) obj3);
                return;
            case 6:
                {
                    // first holds the current press and second the interaction source; with no
                    // press held, nothing happens.
                    MutableState pressState = (MutableState) obj2;
                    PressInteraction.Press press = (PressInteraction.Press) pressState.getValue();
                    if (press != null) {
                        PressInteraction.Cancel pressCancel = new PressInteraction.Cancel(press);
                        MutableInteractionSource sink = (MutableInteractionSource) obj3;
                        // A null source skips the emit, but the press is still cleared below.
                        if (sink != null) {
                            // tryEmit does not suspend and its result is not checked, so a Cancel
                            // that cannot be delivered is dropped.
                            sink.tryEmit(pressCancel);
                        }
                        pressState.setValue(null);
                    }
                    return;
                }
            case 8:
                ((LifecycleOwner) obj2).getLifecycle().removeObserver((LifecycleObserver) obj3);
                return;
            // Kinds 15 and 16 unregister from the application context, not from the Context passed
            // in as first.
            case 15:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks) obj3);
                return;
            case 16:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((ComponentCallbacks2) obj3);
                return;
            // Every kind not matched above, not just one value, unregisters a BroadcastReceiver
            // from first itself.
            default:
                ((Context) obj2).unregisterReceiver((BroadcastReceiver) obj3);
                return;
        }
    }
}
