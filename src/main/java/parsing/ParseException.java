/*
 * Checked exception that carries only a parse failure message.
 */
package parsing;

public final class ParseException extends java.lang.Exception {
    public 
             ParseException(String message) {
        super(message);
    }
}
