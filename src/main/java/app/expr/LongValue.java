package app.expr;

import support.BundleFactory;

/**
 * Two instances are equal exactly when their longs are equal. hashCode follows Long.hashCode, so
 * equal values hash alike.
 */
public final class LongValue {
    public final long value;

    public LongValue(long j) {
        this.value = j;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LongValue)) {
            return false;
        }
        return this.value == ((LongValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return BundleFactory.appendLongAndChar(new StringBuilder("LongValue(value="), this.value, ')');
    }
}
