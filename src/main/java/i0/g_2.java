/*
 * Adapter that exposes one a0_2 paging state through the z0 interface, with b choosing the
 * vertical axis. It reports the page count as a grid shape, scrolls to a page, and gives layout
 * measures from the state's current layout info.
 */
package i0;

import app.core2.m6_2;

import ui.animation.z0;

import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import androidx.compose.foundation.gestures.Orientation;

public final class g_2 implements z0 {
    public final a0_2 a_3;
    public final boolean b;

    public g_2(a0_2 state, boolean vertical) {
        this.a_3 = state;
        this.b = vertical;
    }

    @Override
    public final f3.d_2 e() {
        a0_2 state = this.a_3;
        // Vertical paging gives (count, 1); horizontal gives (1, count).
        if (this.b) {
            return new f3.d_2(state.m(), 1);
        }
        return new f3.d_2(1, state.m());
    }

    @Override
    public final Object f(int page, m6_2 continuation) {
        Object result = a0_2.t(this.a_3, page, continuation);
        // A suspension marker is passed back unchanged; any other result is replaced by Unit.
        if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return result;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final float b() {
        return a.a_2.i(this.a_3);
    }

    @Override
    public final float d() {
        a0_2 state = this.a_3;
        // The maximum scroll distance is computed by d0_2.a from the current layout and page
        // count.
        return (float) d0_2.a(state.l(), state.m());
    }

    @Override
    public final int a() {
        a0_2 state = this.a_3;
        // Vertical reads the low 32 bits of e(), horizontal the high 32 bits, the same axis split
        // d0_2.a uses.
        return (int) (state.l().e == Orientation.Vertical ? state.l().e() & 0xffffffffL : state.l().e() >> 32);
    }

    @Override
    public final int c() {
        a0_2 state = this.a_3;
        // Adds d to the negated f, the same two terms d0_2.a uses as end padding and start offset.
        return state.l().d + (-state.l().f);
    }
}
