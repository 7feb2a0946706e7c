package postlisting.presentation;

import app.serialization3.KSerializer;

public final class SessionSerializers {
    /**
     * Returns the shared SelectMakeSerializer instance, never a new one.
     */
    public final KSerializer serializer() {
        return SelectMakeSerializer.instance;
    }
}
