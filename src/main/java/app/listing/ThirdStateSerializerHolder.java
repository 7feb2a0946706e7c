/*
 * Returns the serializer from VehicleMake's companion each time it is asked.
 */
package app.listing;

import kotlinx.serialization.KSerializer;

public final class ThirdStateSerializerHolder {
    public final KSerializer serializer() {
        return VehicleMake.Companion.serializer();
    }
}
