package generatedescription;

import app.serialization3.Serializer;

public final class AutoDescriptionResponseDtoCompanion {
    /**
     * Always returns the same shared serializer instance for this response DTO.
     */
    public final Serializer serializer() {
        return AutoDescriptionResponseDtoSerializer.INSTANCE;
    }
}
