/*
 * Supplies the single SignUpRouteSerializer instance through serializer().
 */
package app.auth.navigation;

import kotlinx.serialization.KSerializer;

public final class VerifyOptionsCompanion {
    public final KSerializer serializer() {
        return SignUpRouteSerializer.INSTANCE;
    }
}
