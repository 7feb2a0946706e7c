/*
 * Reads the current float from a Compose FloatState on every invoke and returns it boxed as a
 * Float, so the state read happens only when the value is requested.
 */
package app.chart;

import kotlin.jvm.functions.Function0;
import androidx.compose.runtime.FloatState;

public final class FloatValueSupplier implements Function0 {
    public final int mode;
    public final FloatState state;
    @Override
    public final Object invoke() {
        Float p;
        // Both mode cases read the same state in the same way.
        switch (this.mode) {
            case 0:{
                p = ((Number) this.state.getValue()).floatValue();
                break;
            }
            default:{
                p = ((Number) this.state.getValue()).floatValue();
                break;
            }
        }
        return p;
    }

    public FloatValueSupplier(final FloatState state, final int mode) {
        this.mode = mode;
        this.state = state;
    }
}
