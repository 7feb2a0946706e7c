/*
 * Returns DeliveryModel.INSTANCE, itself a KSerializer, as this companion's kotlinx serializer.
 */
package app.dto;

public final class DeliveryCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DeliveryModel.INSTANCE;
    }
}
