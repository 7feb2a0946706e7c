package data.talrozo.dto;

import kotlinx.serialization.KSerializer;

public final class SessionSerializerHolder {
    /**
     * Returns the shared reason serializer instance rather than building one per call.
     */
    public final KSerializer serializer() {
        return ServiceScreensSerializer.INSTANCE;
    }
}
