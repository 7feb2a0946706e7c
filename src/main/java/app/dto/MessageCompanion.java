/*
 * Returns the shared MyListingBadgeSerializer instance as this companion's kotlinx serializer.
 */
package app.dto;

public final class MessageCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingBadgeSerializer.INSTANCE;
    }
}
