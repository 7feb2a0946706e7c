package app.variant.model;

import app.serialization3.a_2;

public final class ProfileSerializerHolder {
    /**
     * Returns the shared serializer instance rather than creating a new one.
     */
    public final a_2 serializer() {
        return VariantSerializer.INSTANCE;
    }
}
