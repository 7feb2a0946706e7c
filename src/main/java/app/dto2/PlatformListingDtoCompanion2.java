/*
 * Hands out the single PlatformListingDtoSerializer2 instance as an untyped KSerializer.
 */
package app.dto2;

import kotlinx.serialization.KSerializer;

public final class PlatformListingDtoCompanion2 {

    public final KSerializer serializer() {
        return PlatformListingDtoSerializer2.INSTANCE;
    }
}
