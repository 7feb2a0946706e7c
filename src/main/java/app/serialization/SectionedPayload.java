/*
 * Serializable record of an int value, a String offset, a map of nullable String keys to String
 * lists, and an optional SerializableEntity version, with MapSerializer as its serializer through
 * the Companion.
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
public final class SectionedPayload extends SerializableGroup {
    public static final MapSerializerHolder Companion = new MapSerializerHolder();
    /**
     * Serializers by position: null at 0 and 1, then the map serializer, then the
     * SerializableEntity serializer taken from its Companion, which reads that class's Lazy when
     * this class is initialised.
     */
    public static final KSerializer[] serializers;
    public final String offset;
    public final int value;
    public final SerializableEntity version;
    public final Map sections;

    static {
        StringSerializer subSerializer;
        KSerializer nullableSerializer = BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE);
        subSerializer = StringSerializer.INSTANCE;
        serializers = new KSerializer[]{null, null, new LinkedHashMapSerializer(nullableSerializer, new ArrayListSerializer(subSerializer)), SerializableEntity.Companion.serializer()};
    }

    public SectionedPayload(int i, int i2, String str, Map map, SerializableEntity serializableEntity) {
        // the first three fields are required
        if (7 != (i & 7)) {
            PluginExceptionsKt.throwMissingFieldException(i, 7, MapSerializer.instance.getDescriptor());
            throw null;
        }
        this.value = i2;
        this.offset = str;
        this.sections = map;
        // The version, flagged by the value 8, is optional: i = 7 leaves it null, i = 15 stores
        // the argument, and i = 5 fails the check above because 5 & 7 is 5.
        if ((i & 8) == 0) {
            this.version = null;
        } else {
            this.version = serializableEntity;
        }
    }

    /**
     * Direct constructor: the given SimpleEntity is stored as the version.
     */
    public SectionedPayload(int i, String str, Map map, SimpleEntity simpleEntity) {
        this.value = i;
        this.offset = str;
        this.sections = map;
        this.version = simpleEntity;
    }
}
