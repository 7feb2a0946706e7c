/*
 * Field-less route singleton for serialization. Callers use INSTANCE, equals accepts any instance
 * of the class, hashCode is a constant and toString is the simple name.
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
public final class MaintenanceBaseRoute {
    public static final MaintenanceBaseRoute INSTANCE = new MaintenanceBaseRoute();
    public static final Object serializerLazy;

    public String toString() {
        return "MaintenanceBaseRoute";
    }

    public int hashCode() {
        return 490231814;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof MaintenanceBaseRoute)) {
                return false;
            }
        }

        return true;
    }
    /**
     * Reads the cached serializer. The first call triggers construction of an ObjectSerializer
     * that always decodes to INSTANCE, with the package-qualified class name as its serial name.
     */
    public KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    static {
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.dispatch2.MaintenanceBaseRoute", INSTANCE, new Annotation[0]));
    }
}
