/*
 * Abstract field description giving a parser, a possibly null sign, a name and a default value;
 * toString builds its text from the name and the default.
 */
package app.format;

import sign.Sign;

public abstract class FieldDefinition {
    public abstract ServiceScreens getParser();

    public abstract Sign getSign();

    public abstract String getName();

    public abstract Object getDefaultValue();

    @Override
    public final String toString() {
        return "The field " + this.getName() + " (default value is " + this.getDefaultValue() + ")";
    }
}
