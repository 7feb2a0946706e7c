/*
 * Returns the shared EventSerializer instance on every call rather than building a new one.
 */
package app.brilebex;

import app.serialization3.Serializer;

public final class EventSerializers {
    public final Serializer serializer() {
        return EventSerializer.INSTANCE;
    }
}
