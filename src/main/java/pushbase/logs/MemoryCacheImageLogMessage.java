/*
 * Returns a log line about an image in the memory cache, ending with the image URL.
 */
package pushbase.logs;

import kotlin.jvm.functions.Function0;

public final class MemoryCacheImageLogMessage implements Function0 {
    public final int kind;
    public final ImageMemoryCache cache;
    public final String imageUrl;

    @Override
    public final Object invoke() {
        // Kind 0 is the removal message that removeImageFromCache logs; every other kind gives the
        // message for saving an image in the cache.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_MemoryCache removeImageFromCache(): Removing image from Cache -" + this.imageUrl;
            default:
                return "PushBase_9.5.0_MemoryCache Saving image in Memory Cache - " + this.imageUrl;
        }
    }

    public MemoryCacheImageLogMessage(ImageMemoryCache cache, String imageUrl, int kind) {
        this.kind = kind;
        this.cache = cache;
        this.imageUrl = imageUrl;
    }
}
