/*
 * Returns the shared MyListingInfoSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class ContactCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingInfoSerializer.INSTANCE;
    }
}
