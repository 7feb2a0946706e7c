/*
 * Hands out the single ListingDtoSerializer2 instance as an untyped KSerializer.
 */
package app.dto2;

import kotlinx.serialization.KSerializer;

public final class ListingDtoCompanion2 {

    public final KSerializer serializer() {
        return ListingDtoSerializer2.INSTANCE;
    }
}
