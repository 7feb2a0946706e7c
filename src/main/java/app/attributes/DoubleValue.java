/*
 * Wraps a raw attribute value and parses its text form as a Double. compareTo compares this
 * object's convert result with the other object's getValue, so a subclass that overrides getValue
 * controls how it appears as the right-hand side of a comparison.
 */
package app.attributes;

public class DoubleValue implements ValueProvider, Comparable {
    public Object rawValue;

    public Double convert() {
        if (this.rawValue == null) {
            return null;
        }
        return Double.valueOf(Double.parseDouble(this.rawValue.toString()));
    }

    @Override // app.attributes.ValueProvider
    public Double getValue() {
        return convert();
    }

    public DoubleValue(Object rawValue) {
        this.rawValue = rawValue;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        // The result is −1 in three cases: the other object is not a DoubleValue, this value is
        // null, or any step throws, such as a parse failure or a null on the other side.
        DoubleValue doubleValue = (DoubleValue) other;
        try {
            Double converted = convert();
            Double value = doubleValue.getValue();
            if (converted != null) {
                return converted.compareTo(value);
            }
            return -1;
        } catch (Exception ignored) {
            return -1;
        }
    }
}
