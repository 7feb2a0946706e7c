/*
 * Placeholder layout-result implementation with zero width and height, the map from gu.r_2.a and a
 * c() that does nothing; d0_2 uses it in its default layout info.
 */
package i0;

import java.util.Map;

import v2.s0_2;

public final class b0_2 implements s0_2 {
    @Override
    public final int getHeight() {
        return 0;
    }

    @Override
    public final Map b() {
        return gu.r_2.a;
    }

    @Override
    public final int getWidth() {
        return 0;
    }

    @Override
    public final void c() {
    }
}
