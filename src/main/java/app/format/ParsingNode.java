package app.format;

import reader.Reader;
import writer.Writer;

/**
 * A node that can both read and write.
 */
public interface ParsingNode {
    Reader getReader();

    Writer getWriter();
}
