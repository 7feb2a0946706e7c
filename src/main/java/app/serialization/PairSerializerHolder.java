package app.serialization;

import app.serialization3.KSerializer;

public final class PairSerializerHolder {
    /**
     * Returns the single PairSerializer instance.
     */
    public final KSerializer serializer() {
        return PairSerializer.instance;
    }
}
