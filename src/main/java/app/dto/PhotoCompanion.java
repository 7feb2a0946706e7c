/*
 * Returns the shared MyListingContactDetailsSerializer instance as this companion's kotlinx
 * serializer.
 */
package app.dto;

public final class PhotoCompanion {
    public final kotlinx.serialization.KSerializer serializer() {
        return MyListingContactDetailsSerializer.INSTANCE;
    }
}
