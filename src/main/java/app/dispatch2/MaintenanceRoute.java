/*
 * Singleton route marker with no data, made serializable through an object serializer that always
 * decodes to INSTANCE. Equality is by type, hashCode is constant and toString returns the class's
 * simple name.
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
public final class MaintenanceRoute {
    public static final MaintenanceRoute INSTANCE = new MaintenanceRoute();
    public static final Object serializerLazy;

    public KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "MaintenanceRoute";
    }

    public int hashCode() {
        return -818943145;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof MaintenanceRoute)) {
                return false;
            }
        }

        return true;
    }

    static {
        // Lazy in PUBLICATION mode: concurrent first calls may each build a serializer, yet only
        // the first one stored is returned from then on.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.dispatch2.MaintenanceRoute", INSTANCE, new Annotation[0]));
    }
}
