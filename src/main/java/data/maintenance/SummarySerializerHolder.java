/*
 * Returns the shared UserMaintenanceCarSerializer instance, so no serializer is built per call.
 */
package data.maintenance;

import kotlinx.serialization.KSerializer;

public final class SummarySerializerHolder {

    public final KSerializer serializer() {
        return UserMaintenanceCarSerializer.INSTANCE;
    }
}
