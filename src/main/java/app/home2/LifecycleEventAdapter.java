package app.home2;

import account.edit.LifecycleCreateEvent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.listing.ViewStateHolder;
import kotlin.jvm.functions.Function1;

/**
 * One observer type serving two targets; kind decides how target is cast, so a mismatched target
 * fails with ClassCastException on the first event. Kinds 1 (a receiver's started flag) and 3
 * (navigation's NavController observer of the host lifecycle) were library observers merged in by
 * R8 that nothing of the app builds; they are dropped.
 */
public final class LifecycleEventAdapter implements LifecycleEventObserver {
    public final int kind;
    public final Object target;

    public LifecycleEventAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        switch (this.kind) {
            case 0: {
                Function1 onResult = (Function1) this.target;
                // Only ON_CREATE is forwarded; every other event is ignored.
                if (event == Lifecycle.Event.ON_CREATE) {
                    onResult.invoke(LifecycleCreateEvent.INSTANCE);
                }
                return;
            }
            case 2: {
                ViewStateHolder holder = (ViewStateHolder) this.target;
                // Events other than resume, pause and destroy are deliberately dropped.
                switch (event) {
                    case ON_RESUME:
                        holder.onResume.invoke();
                        break;
                    case ON_PAUSE:
                        holder.onPause.invoke();
                        break;
                    case ON_DESTROY:
                        holder.onDestroy.invoke();
                        break;
                    default:
                        break;
                }
                return;
            }
        }
    }
}
