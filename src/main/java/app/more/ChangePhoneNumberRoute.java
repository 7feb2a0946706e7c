/*
 * A stateless @Serializable singleton reached through INSTANCE: all instances compare equal, share
 * one constant hash code and print as the class name.
 */
package app.more;

import app.dto2.DeferredProvider;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ChangePhoneNumberRoute {
    public static final ChangePhoneNumberRoute INSTANCE = new ChangePhoneNumberRoute();

    /**
     * Built on first use in PUBLICATION mode, so the provider may run more than once under a race
     * while serializer() still returns a single stored value.
     */
    public static final Object serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DeferredProvider(16));

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ChangePhoneNumberRoute)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return 217644109;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ChangePhoneNumberRoute";
    }
}
