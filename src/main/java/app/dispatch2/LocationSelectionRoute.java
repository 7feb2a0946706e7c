/*
 * Stateless serializable route object. The static INSTANCE is its singleton, equality holds for
 * any instance of the type, the hash is one fixed value and toString returns the bare class name.
 */
package app.dispatch2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import java.lang.annotation.Annotation;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class LocationSelectionRoute {
    public static final LocationSelectionRoute INSTANCE = new LocationSelectionRoute();
    public static final Object serializerLazy;

    public KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "LocationSelectionRoute";
    }

    public int hashCode() {
        return 1641303763;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof LocationSelectionRoute)) {
                return false;
            }
        }

        return true;
    }

    static {
        // Under PUBLICATION, several threads may build a serializer at the same time, but every
        // caller then gets the first one published.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.dispatch2.LocationSelectionRoute", INSTANCE, new Annotation[0]));
    }
}
