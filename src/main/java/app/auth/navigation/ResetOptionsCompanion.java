/*
 * Supplies the single ResetPasswordRouteSerializer instance through serializer().
 */
package app.auth.navigation;

import kotlinx.serialization.KSerializer;

public final class ResetOptionsCompanion {
    public final KSerializer serializer() {
        return ResetPasswordRouteSerializer.INSTANCE;
    }
}
