package postlisting.presentation;

import app.serialization3.KSerializer;

public final class UserSerializers {
    /**
     * Returns the shared SelectLocationSerializer instance, never a new one.
     */
    public final KSerializer serializer() {
        return SelectLocationSerializer.instance;
    }
}
