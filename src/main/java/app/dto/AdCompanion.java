/*
 * Returns the shared ConditionDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class AdCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ConditionDtoSerializer.INSTANCE;
    }
}
