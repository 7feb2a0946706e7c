/*
 * Returns the shared DisabledDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class NotificationCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return DisabledDtoSerializer.INSTANCE;
    }
}
