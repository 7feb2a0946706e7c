/*
 * Returns the shared TaxiDtoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class FeedCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return TaxiDtoSerializer.INSTANCE;
    }
}
