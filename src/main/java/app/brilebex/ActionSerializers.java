/*
 * Returns the shared ActionSerializer instance on every call rather than building a new one.
 */
package app.brilebex;

import app.serialization3.Serializer;

public final class ActionSerializers {
    public final Serializer serializer() {
        return ActionSerializer.INSTANCE;
    }
}
