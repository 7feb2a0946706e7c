/*
 * Returns the shared MyListingDispositionSerializer instance as this companion's kotlinx
 * serializer.
 */
package app.dto;

public final class SellerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingDispositionSerializer.INSTANCE;
    }
}
