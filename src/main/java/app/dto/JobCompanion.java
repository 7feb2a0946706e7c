/*
 * Returns the shared CoordinatesDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class JobCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CoordinatesDtoSerializer.INSTANCE;
    }
}
