package app.serialization;

import kotlinx.serialization.internal.PluginExceptionsKt;

import bw.f0_2;

import bw.r1_2;

import java.util.Map;

import app.storage.SdkUtils;

import kotlinx.serialization.KSerializer;

import kotlinx.serialization.Serializable;

@Serializable
public final class SectionedPayload extends SerializableGroup {
    public static final MapSerializerHolder Companion = new MapSerializerHolder();
    /**
     * One slot per field in declaration order. A null slot means that field uses its default
     * serializer.
     */
    public static final KSerializer[] serializers;
    public final String offset;
    public final int value;
    public final SerializableEntity version;
    public final Map sections;

    static {
        r1_2 subSerializer;
        KSerializer nullableSerializer = SdkUtils.toNullableSerializer(r1_2.a);
        subSerializer = r1_2.a;
        // The third slot serializes the sections map of string keys to nullable values, and the
        // fourth serializes version.
        serializers = new KSerializer[]{null, null, new f0_2(nullableSerializer, new bw.d_2(subSerializer, 0), 1), SerializableEntity.Companion.serializer()};
    }

    public SectionedPayload(int i, int i2, String str, Map map, SerializableEntity serializableEntity) {
        // the first three fields are required
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, MapSerializer.instance.getDescriptor());
            // Never reached, because the call above always throws.
            throw null;
        }
        this.value = i2;
        this.offset = str;
        this.sections = map;
        // Bit 3 marks version as present. When it is absent, version stays null.
        if ((i & 8) == 0) {
            this.version = null;
        } else {
            this.version = serializableEntity;
        }
    }

    public SectionedPayload(int i, String str, Map map, SimpleEntity simpleEntity) {
        this.value = i;
        this.offset = str;
        this.sections = map;
        this.version = simpleEntity;
    }
}
