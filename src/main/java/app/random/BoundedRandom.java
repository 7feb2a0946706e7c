package app.random;

import kotlin.random.RandomKt;

/**
 * A random-number generator base class that builds bounded values on top of raw random bits.
 */
public abstract class BoundedRandom {
    /**
     * Chosen once at class load. Every DelegatingRandom forwards to this instance.
     */
    public static final RandomBase DEFAULT_SOURCE;

    static {
        Integer sdkVersion = pu.a_2.a;
        // A known version below 34 selects the first implementation. A null version, or 34 and
        // above, selects the second.
        DEFAULT_SOURCE = sdkVersion != null && sdkVersion.intValue() < 34 ? new xu.b_2() : new yu.a_2();
    }

    public BoundedRandom() {}

    public abstract int nextInt();

    public abstract long nextLong();

    public abstract int nextInt(int bitCount);

    /**
     * Returns a value in [from, until). Equal or reversed bounds throw IllegalArgumentException.
     */
    public long nextLong(long from, long until) {
        if (until <= from) {
            String message = RandomKt.boundsErrorMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        // The subtraction overflows to zero or negative when the span exceeds Long.MAX_VALUE, e.g.
        // from = Long.MIN_VALUE and until = 1.
        long n = until - from;
        if (n > 0L) {
            long offset;
            if ((-n & n) == n) {
                // n is a power of two: take just as many random bits as it needs
                int nLow = (int) n;
                int nHigh = (int) (n >>> 32);
                int bits;
                // For a power of two below 2^32, only its bit count is drawn, e.g. n = 8 takes 3
                // bits.
                if (nLow != 0) {
                    bits = nextInt(31 - Integer.numberOfLeadingZeros(nLow));
                    offset = bits & 0xffffffffL;
                } else if (nHigh != 1) {
                    offset = ((long) nextInt(31 - Integer.numberOfLeadingZeros(nHigh)) << 32) + (nextInt() & 0xffffffffL);
                } else {
                    bits = nextInt();
                    offset = bits & 0xffffffffL;
                }
            } else {
                // Rejection sampling: drop values from the incomplete last block so the modulo stays uniform.
                long value;
                do {
                    // The unsigned shift keeps the value non-negative, so the remainder is never
                    // negative.
                    value = nextLong() >>> 1;
                    offset = value % n;
                } while (n - 1L + (value - offset) < 0L);
            }
            return from + offset;
        }
        // The range does not fit into a positive long: sample until a value falls inside it.
        long value;
        do {
            value = nextLong();
        } while (from > value || value >= until);
        return value;
    }

    public int nextInt(int from, int until) {
        if (until <= from) {
            String message = RandomKt.boundsErrorMessage(from, until);
            throw new IllegalArgumentException(message.toString());
        }
        int n = until - from;
        // A span of exactly 2^31 wraps to MIN_VALUE. It is still a power of two and is sampled
        // below.
        if (n <= 0 && n != Integer.MIN_VALUE) {
            // The range does not fit into a positive int: sample until a value falls inside it.
            int value;
            do {
                value = nextInt();
            } while (from > value || value >= until);
            return value;
        }
        int offset;
        if ((-n & n) == n) {
            // Fast path when n is a power of two.
            offset = nextInt(31 - Integer.numberOfLeadingZeros(n));
        } else {
            // Rejection sampling: drop values from the incomplete last block so the modulo stays uniform.
            int value;
            do {
                value = nextInt() >>> 1;
                offset = value % n;
            } while (n - 1 + (value - offset) < 0);
        }
        return from + offset;
    }

    public BoundedRandom(int marker) {}
}
