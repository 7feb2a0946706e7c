package app.dispatch2;

import app.serialization3.Serializer;

public final class AddOrEditServiceRouteCompanion {
    /**
     * Returns the shared serializer instance; no serializer is built per call.
     */
    public Serializer serializer() {
        return AddOrEditServiceRouteSerializer.INSTANCE;
    }
}
