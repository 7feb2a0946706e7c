/*
 * Returns the serializer from VehicleVariant's companion each time it is asked.
 */
package app.listing;

import kotlinx.serialization.KSerializer;

public final class FifthStateSerializerHolder {
    public final KSerializer serializer() {
        return VehicleVariant.Companion.serializer();
    }
}
