package app.random;

import java.util.Random;

/**
 * Implements [BoundedRandom] methods in terms of [Random].
 */
public abstract class RandomBase extends BoundedRandom {

    /**
     * Subclasses supply the java.util.Random that every method here draws from. It is called once
     * per raw value.
     */
    public abstract Random getRandom();

    @Override
    public final int nextInt() {
        return getRandom().nextInt();
    }

    @Override
    public final int nextInt(int bitCount) {
        // -bitCount >> 31 is 0 for zero bits and -1 otherwise; a shift by 32 would keep the whole value
        return -bitCount >> 31 & getRandom().nextInt() >>> 32 - bitCount;
    }

    @Override
    public final long nextLong() {
        return getRandom().nextLong();
    }

    /**
     * Uses the marker constructor of BoundedRandom rather than the no-argument one.
     */
    public RandomBase() {
        super(0);
    }
}
