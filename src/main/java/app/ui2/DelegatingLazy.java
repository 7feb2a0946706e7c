/*
 * Implements y2_2 by forwarding each of its four methods, with arguments unchanged, to the y2_2
 * held in delegate.
 */
package app.ui2;

import d0.y2_2;
import v3.c_2;
import v3.m_2;

public final class DelegatingLazy implements y2_2 {
    public final i1.g1_2 delegate;

    public DelegatingLazy(y2_2 initial) {
        this.delegate = i1.t_2.B(initial);
    }

    @Override
    public final int a(c_2 density) {
        // The held value is read again on every call rather than cached, so each result follows
        // what delegate holds at that moment.
        return ((y2_2) this.delegate.getValue()).a(density);
    }

    @Override
    public final int b(c_2 density, m_2 direction) {
        return ((y2_2) this.delegate.getValue()).b(density, direction);
    }

    @Override
    public final int c(c_2 density, m_2 direction) {
        return ((y2_2) this.delegate.getValue()).c(density, direction);
    }

    @Override
    public final int d(c_2 density) {
        return ((y2_2) this.delegate.getValue()).d(density);
    }
}
