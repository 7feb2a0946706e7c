package app.serialization;

import app.serialization3.KSerializer;

public final class PayloadSerializerHolder {
    public final KSerializer serializer() {
        return KeyedPayloadSerializer.instance;
    }
}
