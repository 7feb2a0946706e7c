/*
 * Abstract parse rule with a precedence that may be null and a text label. Subclasses implement
 * parse over input from start for length characters and report the outcome as a ParseError.
 */
package parsing;

public abstract class Rule {
    public final java.lang.Integer precedence;
    public final String label;

    public 
             Rule(java.lang.Integer precedence, String label) {
        this.precedence = precedence;
        this.label = label;
    }

    public java.lang.Integer getPrecedence() { return this.precedence; }

    public abstract parsing.ParseError parse(Object ctx, CharSequence input, int start, int length);
}
