package app.dispatch2;

import app.sdk.core.SerializerProvider;
import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;
import app.util5.GridRenderer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class SelectYearRoute {
    public static final SelectYearRoute INSTANCE = new SelectYearRoute();
    public static final Object serializerLazy;

    public String toString() {
        return "SelectYearRoute";
    }

    public int hashCode() {
        return -144546321;
    }

    /**
     * Any instance of this class equals any other, which matches the constant hash code.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof SelectYearRoute)) {
                return false;
            }
        }

        return true;
    }
    public Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    static {
        // With PUBLICATION, concurrent first calls may each build a serializer, but all callers
        // get the one that is kept.
        serializerLazy = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(25));
    }
}
