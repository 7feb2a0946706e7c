package app.listing;

import app.config.ViewConfig;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import app.ui.IntCallback;

/**
 * Wraps a config, three callbacks and a shared boolean state that starts false.
 */
public final class ViewStateHolder implements StateMarker {
    public final MutableState state;
    public final Function0 primaryCallback;
    public final Function0 secondaryCallback;
    public final Function0 tertiaryCallback;
    public final ViewConfig config;

    /**
     * All three callbacks default to IntCallback(1).
     */
    public ViewStateHolder(ViewConfig viewConfig, Function1 function1) {
        this(viewConfig, new IntCallback(1), new IntCallback(1), new IntCallback(1), function1);
    }

    public ViewStateHolder(ViewConfig viewConfig, Function0 function0, Function0 function02, Function0 function03, Function1 function1) {
        this.config = viewConfig;
        this.primaryCallback = function0;
        this.secondaryCallback = function02;
        this.tertiaryCallback = function03;
        // State is created before function1 runs, so the callback receives the same instance the
        // holder keeps.
        MutableState booleanState = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
        this.state = booleanState;
        // Runs inside the constructor, so function1 must not rely on this holder being fully
        // built.
        function1.invoke(booleanState);
    }
}
