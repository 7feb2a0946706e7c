/*
 * Hands out the single TrucheckDtoSerializer instance as an untyped KSerializer.
 */
package app.dto2;

import kotlinx.serialization.KSerializer;

public final class TrucheckDtoCompanion {

    public final KSerializer serializer() {
        return TrucheckDtoSerializer.INSTANCE;
    }
}
