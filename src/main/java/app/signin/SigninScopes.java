/*
 * Holds a shared IdentityFactory(7) and constructs "profile" and "email" Scope objects once, at
 * class load.
 */
package app.signin;

import com.google.android.gms.common.api.Scope;

import app.identity.IdentityFactory;

public abstract class SigninScopes {

    public static final IdentityFactory factory = new IdentityFactory(7);

    static {
        new Scope(1, "profile");
        new Scope(1, "email");
    }
}
