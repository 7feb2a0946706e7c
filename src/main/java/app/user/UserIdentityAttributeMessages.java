/*
 * Gives two log messages on demand about an attribute seen by the identity handler, chosen by
 * kind.
 */
package app.user;

import app.model3.Attribute;

import kotlin.jvm.functions.Function0;

public final class UserIdentityAttributeMessages implements Function0 {
    // selects which message invoke() returns
    public final int kind;
    public final Attribute attribute;
    public final UserIdentityHandler handler;

    public UserIdentityAttributeMessages(UserIdentityHandler userIdentityHandler, Attribute attribute, int i) {
        this.kind = i;
        this.handler = userIdentityHandler;
        this.attribute = attribute;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Kind 0 prints the whole attribute through its toString.
                return "Core_UserIdentityHandler onUserAttributeTracked(): " + this.attribute;
            // Any other kind uses getName only, reporting that the attribute cannot be an
            // identifier at portfolio level.
            default:
                StringBuilder sb = new StringBuilder("Core_UserIdentityHandler onUserAttributeTracked(): ");
                return sb.append(this.attribute.getName()).append(" can't be tracked as identifier at portfolio level").toString();
        }
    }
}
