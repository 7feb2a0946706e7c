/*
 * Immutable wrapper around a single long value set at construction.
 */
package app.select;

public final class LongHolder {
    public final long value;

    public LongHolder(long value) {
        this.value = value;
    }
}
