/*
 * Stateless serializable route shared through INSTANCE, with a lazily made serializer, type-only
 * equality and a fixed hash.
 */
package app.auth.navigation;

import app.ui.IntCallback;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LinkExpiredRoute {
    /**
     * PUBLICATION lets racing first calls each run IntCallback(8), but all then see the one value
     * published first.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new IntCallback(8));

    public static final LinkExpiredRoute INSTANCE = new LinkExpiredRoute();

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public String toString() {
        return "LinkExpiredRoute";
    }

    @Override
    public int hashCode() {
        // Constant, so it matches equals, which ignores everything but the type.
        return -252964694;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof LinkExpiredRoute)) {
            return false;
        }
        return true;
    }
}
