/*
 * Returns the shared FuelTypeDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class JsonCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FuelTypeDtoSerializer.INSTANCE;
    }
}
