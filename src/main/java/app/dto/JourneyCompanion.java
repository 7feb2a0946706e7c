/*
 * Returns the shared LocationDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class JourneyCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return LocationDtoSerializer.INSTANCE;
    }
}
