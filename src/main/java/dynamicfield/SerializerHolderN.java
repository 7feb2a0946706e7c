/*
 * Returns the shared DynamicFieldSubTreeDtoSerializer.INSTANCE instead of creating one per call.
 */
package dynamicfield;

import app.serialization3.Serializer;

public final class SerializerHolderN {
    public Serializer serializer() {
        return DynamicFieldSubTreeDtoSerializer.INSTANCE;
    }
}
