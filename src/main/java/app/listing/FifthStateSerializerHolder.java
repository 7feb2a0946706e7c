package app.listing;

import app.serialization3.Serializer;

public final class FifthStateSerializerHolder {
    /**
     * Gives the one shared vehicle-variant serializer.
     */
    public final Serializer serializer() {
        return VehicleVariantSerializer.INSTANCE;
    }
}
