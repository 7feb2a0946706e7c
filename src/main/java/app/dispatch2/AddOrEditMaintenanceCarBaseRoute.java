package app.dispatch2;

import app.sdk.core.SerializerProvider;
import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;
import app.util5.GridRenderer;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class AddOrEditMaintenanceCarBaseRoute {
    public static final AddOrEditMaintenanceCarBaseRoute INSTANCE = new AddOrEditMaintenanceCarBaseRoute();
    public static final Object serializerLazy;

    public Serializer serializer() {
        return (Serializer) ((Lazy) serializerLazy).getValue();
    }

    public String toString() {
        return "AddOrEditMaintenanceCarBaseRoute";
    }

    public int hashCode() {
        return -1186957526;
    }

    /**
     * Every instance of this class counts as equal, so a second instance still matches INSTANCE.
     */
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
        // With PUBLICATION, racing first calls may each build a serializer; only one value is kept
        // and returned afterwards.
        serializerLazy = GridRenderer.createLazyDelegate(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(18));
    }
}
