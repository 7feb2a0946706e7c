/*
 * Holds a view, three lifecycle callbacks and a Compose boolean state, and hands that state to a
 * caller-supplied function during construction so the caller can keep or observe it.
 */
package app.listing;

import android.view.View;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.ui.IntCallback;

/**
 * Wraps a view, its destroy, pause and resume callbacks and a shared boolean state that starts
 * false.
 */
public final class ViewStateHolder implements StateMarker {
    public final MutableState state;
    public final Function0 onDestroy;
    public final Function0 onPause;
    public final Function0 onResume;
    public final View component;

    public ViewStateHolder(View view, Function1 function1) {
        // The short form fills each of the three callbacks with its own new IntCallback(1)
        // instance.
        this(view, new IntCallback(1), new IntCallback(1), new IntCallback(1), function1);
    }

    public ViewStateHolder(View view, Function0 function0, Function0 function02, Function0 function03, Function1 function1) {
        this.component = view;
        this.onDestroy = function0;
        this.onPause = function02;
        this.onResume = function03;
        // With structural equality, setting the same Boolean again does not count as a state
        // change.
        MutableState booleanState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.state = booleanState;
        // Runs synchronously and last, after every field is assigned, so the callback receives the
        // same state object this holder keeps.
        function1.invoke(booleanState);
    }
}
