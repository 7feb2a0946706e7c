/*
 * Returns the serializer from VehicleModel's companion each time it is asked.
 */
package app.listing;

import kotlinx.serialization.KSerializer;

public final class FourthStateSerializerHolder {
    public final KSerializer serializer() {
        return VehicleModel.Companion.serializer();
    }
}
