/*
 * Reads a list of metadata items from a serialized stream. It wraps the stream in an
 * ObjectInputStream, lets a MetadataContainer fill a fresh list via readExternal, and returns that
 * list. A null stream yields an immutable empty list. An empty result or an IOException becomes
 * IllegalStateException. Every non-null stream is closed in the finally block, and close failures
 * are logged as warnings and dropped.
 */
package resources;

import com.google.i18n.phonenumbers.metadata.source.MetadataContainer;

import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class MetadataReader {

    public static final Logger LOGGER = Logger.getLogger(MetadataReader.class.getName());

    public static List readMetadata(InputStream fIn) {
        ObjectInputStream objectIn = null;
        if (fIn != null) {
            try {
                objectIn = new ObjectInputStream(fIn);
                MetadataContainer meta = new MetadataContainer();
                ArrayList metadata = new ArrayList<>();
                // The container reads into this very list, so the list can be returned after
                // readExternal without copying.
                meta.items = metadata;
                meta.readExternal(objectIn);
                // An empty read is treated as a failure rather than returned, so callers only get
                // an empty list when the stream was null.
                if (metadata.isEmpty()) {
                    throw new IllegalStateException("Empty metadata");
                }
                return metadata;
            } catch (IOException exc) {
                throw new IllegalStateException(
                        "Unable to parse metadata file", exc);
            } finally {
                // Closing the ObjectInputStream also closes the wrapped fIn.
                if (objectIn != null) {
                    try {
                        objectIn.close();
                    } catch (IOException exc) {
                        LOGGER.log(Level.WARNING, "Error closing input stream (ignored)", exc);
                    }
                } else {
                    // Reached when the ObjectInputStream constructor itself threw, e.g. on a bad
                    // stream header, leaving objectIn null; the raw stream is closed directly
                    // instead.
                    try {
                        fIn.close();
                    } catch (IOException exc) {
                        LOGGER.log(Level.WARNING, "Error closing input stream (ignored)", exc);
                    }
                }
            }
        } else {
            return Collections.emptyList();
        }
    }
}
