/*
 * A stateless @Serializable singleton reached through INSTANCE, where all instances compare equal,
 * hash to one constant and print as the class name.
 */
package app.more;

import app.dto2.DeferredProvider;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ChangeEmailRoute {
    public static final ChangeEmailRoute INSTANCE = new ChangeEmailRoute();

    /**
     * Created lazily with PUBLICATION mode, so racing first calls to serializer() may each build a
     * value, but only the first one is kept.
     */
    public static final Object serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DeferredProvider(13));

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangeEmailRoute)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -560865688;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ChangeEmailRoute";
    }
}
