/*
 * Returns the shared ConditionSerializer instance on every call rather than building a new one.
 */
package app.brilebex;

import app.serialization3.Serializer;

public final class ConditionSerializers {
    public final Serializer serializer() {
        return ConditionSerializer.INSTANCE;
    }
}
