package app.carsearch;

import androidx.compose.material3.SheetState;

public final class ClearStateOnError implements kotlin.jvm.functions.Function1 {

    public final int kind;

    public final SheetState controller;
    public final androidx.compose.runtime.MutableState primaryState;
    public final androidx.compose.runtime.MutableState secondaryState;

    public ClearStateOnError(SheetState b7State, androidx.compose.runtime.MutableState mutableState, androidx.compose.runtime.MutableState mutableState2, int i) {
        kind = i;
        controller = b7State;
        primaryState = mutableState;
        secondaryState = mutableState2;
    }

    @Override
    public final Object invoke(Object obj) {

        switch (kind) {
            case 0:
                Throwable error = (Throwable) obj;
                // Kind 0 clears both states to null whatever the throwable is, unless isVisible() is true.
                if (!controller.isVisible()) {
                    primaryState.setValue(null);
                    secondaryState.setValue(null);
                }
                return kotlin.Unit.INSTANCE;
            default:
                Throwable error2 = (Throwable) obj;
                // Kind 1 only resets both states to FALSE on completion without an error and when
                // isVisible() is false.
                if (error2 == null && !controller.isVisible()) {
                    Boolean bool = Boolean.FALSE;
                    primaryState.setValue(bool);
                    secondaryState.setValue(bool);
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
