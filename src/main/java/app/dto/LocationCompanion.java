/*
 * Returns the shared MyListingProductInformationSerializer instance as this companion's kotlinx
 * serializer.
 */
package app.dto;

public final class LocationCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingProductInformationSerializer.INSTANCE;
    }
}
