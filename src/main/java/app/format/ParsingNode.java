/*
 * Contract for a node that provides both a reader and a writer.
 */
package app.format;

import com.google.protobuf.Reader;
import com.google.protobuf.Writer;

public interface ParsingNode {
    Reader getReader();

    Writer getWriter();
}
