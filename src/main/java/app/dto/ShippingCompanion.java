/*
 * Returns the shared UserDataSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class ShippingCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return UserDataSerializer.INSTANCE;
    }
}
