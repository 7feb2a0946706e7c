/*
 * Hands callers the AddOrEditMaintenanceCarRouteSerializer singleton as the route's serializer on
 * every call.
 */
package app.dispatch2;

import kotlinx.serialization.KSerializer;

public final class AddOrEditMaintenanceCarRouteCompanion {
    public KSerializer serializer() {
        return AddOrEditMaintenanceCarRouteSerializer.INSTANCE;
    }
}
