/*
 * Turns a raw attribute value into its text, lowercased unless preserveCase is set. It orders
 * values by comparing the converted strings. getValue and compareTo both go through convert, so a
 * subclass that overrides convert changes both of them.
 */
package app.attributes;

public class TextValue implements ValueProvider, Comparable {
    public final boolean preserveCase;
    public final Object rawValue;

    public TextValue(Object rawValue, boolean preserveCase) {
        this.rawValue = rawValue;
        this.preserveCase = preserveCase;
    }

    @Override // app.attributes.ValueProvider
    public String convert() {
        Object value = this.rawValue;
        if (value == null) {
            return null;
        }
        String string = value.toString();
        // Uses String.toLowerCase with the default locale.
        return this.preserveCase ? string : string.toLowerCase();
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object other) {
        TextValue textValue = (TextValue) other;
        String text = convert();
        String otherText = textValue.convert();
        // A null on either side gives −1, so two null values never compare as equal.
        if (text == null || otherText == null) {
            return -1;
        }
        // The comparison is lexicographic on the converted text, so with preserveCase false
        // "Apple" and "apple" compare as 0.
        return text.compareTo(otherText);
    }

    @Override // app.attributes.ValueProvider
    public final Object getValue() {
        return convert();
    }
}
