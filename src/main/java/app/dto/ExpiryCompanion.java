/*
 * Returns the shared AgencyDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class ExpiryCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return AgencyDtoSerializer.INSTANCE;
    }
}
