/*
 * Converts a raw attribute value into a Double, or into a list of Doubles when the value is a
 * JSONArray. Strings are rejected: a lone string yields null, while a string inside an array
 * throws InvalidValueException. compareTo returns −1 whatever it is given.
 */
package app.attributes;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import app.session.CheckIcons;

import errors.InvalidValueException;

public final class NumericValue implements ValueProvider, Comparable {
    public final Object rawValue;

    public NumericValue(Object rawValue) {
        this.rawValue = rawValue;
    }

    @Override // app.attributes.ValueProvider
    public final Object convert() {
        Object value = this.rawValue;
        // A null value and a plain string value both give null rather than an error.
        if (value == null || value instanceof String) {
            return null;
        }
        if (!(value instanceof JSONArray)) {
            // Other scalar values are parsed from their text, so an Integer 5 becomes 5.0, and
            // non-numeric text throws NumberFormatException.
            return Double.valueOf(Double.parseDouble(value.toString()));
        }
        ArrayList arrayList = new ArrayList();
        Iterator it = CheckIcons.toList((JSONArray) this.rawValue).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Null array entries are skipped. For example, [1, null, 2.5] becomes [1.0, 2.5],
            // while [1, "x"] throws.
            if (next != null) {
                if (next instanceof String) {
                    throw new InvalidValueException("String values not allowed");
                }
                arrayList.add(Double.valueOf(Double.parseDouble(next.toString())));
            }
        }
        return arrayList;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        NumericValue numericValue = (NumericValue) other;
        return -1;
    }

    @Override // app.attributes.ValueProvider
    public final Object getValue() {
        return convert();
    }
}
