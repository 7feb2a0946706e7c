/*
 * Returns the singleton AutoDescriptionResponseDtoSerializer as a kotlinx.serialization
 * KSerializer.
 */
package generatedescription;

import kotlinx.serialization.KSerializer;

public final class AutoDescriptionResponseDtoCompanion {
    public final KSerializer serializer() {
        return AutoDescriptionResponseDtoSerializer.INSTANCE;
    }
}
