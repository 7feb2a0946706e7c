/*
 * Returns the shared TriggerSerializer instance on every call rather than building a new one.
 */
package app.brilebex;

import app.serialization3.Serializer;

public final class TriggerSerializers {
    public final Serializer serializer() {
        return TriggerSerializer.INSTANCE;
    }
}
