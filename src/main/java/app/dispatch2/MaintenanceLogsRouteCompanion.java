/*
 * Supplies MaintenanceLogsRouteSerializer's shared instance as the serializer for every call.
 */
package app.dispatch2;

import kotlinx.serialization.KSerializer;

public final class MaintenanceLogsRouteCompanion {
    public KSerializer serializer() {
        return MaintenanceLogsRouteSerializer.INSTANCE;
    }
}
