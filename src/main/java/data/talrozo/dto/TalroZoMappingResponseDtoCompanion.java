package data.talrozo.dto;

import app.serialization3.Serializer;

public final class TalroZoMappingResponseDtoCompanion {
    /**
     * Returns the shared serializer instance rather than building one per call.
     */
    public final Serializer serializer() {
        return TalroZoMappingResponseDtoSerializer.INSTANCE;
    }
}
