/*
 * Returns the shared DynamicFieldDtoSerializer.INSTANCE instead of creating a serializer per call.
 */
package dynamicfield;

import app.serialization3.Serializer;

public final class SerializerHolderB {
    public Serializer serializer() {
        return DynamicFieldDtoSerializer.INSTANCE;
    }
}
