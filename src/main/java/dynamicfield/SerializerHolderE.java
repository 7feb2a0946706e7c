/*
 * Returns the shared DynamicFieldOptionDtoSerializer.INSTANCE instead of creating one per call.
 */
package dynamicfield;

import app.serialization3.Serializer;

public final class SerializerHolderE {
    public Serializer serializer() {
        return DynamicFieldOptionDtoSerializer.INSTANCE;
    }
}
