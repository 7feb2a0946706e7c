/*
 * Immutable wrapper for one long, compared by exact value and hashed with Long.hashCode, so equal
 * wrappers hash alike.
 */
package app.expr;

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
        // Unlike DoubleValue there are no special cases: two wrappers are equal exactly when their
        // longs are equal.
        return this.value == ((LongValue) obj).value;
    }

    @Override
    public final int hashCode() {
        return Long.hashCode(this.value);
    }

    @Override
    public final String toString() {
        return new StringBuilder("LongValue(value=").append(this.value).append(')').toString();
    }
}
