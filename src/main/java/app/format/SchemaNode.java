/*
 * Subtype of ParsingNode that adds no methods, implemented by AlternativesParser and SignedFormat.
 */
package app.format;

public interface SchemaNode extends ParsingNode {}
