/*
 * Converts a raw attribute value into text: a single string becomes one String, and a JSONArray
 * becomes a list of its string entries. Both are lowercased unless preserveCase is set. Any other
 * value type gives null, so getValue returns a String, a list or null depending on the input.
 * compareTo returns −1 whatever it is given.
 */
package app.attributes;

import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;

import app.session.CheckIcons;

public final class TextArrayValue implements ValueProvider, Comparable {
    /**
     * When false, every returned string is lowercased with the default locale.
     */
    public final boolean preserveCase;
    public final Object rawValue;

    public TextArrayValue(Object rawValue, boolean preserveCase) {
        this.rawValue = rawValue;
        this.preserveCase = preserveCase;
    }

    @Override // app.attributes.ValueProvider
    public final Object convert() {
        Object value = this.rawValue;
        if (value == null) {
            return null;
        }
        // A single string is returned as a String, not as a one-item list, so callers must handle
        // both result shapes.
        if (value instanceof String) {
            String string = value.toString();
            if (this.preserveCase) {
                return string;
            }
            return string.toLowerCase();
        }
        // Numbers, booleans and other non-array objects give null instead of their text.
        if (!(value instanceof JSONArray)) {
            return null;
        }
        // Only string entries of the array are kept
        ArrayList arrayList = new ArrayList();
        Iterator it = CheckIcons.toList((JSONArray) this.rawValue).iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Non-string entries are dropped without error, unlike in NumericValue. For example,
            // ["A", 1, null, "b"] with preserveCase false becomes ["a", "b"].
            if (next != null && (next instanceof String)) {
                String item = next.toString();
                if (!this.preserveCase) {
                    item = item.toLowerCase();
                }
                arrayList.add(item);
            }
        }
        return arrayList;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        TextArrayValue textArrayValue = (TextArrayValue) other;
        return -1;
    }

    @Override // app.attributes.ValueProvider
    public final Object getValue() {
        return convert();
    }
}
