/*
 * Returns the shared ListingBadgeDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class BannerCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ListingBadgeDtoSerializer.INSTANCE;
    }
}
