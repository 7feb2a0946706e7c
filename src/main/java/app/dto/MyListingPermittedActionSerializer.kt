/*
 * Maps ListingPermissions to and from a structure of seven booleans, each a required element named
 * after a permission flag such as canBeEdited. Serialization writes every flag unconditionally in
 * index order 0 to 6. Deserialization reads flags in any order, records in a bitmask which indices
 * arrived, and fails if any is absent. The descriptor's serial name differs from the
 * ListingPermissions type name.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dto

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object MyListingPermittedActionSerializer : GeneratedSerializer<ListingPermissions> {

    /**
     * The false flag on every element marks it as required, which the seen-bitmask check in
     * deserialize enforces.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("core.model.MyListingPermittedAction", this, 7).apply {
            addElement("canBePreviewed", false)
            addElement("canBeEdited", false)
            addElement("canBeDeleted", false)
            addElement("canBePublished", false)
            addElement("canBeAutoRenewed", false)
            addElement("canShowStats", false)
            addElement("canBeShared", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer(),
        Boolean.serializer()
    )

    /**
     * There are no null or default checks here: all seven booleans are always encoded, so the
     * output always carries the full set of keys.
     */
    override fun serialize(encoder: Encoder, value: ListingPermissions) {
        val composite = encoder.beginStructure(descriptor)
        composite.encodeBooleanElement(descriptor, 0, value.canBePreviewed)
        composite.encodeBooleanElement(descriptor, 1, value.canBeEdited)
        composite.encodeBooleanElement(descriptor, 2, value.canBeDeleted)
        composite.encodeBooleanElement(descriptor, 3, value.canBePublished)
        composite.encodeBooleanElement(descriptor, 4, value.canBeAutoRenewed)
        composite.encodeBooleanElement(descriptor, 5, value.canShowStats)
        composite.encodeBooleanElement(descriptor, 6, value.canBeShared)
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): ListingPermissions {
        val composite = decoder.beginStructure(descriptor)

        // These false starting values never reach the result for a missing field, because the
        // required-field check throws first.
        var canBePreviewed = false
        var canBeEdited = false
        var canBeDeleted = false
        var canBePublished = false
        var canBeAutoRenewed = false
        var canShowStats = false
        var canBeShared = false

        // Each decoded index sets bit 1 shl index, so all seven flags together give 0x7F. If
        // canBeShared (index 6) is absent, seen ends at 0x3F and decoding fails. A repeated key
        // only sets the same bit again.
        var seen = 0
        var cont = true
        while (cont) {
            // Any index other than 0 to 6 or -1 throws UnknownFieldException.
            when (val index = composite.decodeElementIndex(descriptor)) {
                0 -> {
                    canBePreviewed = composite.decodeBooleanElement(descriptor, 0)
                    seen = seen or 0x1
                }
                1 -> {
                    canBeEdited = composite.decodeBooleanElement(descriptor, 1)
                    seen = seen or 0x2
                }
                2 -> {
                    canBeDeleted = composite.decodeBooleanElement(descriptor, 2)
                    seen = seen or 0x4
                }
                3 -> {
                    canBePublished = composite.decodeBooleanElement(descriptor, 3)
                    seen = seen or 0x8
                }
                4 -> {
                    canBeAutoRenewed = composite.decodeBooleanElement(descriptor, 4)
                    seen = seen or 0x10
                }
                5 -> {
                    canShowStats = composite.decodeBooleanElement(descriptor, 5)
                    seen = seen or 0x20
                }
                6 -> {
                    canBeShared = composite.decodeBooleanElement(descriptor, 6)
                    seen = seen or 0x40
                }
                -1 -> cont = false
                else -> throw UnknownFieldException(index)
            }
        }

        composite.endStructure(descriptor)

        // Every element is required
        if (seen != 0x7F) throwMissingFieldException(seen, 0x7F, descriptor)

        // Arguments follow descriptor indices 0 to 6, so this positional order must match the
        // ListingPermissions constructor.
        return ListingPermissions(
            canBePreviewed,
            canBeEdited,
            canBeDeleted,
            canBePublished,
            canBeAutoRenewed,
            canShowStats,
            canBeShared
        )
    }
}
