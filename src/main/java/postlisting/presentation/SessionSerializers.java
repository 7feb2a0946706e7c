/*
 * serializer() returns the shared SelectMakeSerializer instance and holds no state.
 */
package postlisting.presentation;

import kotlinx.serialization.KSerializer;

public final class SessionSerializers {
    public final KSerializer serializer() {
        return SelectMakeSerializer.instance;
    }
}
