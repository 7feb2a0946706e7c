/*
 * Returns the shared FilterSerializer instance on every call rather than building a new one.
 */
package app.brilebex;

import app.serialization3.Serializer;

public final class FilterSerializers {
    public final Serializer serializer() {
        return FilterSerializer.INSTANCE;
    }
}
