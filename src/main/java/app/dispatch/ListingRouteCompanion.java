/*
 * Returns the shared ListingRouteSerializer as this route's serializer.
 */
package app.dispatch;

import kotlinx.serialization.KSerializer;

public final class ListingRouteCompanion {
    public final KSerializer serializer() {
        return ListingRouteSerializer.INSTANCE;
    }
}
