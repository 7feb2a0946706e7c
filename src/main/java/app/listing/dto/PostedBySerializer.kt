/*
 * Converts PostedByDto to and from a structured format by hand, in the plugin-generated style. The
 * init block fixes six element indices. childSerializers lists the matching serializers,
 * deserialize turns each decoded index into a local, and serialize writes the locals back under
 * the same indices. The agency element is a nested object with its own serializer, while the other
 * five are plain Int or String values. Every element is nullable and optional, and a missing key
 * leaves its property null.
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

/**
 * Serializer for PostedByDto. agency is decoded by Agency.serializer(), and all six elements are
 * optional.
 */
@OptIn(InternalSerializationApi::class)
object PostedBySerializer : GeneratedSerializer<PostedByDto> {
	override val descriptor: SerialDescriptor
	init {
		// Indices follow the addElement order, not key names, so name_l1 is 3 and sits after
		// profile_image at 2. The count of 6 must equal the calls below.
		val _descriptor = PluginGeneratedSerialDescriptor("mylisting.data.dto.response.PostedByDto", this, 6)
		_descriptor.addElement("id", true)
		_descriptor.addElement("name", true)
		_descriptor.addElement("profile_image", true)
		_descriptor.addElement("name_l1", true)
		_descriptor.addElement("agency", true)
		_descriptor.addElement("license_number", true)
		 descriptor = _descriptor
	}
	override fun childSerializers(): Array<KSerializer<*>> {
		// The array must keep the element order, with Agency's serializer at index 4 in nullable
		// form.
		return arrayOf(Int.serializer().nullable, String.serializer().nullable, String.serializer().nullable, String.serializer().nullable, Agency.serializer().nullable, String.serializer().nullable)
	}
	override fun deserialize(decoder: Decoder): PostedByDto {
		var compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
		var _ix = 0
		var _bitField0 = 0
		var idVal : kotlin.Int? = null
		var nameVal : kotlin.String? = null
		var profileImageVal : kotlin.String? = null
		var nameL1Val : kotlin.String? = null
		var agencyVal : app.listing.dto.Agency? = null
		var licenseNumberVal : kotlin.String? = null
		var ok = 1
		// Reading continues until decodeElementIndex gives -1. Keys are dispatched by index, so
		// input order does not matter.
		while (ok != 0) {
			_ix = compositeDecoder.decodeElementIndex(descriptor)
			when (_ix) {
				-1 -> {
					ok = 0
				}
				0 -> {
					idVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 0, Int.serializer(), idVal)
					// Each element marks its own bit. Reading id and agency, for example, leaves
					// _bitField0 at 0x01 or 0x10 = 0x11.
					_bitField0 = _bitField0 or 0x00000001
				}
				1 -> {
					nameVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 1, String.serializer(), nameVal)
					_bitField0 = _bitField0 or 0x00000002
				}
				2 -> {
					profileImageVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 2, String.serializer(), profileImageVal)
					_bitField0 = _bitField0 or 0x00000004
				}
				3 -> {
					nameL1Val = compositeDecoder.decodeNullableSerializableElement(descriptor, 3, String.serializer(), nameL1Val)
					_bitField0 = _bitField0 or 0x00000008
				}
				4 -> {
					// A nested agency object is decoded through Agency.serializer(), and an explicit
					// null gives null.
					agencyVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 4, Agency.serializer(), agencyVal)
					_bitField0 = _bitField0 or 0x00000010
				}
				5 -> {
					licenseNumberVal = compositeDecoder.decodeNullableSerializableElement(descriptor, 5, String.serializer(), licenseNumberVal)
					_bitField0 = _bitField0 or 0x00000020
				}
				else -> throw UnknownFieldException(_ix)
			}
		}
		compositeDecoder.endStructure(descriptor)
		// Any element not met in the loop stays at its initial null and reaches the constructor as
		// null.
		return PostedByDto(id = idVal, name = nameVal, profileImage = profileImageVal, nameL1 = nameL1Val, agency = agencyVal, licenseNumber = licenseNumberVal)
	}
	override fun serialize(encoder: Encoder, value: PostedByDto) {
		val compositeEncoder = encoder.beginStructure(descriptor)
		val id = value.id
		val name = value.name
		val profileImage = value.profileImage
		val nameL1 = value.nameL1
		val agency = value.agency
		val licenseNumber = value.licenseNumber
		// A value is written when it is non-null or when the encoder asks for defaults. With
		// defaults off, a PostedByDto carrying only a name writes just the name key.
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 0) || id != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 0, Int.serializer(), id)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 1) || name != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), name)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 2) || profileImage != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 2, String.serializer(), profileImage)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 3) || nameL1 != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 3, String.serializer(), nameL1)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 4) || agency != null) {
			// A non-null agency goes back out through Agency.serializer(), which mirrors how it is
			// decoded.
			compositeEncoder.encodeNullableSerializableElement(descriptor, 4, Agency.serializer(), agency)
		}
		if (compositeEncoder.shouldEncodeElementDefault(descriptor, 5) || licenseNumber != null) {
			compositeEncoder.encodeNullableSerializableElement(descriptor, 5, String.serializer(), licenseNumber)
		}
		// endStructure closes the structure opened at the start of serialize and must follow the
		// last element write.
		compositeEncoder.endStructure(descriptor)
	}
}
