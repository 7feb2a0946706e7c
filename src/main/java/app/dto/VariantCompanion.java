/*
 * Returns the shared ImagesDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class VariantCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return ImagesDtoSerializer.INSTANCE;
    }
}
