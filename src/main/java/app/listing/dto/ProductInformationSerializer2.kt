/*
 * Converts ProductInformation2 to and from a ten-field structure with snake_case keys, under the
 * serial name given in its descriptor. The lazily built descriptor, childSerializers, serialize
 * and deserialize all share one index order, from 0 platform_id through 9 auto_renewable_item, and
 * that order must also match the ProductInformation2 constructor's parameters. serialize writes
 * only non-null fields unless the format asks for defaults. deserialize reads keys in any order,
 * leaves absent ones null and rejects indices it does not know. The file-level suppression lets it
 * reach the internal built-in serializers it imports.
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
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

@OptIn(InternalSerializationApi::class)
object ProductInformationSerializer2 : GeneratedSerializer<ProductInformation2> {
	
	/**
	 * Built once on first access. Every element is added as optional, so input that lacks any key
	 * still decodes, and the order of the addElement calls fixes each field's index.
	 */
	override val descriptor: SerialDescriptor
	by lazy {
		PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ApplyProductsResponseDto.ProductInformation", ProductInformationSerializer2, 10).apply {
			addElement("platform_id", true)
			addElement("is_applied", true)
			addElement("start_date", true)
			addElement("end_date", true)
			addElement("is_applicable", true)
			addElement("title", true)
			addElement("title_l1", true)
			addElement("status", true)
			addElement("slug", true)
			addElement("auto_renewable_item", true)
		}
	}

	/**
	 * There is one nullable serializer per descriptor index, in the same order, so anything
	 * inspecting the structure sees the element types that serialize and deserialize use. Index 9
	 * delegates to AutoRenewableItemSerializer.
	 */
	override fun childSerializers(): Array<KSerializer<*>> =
		arrayOf(
			IntSerializer.nullable,
			BooleanSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			BooleanSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			StringSerializer.nullable,
			AutoRenewableItemSerializer.nullable,
			)

	/**
	 * All ten properties are read first, then written in index order between beginStructure and
	 * endStructure. endStructure closes the object the encoder opened.
	 */
	override fun serialize(encoder: Encoder, value: ProductInformation2) {
		val autoRenewableItem: AutoRenewableItem? = value.autoRenewableItem
		val status: String? = value.status
		val slug: String? = value.slug
		val titleL1: String? = value.titleL1
		val title: String? = value.title
		val isApplicable: Boolean? = value.isApplicable
		val endDate: String? = value.endDate
		val startDate: String? = value.startDate
		val isApplied: Boolean? = value.isApplied
		val platformId: Int? = value.platformId
		val descriptor = descriptor
		val output = encoder.beginStructure(descriptor)
		// A null field is skipped unless the format is set to encode defaults. For example, with
		// only platformId = 5 and default settings, the output carries just platform_id.
		if (output.shouldEncodeElementDefault(descriptor, 0) || platformId != null) {
			output.encodeNullableSerializableElement(descriptor, 0, IntSerializer, platformId)
		}
		if (output.shouldEncodeElementDefault(descriptor, 1) || isApplied != null) {
			output.encodeNullableSerializableElement(descriptor, 1, BooleanSerializer, isApplied)
		}
		if (output.shouldEncodeElementDefault(descriptor, 2) || startDate != null) {
			output.encodeNullableSerializableElement(descriptor, 2, StringSerializer, startDate)
		}
		if (output.shouldEncodeElementDefault(descriptor, 3) || endDate != null) {
			output.encodeNullableSerializableElement(descriptor, 3, StringSerializer, endDate)
		}
		if (output.shouldEncodeElementDefault(descriptor, 4) || isApplicable != null) {
			output.encodeNullableSerializableElement(descriptor, 4, BooleanSerializer, isApplicable)
		}
		if (output.shouldEncodeElementDefault(descriptor, 5) || title != null) {
			output.encodeNullableSerializableElement(descriptor, 5, StringSerializer, title)
		}
		if (output.shouldEncodeElementDefault(descriptor, 6) || titleL1 != null) {
			output.encodeNullableSerializableElement(descriptor, 6, StringSerializer, titleL1)
		}
		if (output.shouldEncodeElementDefault(descriptor, 7) || status != null) {
			output.encodeNullableSerializableElement(descriptor, 7, StringSerializer, status)
		}
		if (output.shouldEncodeElementDefault(descriptor, 8) || slug != null) {
			output.encodeNullableSerializableElement(descriptor, 8, StringSerializer, slug)
		}
		if (output.shouldEncodeElementDefault(descriptor, 9) || autoRenewableItem != null) {
			output.encodeNullableSerializableElement(descriptor, 9, AutoRenewableItemSerializer, autoRenewableItem)
		}
		output.endStructure(descriptor)
	}

	/**
	 * Each field starts as null. The loop asks the decoder which element comes next, stores that
	 * one, and stops when the decoder reports -1 because no elements are left. Keys may therefore
	 * arrive in any order, and missing ones simply stay null.
	 */
	override fun deserialize(decoder: Decoder): ProductInformation2 {
		var autoRenewableItem: AutoRenewableItem? = null
		var status: String? = null
		var slug: String? = null
		var titleL1: String? = null
		var title: String? = null
		var isApplicable: Boolean? = null
		var endDate: String? = null
		var startDate: String? = null
		var isApplied: Boolean? = null
		var platformId: Int? = null
		val descriptor = descriptor
		val input = decoder.beginStructure(descriptor)
		var bitMask0 = 0
		var loop = true
		while (loop) {
			// Any index outside 0..9 other than -1 ends decoding with UnknownFieldException.
			when (val index = input.decodeElementIndex(descriptor)) {
				0 -> {
					// Because the element serializer is nullable, an explicit null in the input
					// yields null, the same result as an absent key.
					platformId = input.decodeNullableSerializableElement(descriptor, 0, IntSerializer, platformId)
					bitMask0 = bitMask0 or 1
				}
				1 -> {
					isApplied = input.decodeNullableSerializableElement(descriptor, 1, BooleanSerializer, isApplied)
					bitMask0 = bitMask0 or 2
				}
				2 -> {
					startDate = input.decodeNullableSerializableElement(descriptor, 2, StringSerializer, startDate)
					bitMask0 = bitMask0 or 4
				}
				3 -> {
					endDate = input.decodeNullableSerializableElement(descriptor, 3, StringSerializer, endDate)
					bitMask0 = bitMask0 or 8
				}
				4 -> {
					isApplicable = input.decodeNullableSerializableElement(descriptor, 4, BooleanSerializer, isApplicable)
					bitMask0 = bitMask0 or 16
				}
				5 -> {
					title = input.decodeNullableSerializableElement(descriptor, 5, StringSerializer, title)
					bitMask0 = bitMask0 or 32
				}
				6 -> {
					titleL1 = input.decodeNullableSerializableElement(descriptor, 6, StringSerializer, titleL1)
					bitMask0 = bitMask0 or 64
				}
				7 -> {
					status = input.decodeNullableSerializableElement(descriptor, 7, StringSerializer, status)
					bitMask0 = bitMask0 or 128
				}
				8 -> {
					slug = input.decodeNullableSerializableElement(descriptor, 8, StringSerializer, slug)
					bitMask0 = bitMask0 or 256
				}
				9 -> {
					autoRenewableItem = input.decodeNullableSerializableElement(descriptor, 9, AutoRenewableItemSerializer, autoRenewableItem)
					bitMask0 = bitMask0 or 512
				}
				-1 -> loop = false
				else -> throw UnknownFieldException(index)
			}
		}
		input.endStructure(descriptor)
		// Arguments follow descriptor index order 0 to 9. Swapping two arguments of the same type,
		// such as title and titleL1, would still compile but would mix up the fields.
		return ProductInformation2(platformId, isApplied, startDate, endDate, isApplicable, title, titleL1, status, slug, autoRenewableItem)
	}
}
