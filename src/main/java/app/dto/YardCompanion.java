/*
 * Returns the shared SizesDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class YardCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return SizesDtoSerializer.INSTANCE;
    }
}
