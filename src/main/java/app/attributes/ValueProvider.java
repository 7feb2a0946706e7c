/*
 * Converts a raw value into a typed one. In every implementation here except DateTimeValue,
 * getValue simply delegates to convert.
 */
package app.attributes;

public interface ValueProvider {
    Object convert();

    Object getValue();
}
