/*
 * Returns the shared PostedBySerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class ReviewCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return PostedBySerializer.INSTANCE;
    }
}
