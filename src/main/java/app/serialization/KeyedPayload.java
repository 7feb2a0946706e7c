package app.serialization;

import kotlinx.serialization.internal.PluginExceptionsKt;

import bw.f0_2;

import bw.r1_2;

import java.util.Map;

import app.storage.SdkUtils;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.Serializable;

@Serializable
public final class KeyedPayload extends SerializableGroup {
    public static final PayloadSerializerHolder Companion = new PayloadSerializerHolder();
    /**
     * The second slot serializes the values map of string keys to nullable values. The null first
     * slot leaves the key field on its default serializer.
     */
    public static final KSerializer[] serializers;
    public final String key;
    public final Map values;

    static {
        r1_2 subSerializer;
        KSerializer nullableSerializer = SdkUtils.toNullableSerializer(r1_2.a);
        subSerializer = r1_2.a;
        serializers = new KSerializer[]{null, new f0_2(nullableSerializer, new bw.d_2(subSerializer, 0), 1)};
    }

    public KeyedPayload(String str, Map map) {
        this.key = str;
        this.values = map;
    }

    public KeyedPayload(String str, Map map, int i) {
        // both fields are required
        if (3 != (i & 3)) {
            PluginExceptionsKt.throwMissingFieldException(i, 3, KeyedPayloadSerializer.instance.getDescriptor());
            // Never reached, because the call above always throws.
            throw null;
        }
        this.key = str;
        this.values = map;
    }
}
