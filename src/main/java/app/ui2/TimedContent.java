/*
 * Stores the arguments for a StyledContent call and replays them on invoke: mode 0 calls the
 * ContentComposables version, and any other mode calls the StyledComposables version.
 */
package app.ui2;

import fu.Unit;
import uu.Function2;

public final class TimedContent implements Function2 {
    public final Function2 content;
    public final int flags;
    public final int mode;
    public final long timeoutMillis;
    public final i3.q0_2 owner;

    /**
     * The parameter order differs from the fields: j goes to timeoutMillis, textStyle to owner,
     * function2 to content, i to flags and i2 to mode.
     */
    public TimedContent(long j, i3.q0_2 textStyle, Function2 function2, int i, int i2) {
        this.mode = i2;
        this.timeoutMillis = j;
        this.owner = textStyle;
        this.content = function2;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.mode) {
            case 0:
                i1.s_2 composer = (i1.s_2) obj;
                ((Number) obj2).intValue();
                // obj2 is unboxed but its value is unused; flags is passed on with bit 0 set.
                ContentComposables.StyledContent(this.timeoutMillis, this.owner, this.content, composer, i1.t_2.L(this.flags | 1));
                return Unit.INSTANCE;
            default:
                i1.s_2 composer2 = (i1.s_2) obj;
                ((Number) obj2).intValue();
                StyledComposables.StyledContent(this.timeoutMillis, this.owner, this.content, composer2, i1.t_2.L(this.flags | 1));
                return Unit.INSTANCE;
        }
    }
}
