/*
 * Converts ApplyProductsResponse to and from a two-element structure keyed "listing" and
 * "success", writing each field through the kotlinx.serialization encoder and decoder. The
 * descriptor built once in init fixes the element names and indices. childSerializers lists the
 * element serializers in that same index order, and serialize and deserialize both address fields
 * by those indices. Each field is nullable and marked optional, so absent keys decode to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.CompositeEncoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
public object ApplyProductsResponseSerializer : GeneratedSerializer<ApplyProductsResponse> {
    override val descriptor: SerialDescriptor

    init {
        // The element count 2 must equal the number of addElement calls. The true flag marks each
        // element optional, so input that lacks it is still accepted.
        val pluginGeneratedSerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ApplyProductsResponse",
            this, 2).apply {
            addElement("listing", true)
            addElement("success", true)
        }
        descriptor = pluginGeneratedSerialDescriptor
    }

    /**
     * Position n in this array must hold the serializer for descriptor index n:
     * ListingDtoSerializer for "listing", then a nullable Boolean for "success".
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf<KSerializer<*>>(ListingDtoSerializer.nullable,
            Boolean.serializer().nullable)
    }

    override fun serialize(encoder: Encoder, value: ApplyProductsResponse) {
        val applyProductsResponse = value
        val output: CompositeEncoder = encoder.beginStructure(descriptor)
        // A null field is skipped unless the format asks for defaults. For example, listingDto
        // null and success true writes only "success" under default Json settings.
        if (output.shouldEncodeElementDefault(descriptor, 0) || applyProductsResponse.listingDto != null)
            output.encodeNullableSerializableElement(descriptor, 0, ListingDtoSerializer, applyProductsResponse.listingDto)
        if (output.shouldEncodeElementDefault(descriptor, 1) || applyProductsResponse.success != null)
            output.encodeNullableSerializableElement(descriptor, 1, Boolean.serializer(), applyProductsResponse.success)
        output.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ApplyProductsResponse {
        var _listingDto: ListingDto?
        var _success: Boolean?
        var bits0: Int
        val input: CompositeDecoder = decoder.beginStructure(descriptor)
        var index: Int
        _listingDto = null
        _success = null
        bits0 = 0
        var loop: Boolean = true
        while (loop) {
            index = input.decodeElementIndex(descriptor)
            when (index) {
                -1 -> { loop = false; continue }
                0 -> { bits0 = (bits0 or 1); _listingDto = input.decodeNullableSerializableElement(descriptor, 0, ListingDtoSerializer,
                    _listingDto) }
                1 -> { bits0 = (bits0 or 2); _success = input.decodeNullableSerializableElement(descriptor, 1, Boolean.serializer(),
                    _success) }
                else -> throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // Keys that never appeared leave their variable at null, which matches the constructor
        // defaults.
        return ApplyProductsResponse(listingDto = _listingDto, success = _success)
    }
}
