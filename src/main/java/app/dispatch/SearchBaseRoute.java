/*
 * Singleton navigation destination with no fields, serialized by a lazily built kotlinx
 * ObjectSerializer named search.presentation.navigation.SearchBaseRoute. Every instance equals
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
public final class SearchBaseRoute {
    public static final SearchBaseRoute INSTANCE = new SearchBaseRoute();
    /**
     * PUBLICATION mode may build the serializer on several threads, but all callers see the first
     * stored value.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer<>("search.presentation.navigation.SearchBaseRoute", INSTANCE, new Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        return obj instanceof SearchBaseRoute;
    }

    @Override
    public final int hashCode() {
        return 353775172;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "SearchBaseRoute";
    }
}
