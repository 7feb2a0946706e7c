package app.serialization;

import kotlinx.serialization.KSerializer;

public final class PayloadSerializerHolder {
    public final KSerializer serializer() {
        return KeyedPayloadSerializer.instance;
    }
}
