package app.navigation;

import app.serialization3.Serializer;

public final class RouteSerializerHolder  {
    /**
     * Always returns the same shared route serializer instance.
     */
    public Serializer serializer() {
        return TelvoZaRouteSerializer.INSTANCE;
    }
}
