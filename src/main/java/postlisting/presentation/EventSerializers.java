package postlisting.presentation;

import app.serialization3.KSerializer;

public final class EventSerializers {
    /**
     * Returns the shared SelectVariantSerializer singleton, never a new instance.
     */
    public final KSerializer serializer() {
        return SelectVariantSerializer.INSTANCE;
    }
}
