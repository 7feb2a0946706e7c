/*
 * Returns the shared CarSelectionSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class RatingCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return CarSelectionSerializer.instance;
    }
}
