/*
 * Serializable navigation route with no fields, used through the shared INSTANCE; its toString
 * gives "AuthFeature", its serializer is built lazily on first request, and every instance
 * compares equal.
 */
package app.auth.navigation;

import app.ui.IntCallback;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class AuthFeatureRoute {
    /**
     * PUBLICATION mode lets several threads run the IntCallback initializer at once, but only the
     * first value stored is returned afterward.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new IntCallback(4));

    public static final AuthFeatureRoute INSTANCE = new AuthFeatureRoute();

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "AuthFeature";
    }

    @Override
    public int hashCode() {
        // Fixed value, so all instances hash alike, matching equals.
        return 1170434882;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AuthFeatureRoute)) {
            return false;
        }
        return true;
    }
}
