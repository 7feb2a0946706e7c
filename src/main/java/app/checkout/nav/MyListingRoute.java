/*
 * Defines a stateless navigation route as one shared instance, serialised by
 * kotlinx.serialization's ObjectSerializer, which is created lazily on the first serializer()
 * call.
 */
package app.checkout.nav;

import kotlinx.serialization.internal.ObjectSerializer;
import app.dto.Shareable;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class MyListingRoute implements Shareable {
    public static final MyListingRoute INSTANCE = new MyListingRoute();
    /**
     * PUBLICATION mode lets concurrent first calls each run the initializer, but every caller then
     * sees the single value that was stored first.
     */
    public static final Object $cachedSerializer$delegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, 
            () -> new ObjectSerializer<>("mylisting.presentation.navigation.MyListingRoute", INSTANCE, new java.lang.annotation.Annotation[0]));

    public final KSerializer serializer() {
        Object delegate = $cachedSerializer$delegate;
        return (KSerializer) ((Lazy) delegate).getValue();
    }

    @Override
    public final String toString() {
        return "MyListingRoute";
    }

    @Override
    public final int hashCode() {
        return 259371693;
    }

    @Override
    public final boolean equals(Object other) {
        // Equality is by type only, so any MyListingRoute equals INSTANCE, which keeps it
        // consistent with the constant hash code.
        return this == other || (other instanceof MyListingRoute);
    }
}
