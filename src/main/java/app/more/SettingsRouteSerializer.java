/*
 * Hands out the single SettingsRouteKSerializer instance as an untyped KSerializer.
 */
package app.more;

import kotlinx.serialization.KSerializer;

public final class SettingsRouteSerializer {

    public final KSerializer serializer() {
        return SettingsRouteKSerializer.INSTANCE;
    }
}
