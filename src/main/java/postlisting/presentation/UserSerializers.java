/*
 * serializer() returns the shared SelectLocationSerializer instance and holds no state.
 */
package postlisting.presentation;

import kotlinx.serialization.KSerializer;

public final class UserSerializers {
    public final KSerializer serializer() {
        return SelectLocationSerializer.instance;
    }
}
