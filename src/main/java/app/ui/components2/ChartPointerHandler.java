/*
 * These are the coroutine handlers behind the chart's pointer input, and each one maps pointer x
 * positions to a selected index through a ChartSelectionHandler of its own kind. Kind 0 hands its
 * ChartSelectionHandler to v2_2.d. Any other kind wraps its ChartSelectionHandler in a
 * DragSettleCoroutine with a horizontal range read from the pointer scope, then runs it through
 * w2_2.f. Both return the coroutine suspension marker unchanged and Unit for any other result.
 */
package app.ui.components2;

import androidx.compose.ui.input.pointer.PointerInputEventHandler;
import androidx.compose.ui.input.pointer.PointerInputScope;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.datastore.v2_2;
import app.datastore.w2_2;

/**
 * Pointer input handlers of the chart. Kind 0 and the other kind install different gesture
 * detectors; both update the selected index through {@link ChartSelectionHandler}.
 */
public final class ChartPointerHandler implements PointerInputEventHandler {
    public final int kind;
    public final ChartGeometry geometry;
    public final i1.d1_2 selectedIndex;

    public ChartPointerHandler(ChartGeometry geometry, i1.d1_2 selectedIndex, int tag) {
        this.kind = tag;
        this.geometry = geometry;
        this.selectedIndex = selectedIndex;
    }

    @Override
    public final Object invoke(PointerInputScope scope, Continuation continuation) {
        switch (kind) {
            case 0: {
                ChartSelectionHandler handler = new ChartSelectionHandler(geometry, selectedIndex, 0);
                Object result = v2_2.d(scope, null, handler, continuation, 7);
                // A suspended result must be returned as it is so the coroutine can be resumed
                // later; any completed result is replaced by Unit.
                return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
            }
            default: {
                ChartSelectionHandler handler = new ChartSelectionHandler(geometry, selectedIndex, 1);
                r2.n0_2 pointerScope = (r2.n0_2) scope;
                pointerScope.getClass();
                // The range passed to DragSettleCoroutine is read from the pointer scope at the
                // moment the handler starts, not from geometry.
                float rangeX = x2.l_2.v(pointerScope).K.f();
                DragSettleCoroutine coroutine = new DragSettleCoroutine(handler, rangeX, null);
                Object result = w2_2.f(scope, coroutine, continuation);
                CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
                Object unit = Unit.INSTANCE;
                // These two steps reduce to the same rule as kind 0: the marker when suspended,
                // and Unit otherwise.
                if (result != suspended) {
                    result = unit;
                }
                return result == suspended ? result : unit;
            }
        }
    }
}
