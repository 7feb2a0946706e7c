/*
 * Serializable holder for one flag, whether social sign-in is allowed; one constructor checks the
 * serializer's presence mask, the other builds it directly, and equality and hash follow the flag
 * alone.
 */
package app.auth.navigation;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class LoginOptions {
    public static final LoginOptionsCompanion Companion = new LoginOptionsCompanion();
    public final boolean isSocialAuthAllowed;

    // Used by the generated serializer; bit 0 of the mask marks the field as present.
    public LoginOptions(int seenFields, boolean isSocialAuthAllowed) {
        // Only bit 0 matters: mask 0 throws a missing-field error, while mask 3 passes because
        // higher bits are ignored.
        if (1 != (seenFields & 1)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 1, LoginOptionsSerializer.INSTANCE.getDescriptor());
            // Not reached, because the call above always throws.
            throw null;
        }
        this.isSocialAuthAllowed = isSocialAuthAllowed;
    }

    public LoginOptions(boolean isSocialAuthAllowed) {
        this.isSocialAuthAllowed = isSocialAuthAllowed;
    }

    @Override
    public String toString() {
        return "LoginOptions(isSocialAuthAllowed=" + this.isSocialAuthAllowed + ")";
    }

    @Override
    public int hashCode() {
        // Boolean.hashCode yields 1231 for true and 1237 for false.
        return Boolean.hashCode(this.isSocialAuthAllowed);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LoginOptions)) {
            return false;
        }
        LoginOptions loginOptions = (LoginOptions) obj;
        return this.isSocialAuthAllowed == loginOptions.isSocialAuthAllowed;
    }
}
