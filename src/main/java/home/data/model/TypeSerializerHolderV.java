package home.data.model;

import app.serialization3.a_2;

public final class TypeSerializerHolderV {
    /**
     * Returns the shared serializer instance rather than creating a new one.
     */
    public final a_2 serializer() {
        return LocationDomainSerializer.INSTANCE;
    }
}
