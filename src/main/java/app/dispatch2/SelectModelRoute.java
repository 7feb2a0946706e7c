package app.dispatch2;

import app.sdk.core.SerializerProvider;
import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;
import app.util5.GridRenderer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class SelectModelRoute {
    public static final SelectModelRoute INSTANCE = new SelectModelRoute();
    public static final Object serializerLazy;

    public String toString() {
        return "SelectModelRoute";
    }

    public int hashCode() {
        return -19232995;
    }

    /**
     * Equality depends on class alone, so a second instance still matches INSTANCE and its hash.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof SelectModelRoute)) {
                return false;
            }
        }

        return true;
    }
    public Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    static {
        // Lazily built. PUBLICATION tolerates duplicate construction in a race, but one serializer
        // is retained and returned.
        serializerLazy = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(23));
    }
}
