/*
 * Singleton navigation destination with no fields, serialized by a lazily built kotlinx
 * ObjectSerializer named search.presentation.navigation.AdvancedSearchRoute. Every instance equals
 * every other, so hashCode returns a fixed constant to match.
 */
package app.dispatch;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlinx.serialization.internal.ObjectSerializer;

import java.lang.annotation.Annotation;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlin.LazyKt;

@Serializable
public final class AdvancedSearchRoute {
    public static final AdvancedSearchRoute INSTANCE = new AdvancedSearchRoute();
    /**
     * PUBLICATION mode lets several threads build the serializer at once, but all of them see the
     * first stored value; INSTANCE is already set when the lambda reads it.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("search.presentation.navigation.AdvancedSearchRoute", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof AdvancedSearchRoute;
    }

    @Override
    public final int hashCode() {
        return 845509395;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "AdvancedSearchRoute";
    }
}
