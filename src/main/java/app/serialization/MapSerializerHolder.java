package app.serialization;

import kotlinx.serialization.KSerializer;

public final class MapSerializerHolder {
    public final KSerializer serializer() {
        // Returns the single MapSerializer instance.
        return MapSerializer.instance;
    }
}
