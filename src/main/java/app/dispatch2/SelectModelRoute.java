package app.dispatch2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import java.lang.annotation.Annotation;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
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
    public KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    static {
        // Lazily built. PUBLICATION tolerates duplicate construction in a race, but one serializer
        // is retained and returned.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.dispatch2.SelectModelRoute", INSTANCE, new Annotation[0]));
    }
}
