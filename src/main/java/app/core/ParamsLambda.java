/*
 * Callback with two modes set by its constructor. Mode 0 calls
 * BottomBarContent2.NavigationItemLabel and mode 1 calls ne.b_2.c, both with the composer from the
 * first argument and the stored ids, callback and modifier.
 */
package app.core;

public final class ParamsLambda implements uu.f_2 {
    public final int mode;
    public final int titleRes;
    public final int subtitleRes;
    public final uu.a_2 onClick;
    public final w1.p_2 action;
    public final int modifierFlags;

    public ParamsLambda(int i2, int i3, uu.a_2 function0, w1.p_2 modifier2, int i4) {
        this.mode = 0;
        this.titleRes = i2;
        this.subtitleRes = i3;
        this.onClick = function0;
        this.action = modifier2;
        this.modifierFlags = i4;
    }

    /**
     * Parameter order differs from the first constructor: the modifier comes first, the first int
     * goes to titleRes and the second to subtitleRes.
     */
    public ParamsLambda(w1.p_2 modifier2, int i2, uu.a_2 function0, int i3, int i4) {
        this.mode = 1;
        this.action = modifier2;
        this.titleRes = i2;
        this.onClick = function0;
        this.subtitleRes = i3;
        this.modifierFlags = i4;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i2 = this.mode;
        uu.a_2 function0 = this.onClick;
        int i3 = this.modifierFlags;
        int i4 = this.subtitleRes;
        int i5 = this.titleRes;
        w1.p_2 modifier2 = this.action;
        switch (i2) {
            case 0:
                ((Integer) obj2).intValue();
                // Mode 0 sets bit 0 on modifierFlags before i1.t_2.L. Mode 1 below sets it on
                // subtitleRes instead and passes modifierFlags unchanged.
                BottomBarContent2.NavigationItemLabel(i5, i4, i1.t_2.L(i3 | 1), (i1.s_2) obj, function0, modifier2);
                break;
            default:
                ((Integer) obj2).intValue();
                ne.b_2.c(i5, i1.t_2.L(i4 | 1), i3, (i1.s_2) obj, function0, modifier2);
                break;
        }
        return fu.d0_2.a;
    }
}
