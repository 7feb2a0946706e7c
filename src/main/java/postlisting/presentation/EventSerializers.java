/*
 * serializer() returns the shared SelectVariantSerializer instance and holds no state.
 */
package postlisting.presentation;

import kotlinx.serialization.KSerializer;

public final class EventSerializers {
    public final KSerializer serializer() {
        return SelectVariantSerializer.INSTANCE;
    }
}
