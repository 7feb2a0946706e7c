package app.checkout.nav;

import app.common.GridRenderer;

import app.dto.LazyValueProvider;
import app.dto.Shareable;

import app.serialization3.Serializer;
import app.serialization3.SerializerOverride;

import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;

@SerializerOverride
public final class MyListingRoute implements Shareable {
    public static final MyListingRoute INSTANCE = new MyListingRoute();
    /**
     * The serializer is built lazily on first use. Under PUBLICATION several threads may build it,
     * but only one result is kept.
     */
    public static final Object $cachedSerializer$delegate = GridRenderer.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyValueProvider(22));

    public final Serializer serializer() {
        Object delegate = $cachedSerializer$delegate;
        return (Serializer) ((Lazy) delegate).getValue();
    }

    @Override
    public final String toString() {
        return "MyListingRoute";
    }

    @Override
    public final int hashCode() {
        // A constant hash agrees with equals, since every instance is equal.
        return 259371693;
    }

    @Override
    public final boolean equals(Object other) {
        return this == other || (other instanceof MyListingRoute);
    }
}
