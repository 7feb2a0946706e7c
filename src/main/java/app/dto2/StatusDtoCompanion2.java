/*
 * Hands out the single StatusDtoSerializer2 instance as an untyped KSerializer.
 */
package app.dto2;

import kotlinx.serialization.KSerializer;

public final class StatusDtoCompanion2 {

    public final KSerializer serializer() {
        return StatusDtoSerializer2.INSTANCE;
    }
}
