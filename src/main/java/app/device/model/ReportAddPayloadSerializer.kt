/*
 * Converts ReportAddPayload to and from a five-key structure, with the keys "viewsCount",
 * "viewsInfo", "meta", "identifiers" and "query_params" in constructor order. The descriptor fixes
 * the key names and indexes and marks which key is optional. deserialize collects values while
 * recording which indexes arrived, then checks the required ones before building the payload.
 * serialize writes the same indexes in order and skips identifiers when it is null, unless the
 * format asks for defaults.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
// The descriptor and helpers of plugin-generated serializers are internal to kotlinx.serialization.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "UNCHECKED_CAST")

package app.device.model

import app.report.BatchIdentifiers
import app.report.ReportSyncMeta
import app.report.ReportSyncMetaSerializer
import app.report.ViewInfo
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.EMPTY_SERIALIZER_ARRAY
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonObjectSerializer

internal object ReportAddPayloadSerializer : GeneratedSerializer<ReportAddPayload> {

    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.moengage.core.internal.model.network.data.ReportAddPayload", this, 5).apply {
            addElement("viewsCount", false)
            addElement("viewsInfo", false)
            addElement("meta", false)
            // This is the only optional element, and when it is absent identifiers is null after
            // decoding.
            addElement("identifiers", true)
            addElement("query_params", false)
        }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = EMPTY_SERIALIZER_ARRAY

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(
            IntSerializer,
            ReportAddPayload.childSerializers[1]!!,
            ReportSyncMetaSerializer,
            BatchIdentifiers.serializer().nullable,
            JsonObjectSerializer
        )
    }

    override fun deserialize(decoder: Decoder): ReportAddPayload {
        val cn = descriptor
        val d = decoder.beginStructure(cn)
        val childSerializers = ReportAddPayload.childSerializers
        // Bit mask: 1 is viewsCount, 2 is viewsInfo, 4 is meta, 8 is identifiers and 16 is
        // query_params.
        var flag = 0
        // This initial 0 never reaches the result, because bit 1 is required.
        var x = 0
        var obj: List<ViewInfo>? = null
        var obj2: ReportSyncMeta? = null
        var obj3: BatchIdentifiers? = null
        var obj4: JsonObject? = null
        var continueFlag = true
        while (continueFlag) {
            val index = d.decodeElementIndex(cn)
            when (index) {
                -1 -> {
                    continueFlag = false
                }
                0 -> {
                    x = d.decodeIntElement(cn, 0)
                    flag = flag or 1
                }
                1 -> {
                    obj = d.decodeSerializableElement(
                        cn,
                        1,
                        childSerializers[1] as KSerializer<List<ViewInfo>>,
                        obj
                    )
                    flag = flag or 2
                }
                2 -> {
                    obj2 = d.decodeSerializableElement(cn, 2, ReportSyncMetaSerializer, obj2)
                    flag = flag or 4
                }
                3 -> {
                    // Decodes either an explicit null or an object. Either way bit 8 is set,
                    // though the check below ignores that bit.
                    obj3 = d.decodeNullableSerializableElement(cn, 3, BatchIdentifiers.serializer(), obj3)
                    flag = flag or 8
                }
                4 -> {
                    obj4 = d.decodeSerializableElement(cn, 4, JsonObjectSerializer, obj4)
                    flag = flag or 16
                }
                else -> throw UnknownFieldException(index)
            }
        }
        d.endStructure(cn)
        // Every element except the optional "identifiers" is required
        if ((flag and 23) != 23) {
            // 23 is 1+2+4+16. Example: without identifiers the flag is 23 and passes; without
            // query_params it is 15, and 15 and 23 = 7, so this throws.
            throwMissingFieldException(flag, 23, cn)
        }
        // obj3 is null when identifiers was absent or null. The other assertions are backed by the
        // mask check.
        return ReportAddPayload(x, obj!!, obj2!!, obj3, obj4!!)
    }

    override fun serialize(encoder: Encoder, value: ReportAddPayload) {
        val serialDesc = descriptor
        val output = encoder.beginStructure(serialDesc)
        val childSerializers = ReportAddPayload.childSerializers
        val i = value.viewsCount
        val batchIdentifiers = value.identifiers
        output.encodeIntElement(serialDesc, 0, i)
        output.encodeSerializableElement(
            serialDesc,
            1,
            childSerializers[1] as KSerializer<List<ViewInfo>>,
            value.viewsInfo
        )
        output.encodeSerializableElement(serialDesc, 2, ReportSyncMetaSerializer, value.meta)
        // Under Json's default settings shouldEncodeElementDefault is false, so a null identifiers
        // is omitted and reads back as null through the optional descriptor entry.
        if (output.shouldEncodeElementDefault(serialDesc, 3) || batchIdentifiers != null) {
            output.encodeNullableSerializableElement(serialDesc, 3, BatchIdentifiers.serializer(), batchIdentifiers)
        }
        // query_params is always written, since decoding requires it.
        output.encodeSerializableElement(serialDesc, 4, JsonObjectSerializer, value.queryParams)
        output.endStructure(serialDesc)
    }
}
