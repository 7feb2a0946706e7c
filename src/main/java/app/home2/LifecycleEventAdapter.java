package app.home2;

import account.edit.LifecycleCreateEvent;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;
import app.listing.ViewStateHolder;
import androidx.navigation.NavBackStackEntry;
import collections.CollectionUtils;
import java.util.ArrayList;
import kotlin.jvm.functions.Function1;
import navigation3.ItemState;
import navigation.ScreenLifecycleHolder;
import receiver.ReceiverState;

/**
 * One observer type serving four targets; kind decides how target is cast, so a mismatched target
 * fails with ClassCastException on the first event.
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
            case 1: {
                ReceiverState receiverState = (ReceiverState) this.target;
                // Only start and stop flip the flag, so it reads true between ON_START and ON_STOP
                // and events like ON_RESUME leave it unchanged.
                if (event == Lifecycle.Event.ON_START) {
                    receiverState.isStarted = true;
                } else if (event == Lifecycle.Event.ON_STOP) {
                    receiverState.isStarted = false;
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
            default: {
                ScreenLifecycleHolder lifecycleHolder = (ScreenLifecycleHolder) this.target;
                // The holder records the host state even when no graph is set, so it is current
                // once one is.
                lifecycleHolder.lifecycleState = event.getTargetState();
                // Entries only follow the host lifecycle once a graph is set.
                if (lifecycleHolder.graph != null) {
                    // Iterating a copy means entries added or removed by updateState do not
                    // disturb this loop.
                    ArrayList entries = CollectionUtils.toArrayList(lifecycleHolder.backStack);
                    int size = entries.size();
                    int i = 0;
                    while (i < size) {
                        Object item = entries.get(i);
                        i++;
                        NavBackStackEntry entry = (NavBackStackEntry) item;
                        ItemState state = entry.state;
                        // Both the entry and its item state receive the same target state before
                        // updateState recomputes it.
                        state.entry.lifecycleState = event.getTargetState();
                        state.hostLifecycleState = event.getTargetState();
                        state.updateState();
                    }
                }
                return;
            }
        }
    }
}
