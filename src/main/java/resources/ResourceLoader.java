/*
 * Opens a classpath resource relative to this class's package, or from the root when the name
 * starts with "/". A missing resource logs a warning and yields null.
 */
package resources;

import metadata.ResourceOpener;

import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ResourceLoader implements ResourceOpener {

    public static final Logger LOGGER =
            Logger.getLogger(ResourceLoader.class.getName());

    @Override
    public InputStream openResource(String resourceName) {
        InputStream inputStream = ResourceLoader.class.getResourceAsStream(resourceName);
        // Null goes back to the caller rather than an exception; MetadataReader.readMetadata turns
        // a null stream into an empty list.
        if (inputStream == null) {
            LOGGER.log(Level.WARNING, "File " + resourceName + " not found");
        }
        return inputStream;
    }
}
