/*
 * Returns the shared VehicleModelDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class YieldRateCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return VehicleModelDtoSerializer.INSTANCE;
    }
}
