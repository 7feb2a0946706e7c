/*
 * Returns fixed log lines for removing an image from the memory cache.
 */
package pushbase.logs;

import kotlin.jvm.functions.Function0;

public final class MemoryCacheRemoveLogMessage implements Function0 {
    public final int kind;
    public final ImageMemoryCache cache;

    @Override
    public final Object invoke() {
        // Kind 0 is for a blank URL; other kinds give a bare prefix, which removeImageFromCache
        // logs together with the caught throwable that holds the detail.
        switch (kind) {
            case 0:
                return "PushBase_9.5.0_MemoryCache removeImageFromCache(): Image Url is Blank";
            default:
                return "PushBase_9.5.0_MemoryCache removeImageFromCache() : ";
        }
    }

    public MemoryCacheRemoveLogMessage(ImageMemoryCache cache, int kind) {
        this.kind = kind;
        this.cache = cache;
    }
}
