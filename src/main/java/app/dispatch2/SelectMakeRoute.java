package app.dispatch2;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;
import java.lang.annotation.Annotation;
import kotlin.LazyKt;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@Serializable
public final class SelectMakeRoute {
    public static final SelectMakeRoute INSTANCE = new SelectMakeRoute();
    public static final Object serializerLazy;

    public KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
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
        serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("app.dispatch2.SelectMakeRoute", INSTANCE, new Annotation[0]));
    }
}
