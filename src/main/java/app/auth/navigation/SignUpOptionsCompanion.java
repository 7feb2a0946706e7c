/*
 * Returns the shared SignUpOptionsSerializer instance from serializer().
 */
package app.auth.navigation;

import kotlinx.serialization.KSerializer;

public final class SignUpOptionsCompanion {
    public final KSerializer serializer() {
        return SignUpOptionsSerializer.INSTANCE;
    }
}
