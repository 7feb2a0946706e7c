/*
 * Converts ProductsResponseDto to and from a five-field structure: products, listing_id,
 * credit_unit_price, credits and quotas. The descriptor, childSerializers, serialize and
 * deserialize share one index order. The list serializer for products is not built here but taken
 * from slot 0 of ProductsResponseDto.childSerializers, so that slot must be filled before any of
 * these run. quotas is kept as a raw JsonElement, so whatever JSON that key holds passes through
 * unchanged, which ties this serializer to the Json format. Null fields are omitted on output
 * unless defaults are requested, and absent keys decode as null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.DoubleSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonElementSerializer

@OptIn(InternalSerializationApi::class)
object ProductsResponseDtoSerializer : GeneratedSerializer<ProductsResponseDto> {
	
	override val descriptor: SerialDescriptor
	by lazy {
		// All five elements are optional, so any subset of keys is accepted. The order of the
		// addElement calls sets indices 0 to 4.
		PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ProductsResponseDto", ProductsResponseDtoSerializer, 5).apply {
			addElement("products", true)
			addElement("listing_id", true)
			addElement("credit_unit_price", true)
			addElement("credits", true)
			addElement("quotas", true)
		}
	}

	/**
	 * Slot 0 is read through its Lazy, so the list serializer is created on first use. The !!
	 * throws NullPointerException if that slot was left null, and the unchecked cast assumes the
	 * slot holds a List<ProductDto> serializer.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			(ProductsResponseDto.childSerializers[0]!!.value as KSerializer<List<ProductDto>>).nullable,
			LongSerializer.nullable,
			DoubleSerializer.nullable,
			CreditsDtoSerializer.nullable,
			JsonElementSerializer.nullable,
			)

	override fun serialize(encoder: Encoder, value: ProductsResponseDto) {
		val quotas: JsonElement? = value.quotas
		val credits: CreditsDto? = value.credits
		val creditUnitPrice: Double? = value.creditUnitPrice
		val listingId: Long? = value.listingId
		val products: List<ProductDto>? = value.products
		val descriptor = descriptor
		val output = encoder.beginStructure(descriptor)
		// This is the same shared array used by childSerializers, read once per call so that index
		// 0 can be looked up below.
		val childSerializers = ProductsResponseDto.childSerializers
		if (output.shouldEncodeElementDefault(descriptor, 0) || products != null) {
			output.encodeNullableSerializableElement(descriptor, 0, childSerializers[0]!!.value as KSerializer<List<ProductDto>>, products)
		}
		if (output.shouldEncodeElementDefault(descriptor, 1) || listingId != null) {
			output.encodeNullableSerializableElement(descriptor, 1, LongSerializer, listingId)
		}
		if (output.shouldEncodeElementDefault(descriptor, 2) || creditUnitPrice != null) {
			output.encodeNullableSerializableElement(descriptor, 2, DoubleSerializer, creditUnitPrice)
		}
		if (output.shouldEncodeElementDefault(descriptor, 3) || credits != null) {
			output.encodeNullableSerializableElement(descriptor, 3, CreditsDtoSerializer, credits)
		}
		if (output.shouldEncodeElementDefault(descriptor, 4) || quotas != null) {
			output.encodeNullableSerializableElement(descriptor, 4, JsonElementSerializer, quotas)
		}
		output.endStructure(descriptor)
	}

	/**
	 * Loops over the element indices the decoder reports until it returns -1, storing each field
	 * by its index. Unknown indices throw UnknownFieldException, and keys never seen stay null.
	 */
	override fun deserialize(decoder: Decoder): ProductsResponseDto {
		var products: List<ProductDto>? = null
		var listingId: Long? = null
		var creditUnitPrice: Double? = null
		var credits: CreditsDto? = null
		var quotas: JsonElement? = null
		val descriptor = descriptor
		val input = decoder.beginStructure(descriptor)
		val childSerializers = ProductsResponseDto.childSerializers
		var bitMask0 = 0
		var loop = true
		while (loop) {
			when (val index = input.decodeElementIndex(descriptor)) {
				0 -> {
					products = input.decodeNullableSerializableElement(descriptor, 0, childSerializers[0]!!.value as KSerializer<List<ProductDto>>, products)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					listingId = input.decodeNullableSerializableElement(descriptor, 1, LongSerializer, listingId)
					bitMask0 = bitMask0 or 2
				}
				2 -> {
					creditUnitPrice = input.decodeNullableSerializableElement(descriptor, 2, DoubleSerializer, creditUnitPrice)
					bitMask0 = bitMask0 or 4
				}
				3 -> {
					credits = input.decodeNullableSerializableElement(descriptor, 3, CreditsDtoSerializer, credits)
					bitMask0 = bitMask0 or 8
				}
				4 -> {
					quotas = input.decodeNullableSerializableElement(descriptor, 4, JsonElementSerializer, quotas)
					bitMask0 = bitMask0 or 16
				}
				-1 -> loop = false
				else -> throw UnknownFieldException(index)
			}
		}
		input.endStructure(descriptor)
		// The argument order matches descriptor indices 0 to 4.
		return ProductsResponseDto(products, listingId, creditUnitPrice, credits, quotas)
	}
}
