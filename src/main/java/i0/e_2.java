/*
 * Two-argument callback that stores one full set of arguments and later forwards them, with the
 * composer it receives, to one of two functions chosen by a. Both constructors fill the same
 * fields from differently ordered parameters; the first sets a to 0 and the second sets a to 1.
 * The integer second argument is unboxed and otherwise ignored.
 */
package i0;

import d0.x1_2;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import androidx.compose.foundation.gestures.Orientation;

public final class e_2 implements Function2 {
    public final int a;
    public final a0_2 b;
    public final w1.p_2 c;
    public final x1_2 d;
    public final i_2 e;
    public final int f;
    public final float p;
    public final w1.g_2 q;
    public final a0.i_2 r;
    public final boolean s;
    public final uu.d_2 t;
    public final q2.a_2 u;
    public final a0.p_2 v;
    public final x.i_2 w;
    public final q1.d_2 x;
    public final int y;
    public final int z_3;

    public e_2(w1.p_2 c, a0_2 b, x1_2 d, a0.i_2 r, boolean s, x.i_2 w, int f, float p, i_2 e, q2.a_2 u, uu.d_2 t, w1.g_2 q, a0.p_2 v, q1.d_2 x, int y, int z_3) {
        // Mode 0 forwards to s7.f_2.c.
        this.a = 0;
        Orientation orientation = Orientation.Vertical;
        this.c = c;
        this.b = b;
        this.d = d;
        this.r = r;
        this.s = s;
        this.w = w;
        this.f = f;
        this.p = p;
        this.e = e;
        this.u = u;
        this.t = t;
        this.q = q;
        this.v = v;
        this.x = x;
        this.y = y;
        this.z_3 = z_3;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.a) {
            case 0: {
                Orientation orientation = Orientation.Vertical;
                i1.s_2 composer = (i1.s_2) composerArg;
                ((Integer) changedArg).intValue();
                // The stored flags get their lowest bit set before conversion with i1.t_2.L, and
                // the default flags are converted too.
                int updatedFlags = i1.t_2.L(this.y | 1);
                int defaultFlags = i1.t_2.L(this.z_3);
                s7.f_2.c(this.p, this.f, updatedFlags, defaultFlags, this.r, this.v, this.d, this.e, this.b, composer, this.x, this.u, this.t, this.q, this.c, this.w, this.s);
                return Unit.INSTANCE;
            }
            default: {
                i1.s_2 composer = (i1.s_2) composerArg;
                ((Integer) changedArg).intValue();
                int updatedFlags = i1.t_2.L(this.y | 1);
                // Mode 1 converts only y | 1 and passes z_3 through unchanged.
                wu.a_2.c(this.p, this.f, updatedFlags, this.z_3, this.r, this.v, this.d, this.e, this.b, composer, this.x, this.u, this.t, this.q, this.c, this.w, this.s);
                return Unit.INSTANCE;
            }
        }
    }

    public e_2(a0_2 b, w1.p_2 c, x1_2 d, i_2 e, int f, float p, w1.g_2 q, a0.i_2 r, boolean s, uu.d_2 t, q2.a_2 u, a0.p_2 v, x.i_2 w, q1.d_2 x, int y, int z_3) {
        // Mode 1 forwards to wu.a_2.c.
        this.a = 1;
        this.b = b;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.p = p;
        this.q = q;
        this.r = r;
        this.s = s;
        this.t = t;
        this.u = u;
        this.v = v;
        this.w = w;
        this.x = x;
        this.y = y;
        this.z_3 = z_3;
    }
}
