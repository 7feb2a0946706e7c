/*
 * Returns the shared MyListingLocationSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class FilterCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingLocationSerializer.INSTANCE;
    }
}
