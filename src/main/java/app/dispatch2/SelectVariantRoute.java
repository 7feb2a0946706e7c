package app.dispatch2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import java.lang.annotation.Annotation;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class SelectVariantRoute {
    public static final SelectVariantRoute INSTANCE = new SelectVariantRoute();
    public static final Object serializerLazy;

    public KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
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
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.dispatch2.SelectVariantRoute", INSTANCE, new Annotation[0]));
    }
}
