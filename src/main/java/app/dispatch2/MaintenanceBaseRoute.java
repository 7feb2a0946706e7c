package app.dispatch2;

import app.sdk.core.SerializerProvider;
import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;
import app.util5.GridRenderer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class MaintenanceBaseRoute {
    public static final MaintenanceBaseRoute INSTANCE = new MaintenanceBaseRoute();
    public static final Object serializerLazy;

    public String toString() {
        return "MaintenanceBaseRoute";
    }

    public int hashCode() {
        return 490231814;
    }

    /**
     * Equality is by class only; any instance matches, in line with the constant hash.
     */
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
    public Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    static {
        // Built lazily. PUBLICATION allows duplicate builds under a race, but every caller sees
        // the single kept value.
        serializerLazy = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(20));
    }
}
