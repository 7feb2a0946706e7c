/*
 * serializer() returns the shared SelectModelSerializer instance and holds no state.
 */
package postlisting.presentation;

import kotlinx.serialization.KSerializer;

public final class ItemSerializers {
    public final KSerializer serializer() {
        return SelectModelSerializer.INSTANCE;
    }
}
