package app.dispatch2;

import app.sdk.core.SerializerProvider;
import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;
import app.util5.GridRenderer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class ObjectSingleton {
    public static final ObjectSingleton INSTANCE = new ObjectSingleton();
    public static final Object serializerLazy;

    public Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    /**
     * Prints as MaintenanceRoute, not as the class name.
     */
    public String toString() {
        return "MaintenanceRoute";
    }

    public int hashCode() {
        return -818943145;
    }

    /**
     * Equality is by class only; any instance matches INSTANCE, consistent with the fixed hash.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof ObjectSingleton)) {
                return false;
            }
        }

        return true;
    }

    static {
        // Under PUBLICATION, a race may build the serializer more than once, but one value is kept
        // for all callers.
        serializerLazy = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(21));
    }
}
