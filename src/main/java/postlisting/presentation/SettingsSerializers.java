/*
 * serializer() returns the shared PhotoDetailSerializer instance and holds no state.
 */
package postlisting.presentation;

import kotlinx.serialization.KSerializer;

public final class SettingsSerializers {
    public final KSerializer serializer() {
        return PhotoDetailSerializer.instance;
    }
}
