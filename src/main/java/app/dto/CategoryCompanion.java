/*
 * Returns the shared FilterConfigurationsDtoSerializer instance as this companion's kotlinx
 * serializer.
 */
package app.dto;

public final class CategoryCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FilterConfigurationsDtoSerializer.INSTANCE;
    }
}
