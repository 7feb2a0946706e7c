/*
 * Returns the shared HighlightedPointsDtoSerializer instance as this companion's kotlinx
 * serializer.
 */
package app.dto;

public final class PaymentCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return HighlightedPointsDtoSerializer.INSTANCE;
    }
}
