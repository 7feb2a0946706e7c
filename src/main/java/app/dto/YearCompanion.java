/*
 * Returns the shared MyListingImageSizeSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class YearCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingImageSizeSerializer.INSTANCE;
    }
}
