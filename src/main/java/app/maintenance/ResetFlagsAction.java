/*
 * An action that writes two Compose mutable states in one call, with kind choosing the pair of
 * values; neither state is read first.
 */
package app.maintenance;

import androidx.compose.runtime.MutableState;

public final class ResetFlagsAction implements kotlin.jvm.functions.Function0 {
    public final MutableState flagState;
    public final int kind;
    public final MutableState valueState;

    /**
     * kind is stored as given; 0 to 4 have their own branches and any other value falls to the
     * default.
     */
    public ResetFlagsAction(MutableState mutableState, MutableState mutableState2, int i7) {
        this.kind = i7;
        this.flagState = mutableState;
        this.valueState = mutableState2;
    }

    private final Object invoke$lambda$0() {
        switch (this.kind) {
            // Kinds 0 and 3 lower the flag to false and raise the value to true.
            case 0:
                this.flagState.setValue(Boolean.FALSE);
                this.valueState.setValue(Boolean.TRUE);
                break;
            // Kinds 1 and 2 lower the flag to false and clear the value to null.
            case 1:
                this.flagState.setValue(Boolean.FALSE);
                this.valueState.setValue(null);
                break;
            case 2:
                this.flagState.setValue(Boolean.FALSE);
                this.valueState.setValue(null);
                break;
            case 3:
                this.flagState.setValue(Boolean.FALSE);
                this.valueState.setValue(Boolean.TRUE);
                break;
            // Kind 4 and the default clear both states to null, so a reader of the flag as a
            // Boolean must allow null.
            case 4:
                this.flagState.setValue(null);
                this.valueState.setValue(null);
                break;
            default:
                this.flagState.setValue(null);
                this.valueState.setValue(null);
                break;
        }
        return kotlin.Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        return invoke$lambda$0();
    }
}
