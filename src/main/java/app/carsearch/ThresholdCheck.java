/*
 * Reports whether a float state has fallen to a threshold just above minus offset, with kind
 * choosing a margin of 4 or 12.
 */
package app.carsearch;

import androidx.compose.runtime.MutableFloatState;
import kotlin.jvm.functions.Function0;

public final class ThresholdCheck implements Function0 {
    public final float offset;
    public final MutableFloatState state;
    public final int kind;

    public ThresholdCheck(float offset, MutableFloatState state, int kind) {
        this.kind = kind;
        this.offset = offset;
        this.state = state;

    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                // Example: offset 100 gives -96, so -97 returns true and -95 false. The other kind
                // uses -88 for the same offset.
                return state.getFloatValue() <= (-offset) + 4;
            default:
                return state.getFloatValue() <= (-offset) + 12;
        }
    }

}
