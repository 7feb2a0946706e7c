/*
 * Returns the shared ChildrenSerializer.INSTANCE instead of creating one on each call.
 */
package dynamicfield;

import app.serialization3.Serializer;

public final class SerializerHolderL {
    public Serializer serializer() {
        return ChildrenSerializer.INSTANCE;
    }
}
