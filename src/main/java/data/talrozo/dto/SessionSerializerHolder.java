package data.talrozo.dto;

import app.serialization3.Serializer;

public final class SessionSerializerHolder {
    /**
     * Returns the shared session serializer instance rather than building one per call.
     */
    public final Serializer serializer() {
        return SessionDtoSerializer.INSTANCE;
    }
}
