/*
 * A stateless @Serializable singleton reached through INSTANCE that also implements Shareable; all
 * instances compare equal, share a constant hash code and print as the class name.
 */
package app.more;

import app.dto.Shareable;
import app.dto2.DeferredProvider;
import kotlin.LazyKt;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ProfileRoute implements Shareable {
    public static final ProfileRoute INSTANCE = new ProfileRoute();

    /**
     * Filled lazily in PUBLICATION mode, so concurrent first calls may each run the provider while
     * only the first published serializer is kept.
     */
    public static final Object serializerLazy$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new DeferredProvider(18));

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ProfileRoute)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return -1247786453;
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) serializerLazy$delegate).getValue();
    }

    @Override
    public final String toString() {
        return "ProfileRoute";
    }
}
