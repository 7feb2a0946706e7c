/*
 * Shared constants and helpers for a0_2-based paging state. Function a computes the largest scroll
 * distance from a layout info and a page count. Function b creates or restores a c_2 through the
 * composer, caching its factory until an input changes and then installing the current count
 * supplier.
 */
package i0;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.gestures.Orientation;

public abstract class d0_2 {
    public static final float a = 56;
    public static final c0_2 b = new c0_2();
    /**
     * Default layout info with every size and offset zero, an empty b0_2 result and the
     * fixed-density c0_2.
     */
    public static final t_2 c = new t_2(0, 0, 0, 0, 0, 0, a0.o_2.c, new b0_2(), fv.c0_2.b(ju.i_2.a), b, v3.b_2.b(0, 0, 15));

    public static final long a(t_2 layoutInfo, int pageCount) {
        int spacing = layoutInfo.c;
        // Each page takes its size b plus spacing c; with 3 pages, b 100 and spacing 10, this is
        // 330.
        long contentSize = (long) pageCount * (layoutInfo.b + spacing);
        int startOffset = -layoutInfo.f;
        int endPadding = layoutInfo.d;
        // The trailing spacing is removed and both paddings are added; with f and d zero, 330 - 10
        // = 320.
        long maxScroll = contentSize + startOffset + endPadding - spacing;
        // The main-axis viewport size is the high 32 bits of e() when horizontal and the low 32
        // bits otherwise.
        int viewportSize = (int) (layoutInfo.e == Orientation.Horizontal ? layoutInfo.e() >> 32 : layoutInfo.e() & 0xffffffffL);
        // With viewport 100 and value v from w5.p_2.j, the distance is 320 - (100 - v), so 220 +
        // v.
        long distance = maxScroll - (viewportSize - w5.p_2.j(layoutInfo.n.a(viewportSize, layoutInfo.b, startOffset, endPadding), 0, viewportSize));
        // A negative distance, when content is shorter than the viewport, is reported as 0.
        if (distance < 0L) {
            return 0L;
        }
        return distance;
    }

    public static final c_2 b(int initialPage, Function0<Integer> countProvider, i1.s_2 composer, int changedFlags, int defaultFlags) {
        // Bit 1 of defaultFlags means no page was given, so page 0 is used.
        if ((defaultFlags & 1) != 0) {
            initialPage = 0;
        }
        s7.e_2 saver = c_2.J;
        // the cached factory is replaced whenever one of the inputs changed
        boolean changed = ((((changedFlags & 14) ^ 6) > 4 && composer.d(initialPage)) || (changedFlags & 6) == 4)
                | ((((changedFlags & 112) ^ 48) > 32 && composer.c(0.0f)) || (changedFlags & 48) == 32)
                | ((((changedFlags & 896) ^ 384) > 256 && composer.f(countProvider)) || (changedFlags & 384) == 256);
        Object cached = composer.P();
        // Each three-bit group of changedFlags (masks 14, 112, 896) covers one input, and the
        // non-short-circuit | makes every composer check run even after one has reported a change.
        if (changed || cached == i1.n_2.a) {
            cached = new dr.e_2(initialPage, countProvider, 2);
            composer.m0(cached);
        }
        // The state is restored with saver J, or built by the cached factory when nothing is
        // saved.
        c_2 state = (c_2) t1.m_2.c(new Object[0], saver, (Function0) cached, composer, 0);
        // Installs the caller's current supplier every time, so a restored state never keeps a
        // stale count source.
        state.I.setValue(countProvider);
        return state;
    }
}
