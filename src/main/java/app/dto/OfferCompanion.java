/*
 * Returns the shared MyListingStatusSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class OfferCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingStatusSerializer.INSTANCE;
    }
}
