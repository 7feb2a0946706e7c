package postlisting.presentation;

import app.serialization3.KSerializer;

public final class ProfileSerializers {
    /**
     * Returns the shared SelectYearSerializer singleton, never a new instance.
     */
    public final KSerializer serializer() {
        return SelectYearSerializer.INSTANCE;
    }
}
