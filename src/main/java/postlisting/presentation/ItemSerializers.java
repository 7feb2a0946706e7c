package postlisting.presentation;

import app.serialization3.KSerializer;

public final class ItemSerializers {
    /**
     * Returns the shared SelectModelSerializer singleton, never a new instance.
     */
    public final KSerializer serializer() {
        return SelectModelSerializer.INSTANCE;
    }
}
