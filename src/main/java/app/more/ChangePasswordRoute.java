/*
 * A stateless @Serializable singleton reached through INSTANCE, where equality holds between any
 * two instances, the hash code never changes, and toString gives the class name.
 */
package app.more;

import app.dto2.DeferredProvider;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ChangePasswordRoute {
    public static final ChangePasswordRoute INSTANCE = new ChangePasswordRoute();

    /**
     * PUBLICATION mode lets concurrent first callers each run the DeferredProvider, but the lazy
     * value is fixed to whichever result is published first.
     */
    public static final Object serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DeferredProvider(15));

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangePasswordRoute)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 980650035;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ChangePasswordRoute";
    }
}
