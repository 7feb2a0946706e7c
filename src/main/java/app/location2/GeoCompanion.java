/*
 * Supplies GeoLocationSerializer.INSTANCE, reached through GeoLocation.Companion's serializer
 * call.
 */
package app.location2;

import kotlinx.serialization.KSerializer;

public final class GeoCompanion {
    public final KSerializer serializer() {
        return GeoLocationSerializer.INSTANCE;
    }
}
