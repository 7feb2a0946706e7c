/*
 * Returns the shared VehicleMakeDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class VoucherCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return VehicleMakeDtoSerializer.INSTANCE;
    }
}
