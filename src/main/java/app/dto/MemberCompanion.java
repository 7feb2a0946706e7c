/*
 * Returns the shared TransmissionDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class MemberCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TransmissionDtoSerializer.INSTANCE;
    }
}
