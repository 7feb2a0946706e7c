/*
 * serializer() returns the shared SelectYearSerializer instance and holds no state.
 */
package postlisting.presentation;

import kotlinx.serialization.KSerializer;

public final class ProfileSerializers {
    public final KSerializer serializer() {
        return SelectYearSerializer.INSTANCE;
    }
}
