package app.serialization;

import fu.Lazy;

import app.serialization3.KSerializer;

public final class GroupSerializerHolder {
    public final KSerializer serializer() {
        // Returns the shared lazily built serializer for SerializableGroup.
        return (KSerializer) ((Lazy) SerializableGroup.serializerLazy).getValue();
    }
}
