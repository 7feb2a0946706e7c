package postlisting.presentation;

import app.serialization3.KSerializer;

public final class SettingsSerializers {
    /**
     * Returns the shared PhotoDetailSerializer instance, never a new one.
     */
    public final KSerializer serializer() {
        return PhotoDetailSerializer.instance;
    }
}
