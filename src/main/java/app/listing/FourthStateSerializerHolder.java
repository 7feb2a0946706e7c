package app.listing;

import app.serialization3.Serializer;

public final class FourthStateSerializerHolder {
    /**
     * Gives the one shared vehicle-model serializer.
     */
    public final Serializer serializer() {
        return VehicleModelSerializer.INSTANCE;
    }
}
