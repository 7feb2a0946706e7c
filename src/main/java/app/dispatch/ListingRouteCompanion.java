package app.dispatch;

import app.serialization3.Serializer;

/**
 * Returns the shared ListingRouteSerializer instance for this route.
 */
public final class ListingRouteCompanion {
    public final Serializer serializer() {
        return ListingRouteSerializer.INSTANCE;
    }
}
