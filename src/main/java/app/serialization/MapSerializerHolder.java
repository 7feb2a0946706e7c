package app.serialization;

import app.serialization3.KSerializer;

public final class MapSerializerHolder {
    public final KSerializer serializer() {
        // Returns the single MapSerializer instance.
        return MapSerializer.instance;
    }
}
