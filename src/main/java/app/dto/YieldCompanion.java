/*
 * Returns the shared ImportedDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class YieldCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ImportedDtoSerializer.INSTANCE;
    }
}
