/*
 * Serializable singleton route value with no fields. INSTANCE is the one object made here, any two
 * instances are equal, hashCode is a fixed constant and toString gives the simple class name.
 * serializer() returns a shared ObjectSerializer that is built on the first call.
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
public final class AddOrEditMaintenanceCarBaseRoute {
    public static final AddOrEditMaintenanceCarBaseRoute INSTANCE = new AddOrEditMaintenanceCarBaseRoute();
    public static final Object serializerLazy;

    public KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "AddOrEditMaintenanceCarBaseRoute";
    }

    public int hashCode() {
        return -1186957526;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof AddOrEditMaintenanceCarBaseRoute)) {
                return false;
            }
        }

        return true;
    }

    static {
        // The serializer takes the fully qualified class name as its serial name, yields INSTANCE
        // as its value and carries no annotations.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.dispatch2.AddOrEditMaintenanceCarBaseRoute", INSTANCE, new Annotation[0]));
    }
}
