/*
 * Removes cached images by URL from a static map that every instance shares, and logs each outcome
 * through the SDK instance's logger.
 */
package pushbase.logs;

import app.model3.CoreComponents;
import app.sdk.core.Logger;
import kotlin.text.StringsKt;

import java.util.HashMap;

public final class ImageMemoryCache {
    public final CoreComponents sdkInstance;

    public final void removeImageFromCache(String imageUrl) {
        // Blank means empty or whitespace only; such a URL is logged and the method returns
        // without touching the map.
        if (StringsKt.isBlank(imageUrl)) {
            Logger.log(this.sdkInstance.getStorage(), 0, null, null, new MemoryCacheRemoveLogMessage(this, 0), 7);
            return;
        }
        try {
            // Removing a URL that is not in the map raises no error, and the removal message is
            // still logged.
            images.remove(imageUrl);
            Logger.log(this.sdkInstance.getStorage(), 0, null, null, new MemoryCacheImageLogMessage(this, imageUrl, 0), 7);
        } catch (Throwable th) {
            // Any throwable thrown during removal is caught and logged along with the error
            // instead of being rethrown.
            Logger.log(this.sdkInstance.getStorage(), 1, th, null, new MemoryCacheRemoveLogMessage(this, 1), 4);
        }
    }

    /**
     * Static, so entries outlive any single ImageMemoryCache and are seen by all instances.
     */
    public static final HashMap images = new HashMap();

    public ImageMemoryCache(CoreComponents sdkInstance) {
        this.sdkInstance = sdkInstance;
    }
}
