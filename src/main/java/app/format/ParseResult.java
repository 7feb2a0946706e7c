/*
 * Immutable pairing of a parser and a value, both stored as given.
 */
package app.format;

public final class ParseResult {
    public final ServiceScreens parser;
    public final Object value;

    public ParseResult(ServiceScreens parser, Object obj) {
        this.parser = parser;
        this.value = obj;
    }
}
