/*
 * Process-wide lazy holder for one AttributionHelper: the first getInstance call creates it, and
 * every later call returns that same helper whatever Context it passes.
 */
package app.push2;

import android.content.Context;

import attribution.AttributionHelper;

public final class AttributionCache {
    public static final AttributionCache INSTANCE;
    public AttributionHelper cachedHelper;

    static {
        AttributionCache cache = new AttributionCache();
        cache.cachedHelper = null;
        INSTANCE = cache;
    }

    public static AttributionHelper getInstance(Context context) {
        AttributionCache instance = INSTANCE;
        AttributionHelper helper;
        // Locking on the singleton makes the check and the creation one atomic step, so concurrent
        // first calls build only one helper.
        synchronized (instance) {
            if (instance.cachedHelper == null) {
                // Prefers the application context and falls back to the given one when
                // getApplicationContext returns null.
                Context context2 = context.getApplicationContext() != null ? context.getApplicationContext() : context;
                instance.cachedHelper = new AttributionHelper(context2);
            }
            helper = instance.cachedHelper;
        }
        return helper;
    }
}
