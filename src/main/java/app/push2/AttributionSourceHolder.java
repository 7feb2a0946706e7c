/*
 * Immutable holder that wraps one Android AttributionSource reference, set once at construction.
 */
package app.push2;

import android.content.AttributionSource;

public final class AttributionSourceHolder {
    public final AttributionSource attributionSource;

    public AttributionSourceHolder(AttributionSource attributionSource) {
        this.attributionSource = attributionSource;
    }
}
