package app.listing;

import app.serialization3.Serializer;

public final class FirstStateSerializerHolder {
    /**
     * Returns one shared serializer, not a new one per call.
     */
    public final Serializer serializer() {
        return BodyTypeSerializer.INSTANCE;
    }
}
