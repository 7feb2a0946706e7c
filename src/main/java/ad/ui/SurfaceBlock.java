/*
 * Replays a surface rendering with a visibility flag, a float, a modifier, a d2.w0_2 value, two
 * longs and a q1.d_2 content function. Kind 0 goes to AdComponentsKt.surfaceContainer and any
 * other kind to AppSurfaceKt.appSurface, with identical arguments.
 */
package ad.ui;

import app.surface.AppSurfaceKt;

import kotlin.Unit;

import kotlin.jvm.functions.Function2;

public final class SurfaceBlock implements Function2 {
    // 0 renders the ad surface container, 1 the shared app surface.
    public final int $kind;
    public final boolean $visible;
    public final float $shape;
    public final w1.p_2 $modifier;
    /**
     * Holds the constructor's color argument, despite its name.
     */
    public final d2.w0_2 $uiConfig;
    /**
     * $clip and $content hold the two longs in the order the constructor receives them.
     */
    public final long $clip;
    public final long $content;
    /**
     * Holds the q1.d_2 value passed as contentFunction.
     */
    public final q1.d_2 $contentColor;

    public SurfaceBlock(boolean visible, float shape, w1.p_2 modifier, d2.w0_2 color, long clip, long content, q1.d_2 contentFunction, int mask, int kind) {
        this.$kind = kind;
        this.$visible = visible;
        this.$shape = shape;
        this.$modifier = modifier;
        this.$uiConfig = color;
        this.$clip = clip;
        this.$content = content;
        this.$contentColor = contentFunction;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.$kind) {
            case 0:
                AdComponentsKt.surfaceContainer(this.$visible, this.$shape, this.$modifier, this.$uiConfig, this.$clip, this.$content, this.$contentColor, (i1.s_2) composer, i1.t_2.L(1573297));
                break;
            default:
                AppSurfaceKt.appSurface(this.$visible, this.$shape, this.$modifier, this.$uiConfig, this.$clip, this.$content, this.$contentColor, (i1.s_2) composer, i1.t_2.L(1573297));
                break;
        }
        return Unit.INSTANCE;
    }
}
