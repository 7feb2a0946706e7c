/*
 * Returns the shared LoginOptionsSerializer as the serializer for LoginOptions.
 */
package app.auth.navigation;

import kotlinx.serialization.KSerializer;

public final class LoginOptionsCompanion {
    public final KSerializer serializer() {
        return LoginOptionsSerializer.INSTANCE;
    }
}
