/*
 * Wraps an identifiers map into one of two log messages on demand, chosen by kind.
 */
package app.user;

import java.util.Map;

import kotlin.jvm.functions.Function0;

public final class UserIdentityMapMessages implements Function0 {
    // selects which message invoke() returns
    public final int kind;
    public final UserIdentityHandler handler;
    public final Map identifiers;

    public UserIdentityMapMessages(UserIdentityHandler userIdentityHandler, Map map, int i) {
        this.kind = i;
        this.handler = userIdentityHandler;
        this.identifiers = map;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // The map is rendered by its toString, so for a standard map holding uid mapped to
                // 42 this shows {uid=42}; a null map prints as null.
                return "Core_UserIdentityHandler updateIdentifier() : incoming identifiers: " + this.identifiers;
            default:
                return "Core_UserIdentityHandler updateIdentifier() : stored identifiers:" + this.identifiers;
        }
    }
}
