/*
 * Serializable singleton route value. Every NewCarRoute equals every other, hashes to the same
 * fixed constant and prints as its simple name. It serializes through an object serializer that is
 * created once, on first use, and then reused.
 */
package car.route;

import app.dto.Shareable;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

import kotlin.LazyKt;
import kotlinx.serialization.internal.ObjectSerializer;

@Serializable
public final class NewCarRoute implements Shareable {
    public static final NewCarRoute INSTANCE = new NewCarRoute();
    /**
     * PUBLICATION mode lets concurrent first calls each build a serializer, but only one instance
     * is kept and returned from then on.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer("brarotia.brarotia_egypt.routes.NewCarRoute", INSTANCE, new java.lang.annotation.Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof NewCarRoute);
    }

    @Override
    public final int hashCode() {
        return 797571829;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "NewCarRoute";
    }
}
