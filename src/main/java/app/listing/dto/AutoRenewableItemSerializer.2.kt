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

/**
 * Hand-written serializer for AutoRenewableItemDto that uses the internal plugin API. It therefore
 * needs the opt-in and can change with kotlinx.serialization releases.
 */
@OptIn(InternalSerializationApi::class)
object AutoRenewableItemSerializer: GeneratedSerializer<AutoRenewableItemDto> {
	override val descriptor: SerialDescriptor
	init {
		// The element count passed here must match the number of addElement calls and the indices
		// used in deserialize and serialize below.
		val _descriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.ApplyProductsResponseDto.AutoRenewableItem", this, 2)
		_descriptor.addElement("id", true)
		// Passing true marks the element optional, so an input without "renewing_on" decodes to
		// null rather than failing as a missing field.
		_descriptor.addElement("renewing_on", true)
		 descriptor = _descriptor
	}
	/**
	 * Order must follow the element indices: 0 is the Int id and 1 is the String renewing_on.
	 */
	override fun childSerializers(): Array<KSerializer<*>> {
		return arrayOf(Int.serializer().nullable, String.serializer().nullable)
	}
	override fun deserialize(decoder: Decoder): AutoRenewableItemDto {
		var compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
		var _ix = 0
		// Records which indices were seen, one bit per element. Nothing reads it, because every
		// field already defaults to null.
		var _bitField0 = 0
		var idVal : kotlin.Int? = null
		var renewingOnVal : kotlin.String? = null
		var ok = 1
		while (ok != 0) {
			_ix = compositeDecoder.decodeElementIndex(descriptor)
			when (_ix) {
				-1 -> {
					ok = 0
				}
				0 -> {
					// The previous value is passed in, so if a key repeats in the input, the last
					// occurrence wins.
					idVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), idVal)
					_bitField0 = _bitField0 or 0x00000001
				}
				1 -> {
					renewingOnVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), renewingOnVal)
					_bitField0 = _bitField0 or 0x00000002
				}
				else -> throw UnknownFieldException(_ix)
			}
		}
		compositeDecoder.endStructure(descriptor)
		return AutoRenewableItemDto(id = idVal, renewingOn = renewingOnVal)
	}
	override fun serialize(encoder: Encoder, value: AutoRenewableItemDto) {
		val compositeEncoder = encoder.beginStructure(descriptor)
		val id = value.id
		val renewingOn = value.renewingOn
		// Null fields are left out of the output unless the encoder is configured to encode
		// defaults.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || id != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || renewingOn != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), renewingOn)
		}
		compositeEncoder.endStructure(descriptor)
	}
}
