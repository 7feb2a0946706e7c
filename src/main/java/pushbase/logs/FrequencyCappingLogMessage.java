/*
 * Describes a map of data for logging: one kind gives a plain text line, the others give a
 * one-entry map whose value is the data serialized to JSON.
 */
package pushbase.logs;

import app.serialization3.Serializer;
import app.sdk.core.LogTags;
import app.storage.SdkUtils;
import collections.CollectionsUtil;
import kotlin.jvm.functions.Function0;
import kotlinx.serialization.json.Json;
import kotlin.Pair;
import app.serialization4.ConfigSerializers;
import kotlinx.serialization.internal.LinkedHashMapSerializer;

import java.util.Map;

public final class FrequencyCappingLogMessage implements Function0 {
    public final int kind;
    public final Map data;

    @Override
    public final Object invoke() {
        // Kinds 0, 2 and the default return a map holding a single pair; only kind 1 returns a
        // String, built from the map's toString.
        switch (kind) {
            case 0:
                // Kind 0 hands data and a map serializer built from the config key and value
                // serializers to LogTags.serialize and keys the result PushPayload.
                Pair pair = new Pair("PushPayload", LogTags.serialize(SdkUtils.createMapSerializer(ConfigSerializers.INSTANCE, ConfigSerializers.INSTANCE), this.data));
                return CollectionsUtil.singletonMap(pair);
            case 1:
                return "InApp_9.9.1_FrequencyCappingDataUtils storeDeviceLevelFrequencyDataOnPayloadFetch(): updatedData " + this.data;
            case 2:
                // getClass on the Json singleton serves only as a null check before encoding; its
                // result is discarded.
                Json.INSTANCE.getClass();
                // Encodes data as JSON with a LinkedHashMap serializer over the config serializers
                // and keys it identifiers.
                Pair identifiersPair = new Pair("identifiers", Json.INSTANCE.encode(new LinkedHashMapSerializer(ConfigSerializers.INSTANCE, ConfigSerializers.INSTANCE, 1), this.data));
                return CollectionsUtil.singletonMap(identifiersPair);
            default:
                Json.INSTANCE.getClass();
                // Same as kind 2, except the map serializer first goes through
                // toNullableSerializer and the result is keyed storedIdentifiers.
                Pair storedPair = new Pair("storedIdentifiers", Json.INSTANCE.encode((Serializer) SdkUtils.toNullableSerializer(new LinkedHashMapSerializer(ConfigSerializers.INSTANCE, ConfigSerializers.INSTANCE, 1)), this.data));
                return CollectionsUtil.singletonMap(storedPair);
        }
    }

    public FrequencyCappingLogMessage(int kind, Map data) {
        this.kind = kind;
        this.data = data;
    }
}
