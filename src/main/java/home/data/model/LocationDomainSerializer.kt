/*
 * Serializes and deserializes LocationDomain through four optional elements: id, name, name_l1 and
 * breadcrumbs, which is a list of nullable locations. Indices 0 to 3 are shared by the descriptor,
 * childSerializers, serialize and deserialize, so they must stay in step. Encoding leaves out
 * nulls and an empty breadcrumbs list unless the format asks for defaults. Decoding reads element
 * indices until the end marker.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package home.data.model

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
object LocationDomainSerializer : GeneratedSerializer<LocationDomain> {
    /**
     * The true flag marks each element optional, so a missing key does not fail decoding.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("home.data.model.LocationDomain", this, 4).also {
        it.addElement("id", true)
        it.addElement("name", true)
        it.addElement("name_l1", true)
        it.addElement("breadcrumbs", true)
    }

    /**
     * Index 3 takes its serializer from LocationDomain.serializers, which must hold a non-null
     * entry there or the !! throws.
     */
    override fun childSerializers(): Array<KSerializer<*>> = LocationDomain.serializers.let {
        arrayOf(
            Int.serializer().nullable,
            String.serializer().nullable,
            String.serializer().nullable,
            it[3]!!.value
        )
    }

    @Suppress("UNCHECKED_CAST")
    override fun serialize(e: Encoder, m: LocationDomain) {
        val v = m.breadcrumbs
        val nameL1 = m.nameL1
        val name = m.name
        val id = m.id
        val d = descriptor
        e.beginStructure(d).apply {
            val serializers = LocationDomain.serializers
            // A null field is skipped unless shouldEncodeElementDefault says the format wants
            // default values written.
            if (this.shouldEncodeElementDefault(d, 0) || id != null) {
                encodeNullableSerializableElement(d, 0, Int.serializer(), id)
            }
            if (this.shouldEncodeElementDefault(d, 1) || name != null) {
                encodeNullableSerializableElement(d, 1, String.serializer(), name)
            }
            if (this.shouldEncodeElementDefault(d, 2) || nameL1 != null) {
                encodeNullableSerializableElement(d, 2, String.serializer(), nameL1)
            }
            // Breadcrumbs are written only when they differ from the empty default
            if (this.shouldEncodeElementDefault(d, 3) || v != emptyList<LocationDomain?>()) {
                encodeSerializableElement(d, 3, serializers[3]!!.value as KSerializer<List<LocationDomain?>>, v)
            }
            // endStructure must follow the last element so the encoder can close the object.
            this.endStructure(d)
        }
    }

    @Suppress("UNCHECKED_CAST")
    override fun deserialize(d: Decoder): LocationDomain {
        val desc = descriptor
        return d.beginStructure(desc).run {
            val serializers = LocationDomain.serializers
            var id: Int? = null
            var name: String? = null
            var nameL1: String? = null
            var breadcrumbs: List<LocationDomain?>? = null
            var done = false
            while (!done) {
                // Elements can arrive in any order; each decode passes the current value, so a
                // repeated key goes back through the element serializer.
                val index = this.decodeElementIndex(desc)
                // The value -1 marks the end of input, and any index outside 0 to 3 raises
                // UnknownFieldException.
                when (index) {
                    -1 -> done = true
                    0 -> id = this.decodeNullableSerializableElement(desc, 0, Int.serializer(), id)
                    1 -> name = this.decodeNullableSerializableElement(desc, 1, String.serializer(), name)
                    2 -> nameL1 = this.decodeNullableSerializableElement(desc, 2, String.serializer(), nameL1)
                    3 -> breadcrumbs = this.decodeSerializableElement(
                        desc, 3, serializers[3]!!.value as KSerializer<List<LocationDomain?>>, breadcrumbs
                    )
                    else -> throw UnknownFieldException(index)
                }
            }
            // The structure is closed before the object is built; an absent id, name or nameL1
            // stays null.
            this.endStructure(desc)
            // Missing breadcrumbs fall back to the empty default
            LocationDomain(id, name, nameL1, breadcrumbs ?: emptyList())
        }
    }
}
