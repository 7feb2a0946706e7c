package data.maintenance;

import app.serialization3.Serializer;

public final class AlternateSerializerHolder {

    public final Serializer serializer() {
        // Always returns the shared INSTANCE, never a new serializer.
        return MaintenanceCarsResultSerializer.INSTANCE;
    }
}
