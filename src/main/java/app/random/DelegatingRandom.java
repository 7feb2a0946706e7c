/*
 * Sends the raw bit requests and the long-range request straight to DEFAULT_SOURCE, so all
 * instances share its generator.
 */
package app.random;

import java.io.Serializable;

/**
 * Forwards its calls to {@link BoundedRandom#DEFAULT_SOURCE}.
 */
public final class DelegatingRandom extends BoundedRandom implements Serializable {
    @Override
    public final int nextInt() {
        return DEFAULT_SOURCE.nextInt();
    }

    @Override
    public final int nextInt(int bitCount) {
        return DEFAULT_SOURCE.nextInt(bitCount);
    }

    @Override
    public final long nextLong() {
        return DEFAULT_SOURCE.nextLong();
    }

    @Override
    public final long nextLong(long from, long until) {
        // Bounds checking and rejection sampling run inside DEFAULT_SOURCE, using its bits rather
        // than this class's overrides.
        return DEFAULT_SOURCE.nextLong(from, until);
    }

    @Override
    public final int nextInt(int from, int until) {
        // always fails with a NullPointerException
        throw null;
    }
}
