/*
 * Returns the shared SpecDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class CouponCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SpecDtoSerializer.INSTANCE;
    }
}
