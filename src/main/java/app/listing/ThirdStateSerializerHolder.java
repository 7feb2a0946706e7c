package app.listing;

import app.serialization3.Serializer;

public final class ThirdStateSerializerHolder {
    /**
     * Gives the one shared vehicle-make serializer.
     */
    public final Serializer serializer() {
        return VehicleMakeSerializer.INSTANCE;
    }
}
