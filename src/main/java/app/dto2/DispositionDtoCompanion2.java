/*
 * Hands out the single DispositionDtoSerializer2 instance as an untyped KSerializer.
 */
package app.dto2;

import kotlinx.serialization.KSerializer;

public final class DispositionDtoCompanion2 {

    public final KSerializer serializer() {
        return DispositionDtoSerializer2.INSTANCE;
    }
}
