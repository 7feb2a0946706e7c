package app.navigation;

import app.postad.data.LazyProvider;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;
import fu.i_2;
import fu.j_2;
import k7.q_2;

@Serializable
public final class DpvGalleryViewRoute {
    /**
     * Single shared instance. equals treats any DpvGalleryViewRoute as equal, which matches the
     * constant hashCode.
     */
    public static final DpvGalleryViewRoute INSTANCE = new DpvGalleryViewRoute();
    /**
     * Built on the first serializer() call and reused after that.
     */
    public static final Object lazySerializer = q_2.t0(j_2.PUBLICATION, new LazyProvider(17));

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof DpvGalleryViewRoute) {
            } else {
                return false;
            }
        }
        return true;
    }

    @Override
    public int hashCode() {
        return -469782054;
    }

    public KSerializer serializer() {
        // The cast requires the lazy holder to produce a KSerializer.
        return (KSerializer) ((i_2) lazySerializer).getValue();
    }

    @Override
    public String toString() {
        return "TelvoZaGalleryViewRoute";
    }
}
