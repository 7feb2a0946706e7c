/*
 * Hands out the shared TelvoZaRouteSerializer.INSTANCE rather than building a new serializer.
 */
package app.navigation;

import kotlinx.serialization.KSerializer;

public final class RouteSerializerHolder  {
    public KSerializer serializer() {
        return TelvoZaRouteSerializer.INSTANCE;
    }
}
