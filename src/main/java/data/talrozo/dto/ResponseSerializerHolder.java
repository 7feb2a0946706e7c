package data.talrozo.dto;

import app.serialization3.Serializer;

public final class ResponseSerializerHolder {
    /**
     * Despite the holder name, this returns the permitted disposition item serializer.
     */
    public final Serializer serializer() {
        return PermittedDispositionItemDtoSerializer.INSTANCE;
    }
}
