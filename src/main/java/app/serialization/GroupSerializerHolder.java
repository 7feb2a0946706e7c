/*
 * Companion for SerializableGroup; serializer() returns the value of that class's shared Lazy,
 * created on first access.
 */
package app.serialization;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class GroupSerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) SerializableGroup.serializerLazy).getValue();
    }
}
