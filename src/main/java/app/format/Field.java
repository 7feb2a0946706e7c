/*
 * Contract for a field that supplies a reader, a writer and its definition.
 */
package app.format;

import com.google.protobuf.Reader;
import com.google.protobuf.Writer;

public interface Field {
    Reader getReader();

    Writer getWriter();

    FieldDefinition getDefinition();
}
