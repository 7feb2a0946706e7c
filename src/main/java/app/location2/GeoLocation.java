/*
 * Serializable latitude and longitude pair; the mask-checked constructor serves deserialization
 * and the plain one serves code.
 */
package app.location2;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class GeoLocation {
    public static final GeoCompanion Companion = new GeoCompanion();
    public final double latitude;
    public final double longitude;

    public GeoLocation(int seen, double latitude, double longitude) {
        // Both fields are required when deserializing
        if (3 != (seen & 3)) {
            // Bit values 1 and 2 mark the two fields; seen 1 gives 1 & 3 = 1, not 3, so it throws,
            // and throw null only ends the path for the compiler.
            PluginExceptionsKt.throwMissingFieldException(seen, 3, GeoLocationSerializer.INSTANCE.e());
            throw null;
        }
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public GeoLocation(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    @Override
    public final String toString() {
        return "GeoLocation(latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}
