/*
 * Returns the shared FeaturesDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class ZoneCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return FeaturesDtoSerializer.INSTANCE;
    }
}
