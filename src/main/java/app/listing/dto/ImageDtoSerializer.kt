/*
 * Converts ImageDto to and from a structured format by hand, in the plugin-generated style. A
 * seven-element descriptor built in init fixes each property's index. That index links the
 * serializer list in childSerializers, the when branches in deserialize and the guarded writes in
 * serialize, so all four places must change together. The nested sizes object is delegated to
 * ImageSizesDtoSerializer on both paths, while the other six elements use the built-in Int, String
 * and Boolean serializers. Every element is nullable and optional, so a partial input still yields
 * an ImageDto.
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

@OptIn(InternalSerializationApi::class)
object ImageDtoSerializer : GeneratedSerializer<ImageDto> {
	override val descriptor: SerialDescriptor

	init {
		// The count of 7 must match the addElement calls. The serial names are the snake_case
		// input keys, so is_unique feeds the isUnique property. Passing this lets the descriptor
		// read element descriptors from childSerializers().
		val _descriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ImageDto", this, 7)
		_descriptor.addElement("id", true)
		_descriptor.addElement("status", true)
		_descriptor.addElement("uuid", true)
		_descriptor.addElement("is_unique", true)
		_descriptor.addElement("sizes", true)
		_descriptor.addElement("main", true)
		_descriptor.addElement("order", true)
		descriptor = _descriptor
	}

	override fun childSerializers(): Array<KSerializer<*>> {
		// Position 4 uses ImageSizesDtoSerializer in nullable form, and the other slots line up
		// with the addElement order above.
		return arrayOf(Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Boolean.serializer().nullable, ImageSizesDtoSerializer.nullable, Int.serializer().nullable, Int.serializer().nullable)
	}

	override fun deserialize(decoder: Decoder): ImageDto {
		var compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
		var _ix = 0
		var _bitField0 = 0
		var idVal : kotlin.Int? = null
		var statusVal : kotlin.String? = null
		var uuidVal : kotlin.String? = null
		var isUniqueVal : kotlin.Boolean? = null
		var imageSizes : app.listing.dto.ImageSizesDto? = null
		var mainVal : kotlin.Int? = null
		var orderVal : kotlin.Int? = null
		var ok = 1
		// Decoding runs until the -1 end marker. Keys may arrive in any order because each one is
		// dispatched by index, not by position in the input.
		while (ok != 0) {
			_ix = compositeDecoder.decodeElementIndex(descriptor)
			when (_ix) {
				-1 -> {
					ok = 0
				}
				0 -> {
					idVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), idVal)
					_bitField0 = _bitField0 or 0x00000001
				}
				1 -> {
					statusVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), statusVal)
					_bitField0 = _bitField0 or 0x00000002
				}
				2 -> {
					uuidVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), uuidVal)
					_bitField0 = _bitField0 or 0x00000004
				}
				3 -> {
					isUniqueVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), isUniqueVal)
					_bitField0 = _bitField0 or 0x00000008
				}
				4 -> {
					// A nested sizes object is decoded by ImageSizesDtoSerializer, and an explicit
					// null leaves imageSizes null.
					imageSizes = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, ImageSizesDtoSerializer, imageSizes)
					_bitField0 = _bitField0 or 0x00000010
				}
				5 -> {
					mainVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), mainVal)
					_bitField0 = _bitField0 or 0x00000020
				}
				6 -> {
					orderVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 6, Int.serializer(), orderVal)
					// order owns bit 0x40, so seeing all seven keys builds 0x01 through 0x40 into
					// 0x7F.
					_bitField0 = _bitField0 or 0x00000040
				}
				else -> throw UnknownFieldException(_ix)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// Any key that never appeared still holds its initial null here, so the matching ImageDto
		// property is null.
		return ImageDto(id = idVal, status = statusVal, uuid = uuidVal, isUnique = isUniqueVal, sizes = imageSizes, main = mainVal, order = orderVal)
	}

	override fun serialize(encoder: Encoder, value: ImageDto) {
		val compositeEncoder = encoder.beginStructure(descriptor)
		val id = value.id
		val status = value.status
		val uuid = value.uuid
		val isUnique = value.isUnique
		val sizes = value.sizes
		val main = value.main
		val order = value.order
		// Each element is written only when it is non-null or the encoder wants defaults. With
		// defaults off, an ImageDto whose only set field is uuid encodes to just the uuid key.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || id != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || status != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), status)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || uuid != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), uuid)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || isUnique != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 3, Boolean.serializer(), isUnique)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || sizes != null) {
			// sizes goes back out through the same ImageSizesDtoSerializer that reads it, so the
			// nested shape matches on both paths.
			compositeEncoder.encodeNullableSerializableElement(descriptor, 4, ImageSizesDtoSerializer, sizes)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || main != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), main)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 6) || order != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 6, Int.serializer(), order)
		}
		compositeEncoder.endStructure(descriptor)
	}
}
