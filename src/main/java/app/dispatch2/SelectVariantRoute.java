package app.dispatch2;

import app.sdk.core.SerializerProvider;
import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;
import app.util5.GridRenderer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class SelectVariantRoute {
    public static final SelectVariantRoute INSTANCE = new SelectVariantRoute();
    public static final Object serializerLazy;

    public Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "SelectVariantRoute";
    }

    public int hashCode() {
        return -649936895;
    }

    /**
     * Every instance of this class compares equal, in line with the fixed hash code.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof SelectVariantRoute)) {
                return false;
            }
        }

        return true;
    }

    static {
        // With PUBLICATION, racing first calls may each construct a serializer; only one is kept
        // and returned to every caller.
        serializerLazy = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(24));
    }
}
