/*
 * Converts Breadcrumb to and from a structured format by hand, in the layout the serialization
 * plugin would produce. The init block builds a descriptor of five elements, and their order fixes
 * the index that every other method uses. childSerializers returns the element serializers in that
 * order, deserialize maps each decoded index back to a property, and serialize writes each
 * property under the same index. The file-level suppression lets the code use library declarations
 * that are not visible outside kotlinx.serialization, and the opt-in accepts the internal API
 * marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.listing.dto

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.json.JsonElement

/**
 * Serializer for Breadcrumb, with five optional nullable elements.
 */
@OptIn(InternalSerializationApi::class)
object BreadcrumbSerializer : GeneratedSerializer<Breadcrumb> {
	override val descriptor: SerialDescriptor
	init {
		// The descriptor receives this object and reads element descriptors from its
		// childSerializers(). The count of 5 must equal the number of addElement calls below. The
		// true flag marks each key optional, so any of them may be missing from the input.
		val _descriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.LocationDto.Breadcrumb", this, 5)
		_descriptor.addElement("id", true)
		_descriptor.addElement("title", true)
		_descriptor.addElement("title_l1", true)
		_descriptor.addElement("level", true)
		_descriptor.addElement("external_id", true)
		 descriptor = _descriptor
	}
	override fun childSerializers(): Array<KSerializer<*>> {
		// Entries must keep the addElement order. Index 4, external_id, is kept as a raw
		// JsonElement rather than as a fixed type.
		return arrayOf(Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Int.serializer().nullable, JsonElement.serializer().nullable)
	}
	override fun deserialize(decoder: Decoder): Breadcrumb {
		var compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
		var _ix = 0
		var _bitField0 = 0
		var idVal : kotlin.Int? = null
		var titleVal : kotlin.String? = null
		var titleL1Val : kotlin.String? = null
		var levelVal : kotlin.Int? = null
		var externalIdVal : JsonElement? = null
		var ok = 1
		// The loop ends when decodeElementIndex returns -1. A key absent from the input never
		// reaches a branch, so its local stays null and the matching Breadcrumb property is null.
		while (ok != 0) {
			_ix = compositeDecoder.decodeElementIndex(descriptor)
			when (_ix) {
				-1 -> {
					ok = 0
				}
				0 -> {
					idVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), idVal)
					// Each branch sets its own bit in _bitField0. Reading id and level, for
					// example, leaves it at 0x01 or 0x08 = 0x09.
					_bitField0 = _bitField0 or 0x00000001
				}
				1 -> {
					titleVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), titleVal)
					_bitField0 = _bitField0 or 0x00000002
				}
				2 -> {
					titleL1Val = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), titleL1Val)
					_bitField0 = _bitField0 or 0x00000004
				}
				3 -> {
					levelVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Int.serializer(), levelVal)
					_bitField0 = _bitField0 or 0x00000008
				}
				4 -> {
					externalIdVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, JsonElement.serializer(), externalIdVal)
					_bitField0 = _bitField0 or 0x00000010
				}
				else -> throw UnknownFieldException(_ix)
			}
		}
		compositeDecoder.endStructure(descriptor)
		return Breadcrumb(id = idVal, title = titleVal, titleL1 = titleL1Val, level = levelVal, externalId = externalIdVal)
	}
	override fun serialize(encoder: Encoder, value: Breadcrumb) {
		val compositeEncoder = encoder.beginStructure(descriptor)
		val id = value.id
		val title = value.title
		val titleL1 = value.titleL1
		val level = value.level
		val externalId = value.externalId
		// An element is written when it is non-null or when the encoder asks for defaults, which
		// kotlinx Json ties to encodeDefaults. With defaults off, Breadcrumb(id = 3) writes only
		// the id key and leaves out every null.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || id != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || title != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), title)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || titleL1 != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), titleL1)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || level != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Int.serializer(), level)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || externalId != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 4, JsonElement.serializer(), externalId)
		}
		compositeEncoder.endStructure(descriptor)
	}
}
