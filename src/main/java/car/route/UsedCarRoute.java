/*
 * Serializable singleton route value. Type alone decides equality, the hash is a fixed constant,
 * toString gives the simple name, and a lazily created object serializer is shared by all callers.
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
public final class UsedCarRoute implements Shareable {
    public static final UsedCarRoute INSTANCE = new UsedCarRoute();
    /**
     * Under PUBLICATION mode, racing first calls may each construct a serializer, yet a single
     * stored value is returned afterwards.
     */
    public static final Object serializerLazy = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> new ObjectSerializer("brarotia.brarotia_egypt.routes.UsedCarRoute", INSTANCE, new java.lang.annotation.Annotation[0]));

    @Override
    public final boolean equals(Object obj) {
        return this == obj || (obj instanceof UsedCarRoute);
    }

    @Override
    public final int hashCode() {
        return -1861382318;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy).getValue();
    }

    @Override
    public final String toString() {
        return "UsedCarRoute";
    }
}
