/*
 * Returns the shared ExteriorColorDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class WishlistCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ExteriorColorDtoSerializer.INSTANCE;
    }
}
