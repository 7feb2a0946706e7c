/*
 * A lifecycle observer for a HostActivity with two behaviours chosen by kind. Kind 0 cancels
 * pending input events on the window's decor view when the owner stops, and every other kind
 * forwards each event to HostActivity.onLifecycleEvent.
 */
package app.ui.systembar;

import android.view.View;
import android.view.Window;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class StopInputCanceller implements LifecycleEventObserver {
    public final int kind;
    public final HostActivity activity;

    public StopInputCanceller(HostActivity hostActivity, int i) {
        this.kind = i;
        this.activity = hostActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event it) {
        switch (this.kind) {
            case 0:
                if (it == Lifecycle.Event.ON_STOP) {
                    Window window = this.activity.getWindow();
                    // peekDecorView returns null rather than creating the decor view, so a window
                    // that never built one is skipped.
                    View decorView = window == null ? null : window.peekDecorView();
                    if (decorView != null) {
                        decorView.cancelPendingInputEvents();
                        return;
                    }
                    return;
                }
                return;
            default:
                HostActivity.onLifecycleEvent(this.activity, source, it);
                break;
        }
    }
}
