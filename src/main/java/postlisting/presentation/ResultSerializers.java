package postlisting.presentation;

import app.serialization3.KSerializer;

public final class ResultSerializers {
    /**
     * Returns the shared SelectFeatureSerializer instance, never a new one.
     */
    public final KSerializer serializer() {
        return SelectFeatureSerializer.instance;
    }
}
