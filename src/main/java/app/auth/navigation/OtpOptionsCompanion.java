/*
 * Supplies the single LoginRouteSerializer instance through serializer().
 */
package app.auth.navigation;

import kotlinx.serialization.KSerializer;

public final class OtpOptionsCompanion {
    public final KSerializer serializer() {
        return LoginRouteSerializer.INSTANCE;
    }
}
