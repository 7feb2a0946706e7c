package app.format;

import reader.Reader;
import writer.Writer;

/**
 * A format field that supplies its reader, writer and definition.
 */
public interface Field {
    Reader getReader();

    Writer getWriter();

    FieldDefinition getDefinition();
}
