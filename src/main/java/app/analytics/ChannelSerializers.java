/*
 * Returns the shared TrafficSourceSerializer instance on every call rather than building a new
 * one.
 */
package app.analytics;

import app.serialization3.Serializer;

public final class ChannelSerializers {
    public final Serializer serializer() {
        return TrafficSourceSerializer.INSTANCE;
    }
}
