/*
 * Returns the shared HasWhatsappDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class MediaCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return HasWhatsappDtoSerializer.INSTANCE;
    }
}
