/*
 * Returns the shared BodyTypeDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class InvoiceCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return BodyTypeDtoSerializer.INSTANCE;
    }
}
