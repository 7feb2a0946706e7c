/*
 * Converts PlatformDto2 to and from a three-element structure keyed "id", "title" and "slug", each
 * optional and nullable. The descriptor, childSerializers and both methods share indices 0 to 2.
 * serialize writes an element when it is non-null or when the encoder asks for defaults.
 * deserialize fills locals that start null from whatever indices the decoder reports, then builds
 * the object.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto2

import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.StringSerializer

object PlatformDtoSerializer2 : GeneratedSerializer<PlatformDto2> {
    /**
     * The count 3 must match the addElement calls below. The serial name given here does not have
     * to match the Kotlin class name.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("telvoza.data.dto.response.ApplyProductsResponse.PlatformDto", this, 3).apply {
        addElement("id", true)
        addElement("title", true)
        addElement("slug", true)
    }
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
            IntSerializer.nullable,
            StringSerializer.nullable,
            StringSerializer.nullable,
    )
    override fun serialize(encoder: Encoder, value: PlatformDto2) {
        val slug = value.slug
        val title = value.title
        val id = value.id
        val compositeOutput = encoder.beginStructure(descriptor)
        // With Json and encodeDefaults off, PlatformDto2(id = 3) with no title or slug writes only
        // "id": 3.
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 0) || id != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 0, IntSerializer, id)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 1) || title != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 1, StringSerializer, title)
        }
        if (compositeOutput.shouldEncodeElementDefault(descriptor, 2) || slug != null){
            compositeOutput.encodeNullableSerializableElement(descriptor, 2, StringSerializer, slug)
        }
        compositeOutput.endStructure(descriptor)
    }
    override fun deserialize(decoder: Decoder): PlatformDto2 {
        var slug: String? = null
        var title: String? = null
        var id: Int? = null
        val compositeInput = decoder.beginStructure(descriptor)
        // For input {"slug": "a"}, the loop receives 2 and then -1, so id and title stay null. Any
        // index that is neither -1 nor within 0 to 2 throws UnknownFieldException.
        while (true) {
            val index = compositeInput.decodeElementIndex(descriptor)
            when(index) {
                -1 -> break
                0 -> id = compositeInput.decodeNullableSerializableElement(descriptor, index, IntSerializer, id)
                1 -> title = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, title)
                2 -> slug = compositeInput.decodeNullableSerializableElement(descriptor, index, StringSerializer, slug)
                else -> throw UnknownFieldException(index)
            }
        }
        // This runs only after the loop ends on -1, and before the object is built.
        compositeInput.endStructure(descriptor)
        return PlatformDto2(
            id = id,
            title = title,
            slug = slug,
        )
    }
}
