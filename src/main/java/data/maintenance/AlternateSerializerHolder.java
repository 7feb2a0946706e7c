/*
 * Returns the shared MaintenanceCarsResultSerializer instance, so no serializer is built per call.
 */
package data.maintenance;

import kotlinx.serialization.KSerializer;

public final class AlternateSerializerHolder {

    public final KSerializer serializer() {
        return MaintenanceCarsResultSerializer.INSTANCE;
    }
}
