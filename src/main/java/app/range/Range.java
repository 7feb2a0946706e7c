package app.range;

/**
 * Finds whether a given {@link Double} is in range
 */
public final class Range {

    /**
     * The number to be checked if in range
     */
    public final double value;

    public Range(double value) {
        this.value = value;
    }

    public final boolean isWithin(double lowerRange, double higherRange) {
        // True when value is in the open range or equals lowerRange, so the lower bound is
        // inclusive and higherRange is never included. Example: isWithin(1, 5) is true for 1 and
        // 4.9 but false for 5.
        return (value > lowerRange && value < higherRange) || value == lowerRange;
    }
}
