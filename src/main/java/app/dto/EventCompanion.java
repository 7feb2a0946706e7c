/*
 * Returns the shared ListingModelDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class EventCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ListingModelDtoSerializer.INSTANCE;
    }
}
