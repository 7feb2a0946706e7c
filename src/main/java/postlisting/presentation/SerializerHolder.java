/*
 * Singleton whose serializer() returns the value of a Lazy that the static block makes from
 * SerializerProvider(26).
 */
package postlisting.presentation;

import app.dto.Selectable;
import app.dto.Shareable;
import app.serialization.SerializerProvider;
import fu.Lazy;
import fu.LazyThreadSafetyMode;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class SerializerHolder implements Selectable, Shareable {
    public static final SerializerHolder INSTANCE = new SerializerHolder();
    public static final Object cachedSerializer;

    static {
        // The Lazy is made with LazyThreadSafetyMode.PUBLICATION. serializer() casts it back to
        // Lazy and calls getValue on every call.
        cachedSerializer = k7.q_2.t0(LazyThreadSafetyMode.PUBLICATION, new SerializerProvider(26));
    }

    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) cachedSerializer).getValue();
    }
}
