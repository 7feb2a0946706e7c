package data.maintenance;

import app.serialization3.Serializer;

public final class DetailSerializerHolder {

    public final Serializer serializer() {
        // Always returns the shared INSTANCE, never a new serializer.
        return MaintenanceServiceSerializer.INSTANCE;
    }
}
