package app.dispatch2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import java.lang.annotation.Annotation;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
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
    public KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    static {
        // With PUBLICATION, concurrent first calls may each build a serializer, but all callers
        // get the one that is kept.
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.dispatch2.SelectYearRoute", INSTANCE, new Annotation[0]));
    }
}
