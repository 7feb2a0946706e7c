/*
 * Returns the shared MyListingImageSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class VehicleCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingImageSerializer.INSTANCE;
    }
}
