/*
 * Serializable set of three sign-up flags: mobile, email and social. The serializer constructor
 * requires all three to be marked present, the plain constructor sets them directly, and equals
 * and hashCode compare and combine all three in field order.
 */
package app.auth.navigation;

import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.PluginExceptionsKt;

@Serializable
public final class SignUpOptions {
    public static final SignUpOptionsCompanion Companion = new SignUpOptionsCompanion();
    public final boolean isMobileSignupAllowed;
    public final boolean isEmailSignUpAllowed;
    public final boolean isSocialAuthAllowed;

    // Used by the generated serializer; the low three bits of the mask mark the fields as present.
    public SignUpOptions(int seenFields, boolean isMobileSignupAllowed, boolean isEmailSignUpAllowed, boolean isSocialAuthAllowed) {
        // Every one of the low three bits must be set: mask 7 or 15 passes, while 5 lacks bit 1
        // and throws.
        if (7 != (seenFields & 7)) {
            PluginExceptionsKt.throwMissingFieldException(seenFields, 7, SignUpOptionsSerializer.INSTANCE.getDescriptor());
            // Unreachable, since the call above throws.
            throw null;
        }
        this.isMobileSignupAllowed = isMobileSignupAllowed;
        this.isEmailSignUpAllowed = isEmailSignUpAllowed;
        this.isSocialAuthAllowed = isSocialAuthAllowed;
    }

    public SignUpOptions(boolean isMobileSignupAllowed, boolean isEmailSignUpAllowed, boolean isSocialAuthAllowed) {
        this.isMobileSignupAllowed = isMobileSignupAllowed;
        this.isEmailSignUpAllowed = isEmailSignUpAllowed;
        this.isSocialAuthAllowed = isSocialAuthAllowed;
    }

    @Override
    public String toString() {
        boolean mobile = this.isMobileSignupAllowed;
        boolean email = this.isEmailSignUpAllowed;
        boolean social = this.isSocialAuthAllowed;
        StringBuilder sb = new StringBuilder();
        sb.append("SignUpOptions(isMobileSignupAllowed=");
        sb.append(mobile);
        sb.append(", isEmailSignUpAllowed=");
        sb.append(email);
        sb.append(", isSocialAuthAllowed=");
        sb.append(social);
        sb.append(")");
        return sb.toString();
    }

    @Override
    public int hashCode() {
        // Combines flags as (mobile*31+email)*31+social using Boolean hashes 1231 or 1237; for
        // true, false, true that is (1231*31+1237)*31+1231 = 1222569.
        int hashCode = (Boolean.hashCode(this.isMobileSignupAllowed) * 31 + Boolean.hashCode(this.isEmailSignUpAllowed)) * 31;
        return Boolean.hashCode(this.isSocialAuthAllowed) + hashCode;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SignUpOptions)) {
            return false;
        }
        SignUpOptions signUpOptions = (SignUpOptions) obj;
        // Equal only if all three flags match pairwise.
        return this.isMobileSignupAllowed == signUpOptions.isMobileSignupAllowed && this.isEmailSignUpAllowed == signUpOptions.isEmailSignUpAllowed && this.isSocialAuthAllowed == signUpOptions.isSocialAuthAllowed;
    }
}
