package app.serialization;

import kotlinx.serialization.KSerializer;

public final class PairSerializerHolder {
    /**
     * Returns the single PairSerializer instance.
     */
    public final KSerializer serializer() {
        return PairSerializer.instance;
    }
}
