package app.dispatch2;

import app.sdk.core.SerializerProvider;
import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;
import app.util5.GridRenderer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class LocationSelectionRoute {
    public static final LocationSelectionRoute INSTANCE = new LocationSelectionRoute();
    public static final Object serializerLazy;

    public Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "LocationSelectionRoute";
    }

    public int hashCode() {
        return 1641303763;
    }

    /**
     * Equality is by class alone, consistent with the fixed hash code below.
     */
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
        // Built on first use. Under PUBLICATION, concurrent builders may both run, but one result
        // is kept for everyone.
        serializerLazy = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(19));
    }
}
