package app.dispatch2;

import app.sdk.core.SerializerProvider;
import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;
import app.util5.GridRenderer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class SelectMakeRoute {
    public static final SelectMakeRoute INSTANCE = new SelectMakeRoute();
    public static final Object serializerLazy;

    public Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "SelectMakeRoute";
    }

    public int hashCode() {
        return 1601687262;
    }

    /**
     * Any instance of this class is equal to any other, matching the constant hash code.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else {
            if (!(other instanceof SelectMakeRoute)) {
                return false;
            }
        }

        return true;
    }

    static {
        // Under PUBLICATION, concurrent first calls may each build a serializer; all callers then
        // share the kept one.
        serializerLazy = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(22));
    }
}
