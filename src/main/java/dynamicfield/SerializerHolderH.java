/*
 * Returns the shared DynamicFieldResponseDtoSerializer.INSTANCE instead of creating one per call.
 */
package dynamicfield;

import app.serialization3.Serializer;

public final class SerializerHolderH  {
    public Serializer serializer() {
        return DynamicFieldResponseDtoSerializer.INSTANCE;
    }
}
