/*
 * Hands out the single PlatformDtoSerializer2 instance as an untyped KSerializer.
 */
package app.dto2;

import kotlinx.serialization.KSerializer;

public final class PlatformDtoCompanion2 {

    public final KSerializer serializer() {
        return PlatformDtoSerializer2.INSTANCE;
    }
}
