package app.ui;

import android.content.Context;
import android.view.View;

import androidx.lifecycle.q_2;
import androidx.lifecycle.u_2;
import androidx.lifecycle.w_2;

import ads.AdRepository;

import app.work.NavigationHelper;
import app.functions.convert.ActionListener;
import androidx.compose.runtime.MutableState;
import app.functions.convert.ReadableState;
import androidx.navigation.NavBackStackEntry;
import app.measure.MeasureRegistry;

import drag.DragHandler;
import drag.DragHost;
import drag.DragInfo;
import drag.DragNode;
import drag.DragState;
import drag.DragTarget;

import functions.Lambda1;

import insets.InsetsHolder;

import interaction.InteractionSink;
import interaction.PressCancel;
import interaction.PressStart;

import java.util.List;
import java.util.WeakHashMap;

import messaging.receivers.FirebaseMessagingReceiver;

import navhost.EntryNavigator;
import navhost.EntryObserver;

import navigation.NavigationBackDispatcher;

import observers.LifecycleWatcher;

import platform.ConfigCallbacks;
import platform.TrimMemoryCallbacks;

import androidx.compose.runtime.changelist.Operation;

import viewsupport.InsetsAnimationSupport;
import viewsupport.ViewSupport;

// Cleanup action chosen by kind, detaching the second object from the first.
public final class LifecycleRunnable implements ActionListener {
    /**
     * Selects which detach run() performs; first and second must have the types that case casts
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
    public final void run() {
        int i10 = this.kind;
        Object obj3 = this.second;
        Object obj2 = this.first;
        switch (i10) {
            case 0:
                ((NavigationBackDispatcher) obj2).removeCallback((BackCallbackA) obj3);
                return;
            case 1:
                ((NavigationBackDispatcher) obj2).removeCallback((BackCallbackHandler) obj3);
                return;
            case 2:
                {
                    InsetsHolder insetsHolder = (InsetsHolder) obj2;
                    View view = (View) obj3;
                    // The counter is shared, so listeners are removed only when the last user
                    // releases it; earlier releases just decrement.
                    if (--insetsHolder.accessCount == 0) {
                        WeakHashMap registry = ViewSupport.registry;
                        InsetsAnimationSupport.setAnimationCallback(view, null);
                        ViewSupport.setOnApplyInsetsListener(view, null);
                        view.removeOnAttachStateChangeListener(insetsHolder.attachListener);
                    }
                    return;
                }
            case 3:
                ((q_2) obj2).b((u_2) obj3);
                return;
            case 4:
                ((AdRepository) obj2).observers.remove(obj3);
                return;
            case 5:
                // Cancels and clears only if this owner is still the active one, so a newer
                // registration is left alone.
                if (NavigationHelper.active == obj2) {
                    Operation operation = (Operation) obj3;
                    if (operation != null) {
                        operation.cancel(true);
                    }
                    NavigationHelper.active = null;
                }
                return;
            case 6:
                {
                    MutableState pressState = (MutableState) obj2;
                    // A press in progress is reported as cancelled before the state is cleared;
                    // with no sink the cancel is not sent but the state is still cleared.
                    PressStart press = (PressStart) pressState.getValue();
                    if (press != null) {
                        PressCancel pressCancel = new PressCancel(press);
                        InteractionSink sink = (InteractionSink) obj3;
                        if (sink != null) {
                            sink.emit(pressCancel);
                        }
                        pressState.setValue(null);
                    }
                    return;
                }
            case 7:
                ((MeasureRegistry) obj2).listeners.remove((Lambda1) obj3);
                return;
            case 8:
                ((w_2) obj2).getLifecycle().b((LifecycleWatcher) obj3);
                return;
            case 9:
                {
                    DragHost dragHost = (DragHost) obj2;
                    DragHandler dragHandler = (DragHandler) obj3;
                    dragHost.handlers.remove(dragHandler);
                    return;
                }
            case 10:
                {
                    DragState dragState = (DragState) obj2;
                    DragState child = (DragState) obj3;
                    dragState.children.remove(child);
                    return;
                }
            case 11:
                {
                    DragState dragState = (DragState) obj2;
                    DragNode dragNode = (DragNode) obj3;
                    // With no drag info yet there is no target to remove, so nothing happens.
                    DragInfo info = (DragInfo) dragNode.state.getValue();
                    if (info != null) {
                        DragTarget target = info.target;
                        dragState.targets.remove(target);
                    }
                    return;
                }
            case 12:
                {
                    DragState dragState = (DragState) obj2;
                    DragTarget target = (DragTarget) obj3;
                    dragState.targets.remove(target);
                    return;
                }
            case 13:
                ((NavBackStackEntry) obj2).owner.observers.remove((EntryObserver) obj3);
                return;
            case 14:
                // Every entry in the current list is marked complete on the navigator's state.
                for (NavBackStackEntry entry : (List<NavBackStackEntry>) ((ReadableState) obj2).getValue()) {
                    ((EntryNavigator) obj3).getState().markComplete(entry);
                }
                return;
            case 15:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((ConfigCallbacks) obj3);
                return;
            case 16:
                ((Context) obj2).getApplicationContext().unregisterComponentCallbacks((TrimMemoryCallbacks) obj3);
                return;
            default:
                ((Context) obj2).unregisterReceiver((FirebaseMessagingReceiver) obj3);
                return;
        }
    }
}
