/*
 * Sets a MutableState once the SheetState reports it is not visible, given a possibly null
 * Throwable. Modes 0, 1 and any unlisted value write null, and mode 2 writes Boolean.FALSE. Only
 * mode 0 ignores the Throwable.
 */
package app.carsearch;

import androidx.compose.material3.SheetState;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueResetHandler implements Function1 {
    public final int mode;
    public final SheetState job;
    public final androidx.compose.runtime.MutableState state;

    public ValueResetHandler(SheetState job, androidx.compose.runtime.MutableState state, int mode) {
        this.mode = mode;
        this.job = job;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.mode;
        // The cast happens before the switch, so a non-Throwable argument fails here in every
        // mode, while null passes it.
        Throwable th = (Throwable) obj;
        switch (i) {
            case 0:
                if (!this.job.isVisible()) {
                    this.state.setValue(null);
                }
                return Unit.INSTANCE;
            case 1:
                // In the other modes nothing changes unless th is null and isVisible() returns false.
                if (th == null && !this.job.isVisible()) {
                    this.state.setValue(null);
                    break;
                }
                break;
            case 2:
                if (th == null) {
                    if (!this.job.isVisible()) {
                        // Mode 2 stores Boolean.FALSE rather than null, so its state must accept a
                        // Boolean.
                        this.state.setValue(Boolean.FALSE);
                        break;
                    }
                }
                break;
            default:
                if (th == null && !this.job.isVisible()) {
                    this.state.setValue(null);
                    break;
                }
        }
        return Unit.INSTANCE;
    }
}
