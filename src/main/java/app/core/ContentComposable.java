/*
 * Two-argument callback that calls BottomBarContent2.NavigationItemIcon with its stored flag,
 * three resource ids, click callback and modifier. It uses the composer given as the first
 * argument.
 */
package app.core;

public final class ContentComposable implements uu.f_2 {
    public final boolean enabled;
    public final int titleRes;
    public final int subtitleRes;
    public final int iconRes;
    public final uu.a_2 onClick;
    public final w1.p_2 modifier;
    public final int flags;

    public ContentComposable(boolean z, int i2, int i3, int i4, uu.a_2 function0, w1.p_2 modifier2, int i5) {
        this.enabled = z;
        this.titleRes = i2;
        this.subtitleRes = i3;
        this.iconRes = i4;
        this.onClick = function0;
        this.modifier = modifier2;
        this.flags = i5;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        ((Integer) obj2).intValue();
        // The incoming integer is ignored; the stored flags get bit 0 set before passing through
        // i1.t_2.L.
        BottomBarContent2.NavigationItemIcon(this.enabled, this.titleRes, this.subtitleRes, this.iconRes, this.onClick, this.modifier, (i1.s_2) obj, i1.t_2.L(this.flags | 1));
        return fu.d0_2.a;
    }
}
