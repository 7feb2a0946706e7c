/*
 * Replays one ScaffoldFactory.c call: the stored long, action and both flags are passed with
 * ComposerKt.L(1). The Integer in obj2 is only type-checked, so a null throws
 * NullPointerException.
 */
package app.core2;

import fu.Unit;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import uu.Function0;
import uu.Function2;

public final class SurfaceInvoker implements Function2 {
    public final long value;
    public final Function0 action;
    public final boolean flag;
    public final boolean secondFlag;

    public SurfaceInvoker(long j, Function0 function0, boolean flag, boolean secondFlag, int i) {
        this.value = j;
        this.action = function0;
        this.flag = flag;
        this.secondFlag = secondFlag;
    }

    /**
     * obj must be a Composer, otherwise the cast throws ClassCastException.
     */
    @Override // uu.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        int updatedFlags = ComposerKt.L(1);
        ScaffoldFactory.c(this.value, this.action, this.flag, this.secondFlag, composer, updatedFlags);
        return Unit.a;
    }
}
