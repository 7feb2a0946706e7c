/*
 * serializer() returns the shared PermittedDispositionItemDtoSerializer instance on every call.
 */
package data.talrozo.dto;

import kotlinx.serialization.KSerializer;

public final class ResponseSerializerHolder {
    public final KSerializer serializer() {
        return PermittedDispositionItemDtoSerializer.INSTANCE;
    }
}
