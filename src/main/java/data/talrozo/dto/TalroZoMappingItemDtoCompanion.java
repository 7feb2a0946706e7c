package data.talrozo.dto;

import app.serialization3.Serializer;

public final class TalroZoMappingItemDtoCompanion {
    /**
     * Returns the shared serializer instance rather than building one per call.
     */
    public final Serializer serializer() {
        return TalroZoMappingItemDtoSerializer.INSTANCE;
    }
}
