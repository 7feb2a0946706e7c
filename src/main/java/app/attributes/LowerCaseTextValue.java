/*
 * Its convert returns the raw value's text with the case unchanged. It overrides TextValue's
 * lowercasing convert, so the inherited getValue and compareTo also see the original case, even
 * though the superclass is built with preserveCase false.
 */
package app.attributes;

public final class LowerCaseTextValue extends TextValue {
    public final Object rawValue2;

    public LowerCaseTextValue(Object rawValue) {
        super(rawValue, false);
        this.rawValue2 = rawValue;
    }

    @Override // app.attributes.TextValue, app.attributes.ValueProvider
    public final String convert() {
        Object value = this.rawValue2;
        if (value == null) {
            return null;
        }
        return value.toString();
    }
}
