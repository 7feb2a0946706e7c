/*
 * Bundles many small no-argument actions over one MutableState, picked by kind. Most write a fixed
 * value (a SheetType or ChipType constant, TRUE, FALSE or null) or flip a Boolean, and return
 * Unit. Kinds 8, 9, 10, 14 and 21 to 24 instead read the state and return a value from it. The
 * state is the only data the cases share.
 */
package app.carsearch;

import androidx.compose.runtime.State;

import java.util.List;

import actions.ChipType;
import actions.SheetType;

public final class StateSetterAction implements kotlin.jvm.functions.Function0 {
    /**
     * Picks the case; any value not listed, such as 29 or a negative number, sets TRUE.
     */
    public final int kind;

    /**
     * Must hold a type matching the chosen kind: a Boolean for the toggles and kind 22,
     * LayoutCoordinates for 8, 23 and 24, a Function1 for 9 and 10, a Function0 for 14 and a List
     * for 21; a mismatch throws ClassCastException.
     */
    public final androidx.compose.runtime.MutableState state;

    public StateSetterAction(androidx.compose.runtime.MutableState mutableState, int i) {
        kind = i;
        state = mutableState;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                state.setValue(SheetType.CAR_SHEET);
                return kotlin.Unit.INSTANCE;
            case 1:
                state.setValue(ChipType.SORTING);
                return kotlin.Unit.INSTANCE;
            case 2:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 3:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 4:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 5:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 6:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 7:
                // The toggle reads the value and then writes its negation; a null stored value
                // makes unboxing throw NullPointerException. Kinds 27 and 28 do the same.
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 8:
                // Unlike kinds 23 and 24, kind 8 returns a null value as it is.
                return (androidx.compose.ui.layout.LayoutCoordinates) this.state.getValue();
            case 9:
                // Kinds 9 and 10 wrap the stored Function1 in a new lazy list or lazy grid
                // interval content on each call.
                return new androidx.compose.foundation.lazy.LazyListIntervalContent((kotlin.jvm.functions.Function1) this.state.getValue());
            case 10:
                return new androidx.compose.foundation.lazy.grid.LazyGridIntervalContent((kotlin.jvm.functions.Function1) this.state.getValue());
            case 11:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 12:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 13:
                state.setValue(null);
                return kotlin.Unit.INSTANCE;
            case 14:
                // Invokes the stored Function0 on every call and returns its result cast to
                // LazyLayoutItemProvider.
                return (androidx.compose.foundation.lazy.layout.LazyLayoutItemProvider) ((kotlin.jvm.functions.Function0) this.state.getValue()).invoke();
            case 15:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 16:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 17:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 18:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 19:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 20:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 21:
                State readableState = state;
                // Only kind 21 checks state itself for null, returning null instead of throwing.
                if (readableState != null) {
                    return (List) readableState.getValue();
                }
                return null;

            case 22:
                Boolean bool = (Boolean) state.getValue();
                // Returns the stored Boolean unchanged, null included.
                return bool;
            case 23:
                // Kinds 23 and 24 require a non-null value; a null one throws IllegalStateException.
                androidx.compose.ui.layout.LayoutCoordinates value = (androidx.compose.ui.layout.LayoutCoordinates) state.getValue();
                if (value != null) {
                    return value;
                }
                throw new IllegalStateException("Required value was null.");

            case 24:
                androidx.compose.ui.layout.LayoutCoordinates value2 = (androidx.compose.ui.layout.LayoutCoordinates) state.getValue();
                if (value2 != null) {
                    return value2;
                }
                throw new IllegalStateException("Required value was null.");
            case 25:
                state.setValue(Boolean.FALSE);
                return kotlin.Unit.INSTANCE;
            case 26:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
            case 27:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            case 28:
                state.setValue(Boolean.valueOf(!((Boolean) state.getValue()).booleanValue()));
                return kotlin.Unit.INSTANCE;
            default:
                state.setValue(Boolean.TRUE);
                return kotlin.Unit.INSTANCE;
        }
    }
}
