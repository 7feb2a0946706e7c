/*
 * Serializable pair of a String key and a map from nullable Strings to String lists, with
 * KeyedPayloadSerializer as its serializer through the Companion.
 */
package app.serialization;

import kotlinx.serialization.internal.PluginExceptionsKt;

import kotlinx.serialization.builtins.BuiltinSerializersKt;

import kotlinx.serialization.internal.ArrayListSerializer;

import kotlinx.serialization.internal.LinkedHashMapSerializer;

import kotlinx.serialization.internal.StringSerializer;

import java.util.Map;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.Serializable;

@Serializable
public final class KeyedPayload extends SerializableGroup {
    public static final PayloadSerializerHolder Companion = new PayloadSerializerHolder();
    /**
     * Per-field serializers by position: null at the key position, then a LinkedHashMapSerializer
     * of nullable String keys to ArrayList-of-String values.
     */
    public static final KSerializer[] serializers;
    public final String key;
    public final Map values;

    static {
        StringSerializer subSerializer;
        KSerializer nullableSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        subSerializer = StringSerializer.INSTANCE;
        serializers = new KSerializer[]{null, new LinkedHashMapSerializer(nullableSerializer, new ArrayListSerializer(subSerializer))};
    }

    public KeyedPayload(String str, Map map) {
        this.key = str;
        this.values = map;
    }

    /**
     * Constructor taking a presence bitmask, where the value 1 marks key and the value 2 marks
     * values.
     */
    public KeyedPayload(String str, Map map, int i) {
        // both fields are required
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, KeyedPayloadSerializer.instance.getDescriptor());
            throw null;
        }
        this.key = str;
        this.values = map;
    }
}
