/*
 * Returns the shared VehicleVariantDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class BoostCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return VehicleVariantDtoSerializer.INSTANCE;
    }
}
