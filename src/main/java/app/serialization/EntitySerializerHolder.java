/*
 * Companion for SerializableEntity; serializer() returns the value of that class's shared Lazy,
 * built on first use.
 */
package app.serialization;

import kotlin.Lazy;

import kotlinx.serialization.KSerializer;

public final class EntitySerializerHolder {
    public final KSerializer serializer() {
        return (KSerializer) ((Lazy) SerializableEntity.serializerLazy).getValue();
    }
}
