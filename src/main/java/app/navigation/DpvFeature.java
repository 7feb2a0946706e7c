/*
 * A serializable singleton whose serializer is built lazily on first request and then reused.
 */
package app.navigation;

import app.postad.data.LazyProvider;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import kotlin.Lazy;
import kotlin.LazyThreadSafetyMode;
import kotlin.LazyKt;

@Serializable
public final class DpvFeature {
    public static final DpvFeature INSTANCE = new DpvFeature();
    /**
     * PUBLICATION mode lets racing first calls each run the provider, but every caller gets the
     * first value published.
     */
    public static final Object lazySerializer = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, new LazyProvider(16));

    @Override
    public boolean equals(Object obj) {
        // Every DpvFeature equals every other, which the constant hashCode keeps consistent.
        if (this != obj) {
            if (obj instanceof DpvFeature) {
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -911433842;
    }

    public KSerializer serializer() {
        // The cast requires the lazy holder to produce a KSerializer.
        return (KSerializer) ((Lazy) lazySerializer).getValue();
    }

    @Override
    public String toString() {
        return "TelvoZaFeature";
    }
}
