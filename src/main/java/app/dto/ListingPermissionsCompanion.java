/*
 * Supplies MyListingPermittedActionSerializer, the serializer whose descriptor ListingPermissions
 * reports missing fields against.
 */
package app.dto;

import kotlinx.serialization.KSerializer;

public final class ListingPermissionsCompanion {
    public final KSerializer serializer() {
        return MyListingPermittedActionSerializer.INSTANCE;
    }
}
