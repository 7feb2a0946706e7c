/*
 * serializer() returns the shared TalroZoMappingItemDtoSerializer instance on every call.
 */
package data.talrozo.dto;

import kotlinx.serialization.KSerializer;

public final class TalroZoMappingItemDtoCompanion {
    public final KSerializer serializer() {
        return TalroZoMappingItemDtoSerializer.INSTANCE;
    }
}
