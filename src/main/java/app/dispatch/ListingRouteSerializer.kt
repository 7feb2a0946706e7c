/*
 * Converts ListingRoute to and from any kotlinx.serialization format as a structure of seven
 * optional elements. The descriptor fixes element names and indexes 0..6, and childSerializers,
 * serialize and deserialize all follow that same order, taking the condition serializer from slot
 * 6 of ListingRoute.childSerializers. Serializing writes only non-null elements unless the format
 * asks for defaults. Deserializing reads elements in whatever order the decoder yields them, sets
 * one bit per element index read, and passes that mask to ListingRoute's secondary constructor;
 * the file-level suppression lets it use internal serialization types.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.dispatch

import app.listing.BodyType
import core.model.enums.CarConditionEnum
import domain.make.Make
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
import location.Location2
import model.ModelWithMake

/**
 * GeneratedSerializer and PluginGeneratedSerialDescriptor are internal kotlinx.serialization API
 * and need this opt-in.
 */
@OptIn(InternalSerializationApi::class)
object ListingRouteSerializer : GeneratedSerializer<ListingRoute> {
    /**
     * Formats that record a type name see this serial name, not the Kotlin package app.dispatch;
     * the 7 must equal the number of addElement calls below.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("search.presentation.navigation.ListingRoute", this, 7).apply {
            // Passing true marks each element optional, so input that lacks it still decodes and
            // the field stays null.
            addElement("make", true)
            addElement("model", true)
            addElement("maxPrice", true)
            addElement("bodyType", true)
            addElement("location", true)
            addElement("maxCc", true)
            addElement("condition", true)
        }

    /**
     * Order must match the descriptor indexes; both Int slots (maxPrice and maxCc) share one
     * nullable Int serializer, and slot 6 is forced non-null because only that companion entry is
     * filled.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val lazySerializers = ListingRoute.childSerializers
        val intSerializer = Int.serializer()
        return arrayOf<KSerializer<*>>(
            Make.serializer().nullable,
            ModelWithMake.serializer().nullable,
            intSerializer.nullable,
            BodyType.serializer().nullable,
            Location2.serializer().nullable,
            intSerializer.nullable,
            (lazySerializers[6]!!.value as KSerializer<CarConditionEnum>).nullable
        )
    }

    /**
     * All fields are read up front, then written in index order between beginStructure and
     * endStructure.
     */
    override fun serialize(encoder: Encoder, value: ListingRoute) {
        val condition = value.condition
        val maxCc = value.maxCc
        val location = value.location
        val bodyType = value.bodyType
        val maxPrice = value.maxPrice
        val model = value.model
        val make = value.make
        val descriptor = this.descriptor
        val output = encoder.beginStructure(descriptor)
        val lazySerializers = ListingRoute.childSerializers
        // Null elements are skipped unless the format asks for defaults.
        if (output.shouldEncodeElementDefault(descriptor, 0) || make != null) {
            output.encodeNullableSerializableElement(descriptor, 0, Make.serializer(), make)
        }
        if (output.shouldEncodeElementDefault(descriptor, 1) || model != null) {
            output.encodeNullableSerializableElement(descriptor, 1, ModelWithMake.serializer(), model)
        }
        if (output.shouldEncodeElementDefault(descriptor, 2) || maxPrice != null) {
            output.encodeNullableSerializableElement(descriptor, 2, Int.serializer(), maxPrice)
        }
        if (output.shouldEncodeElementDefault(descriptor, 3) || bodyType != null) {
            output.encodeNullableSerializableElement(descriptor, 3, BodyType.serializer(), bodyType)
        }
        if (output.shouldEncodeElementDefault(descriptor, 4) || location != null) {
            output.encodeNullableSerializableElement(descriptor, 4, Location2.serializer(), location)
        }
        if (output.shouldEncodeElementDefault(descriptor, 5) || maxCc != null) {
            output.encodeNullableSerializableElement(descriptor, 5, Int.serializer(), maxCc)
        }
        // The condition serializer is taken from the same lazy slot that childSerializers uses, so
        // both paths share one instance.
        if (output.shouldEncodeElementDefault(descriptor, 6) || condition != null) {
            output.encodeNullableSerializableElement(
                descriptor,
                6,
                lazySerializers[6]!!.value as KSerializer<CarConditionEnum>,
                condition
            )
        }
        // Closes the structure; without it, formats that write closing delimiters would leave the
        // output unfinished.
        output.endStructure(descriptor)
    }

    /**
     * Locals start as null and are overwritten only when the decoder reports their index.
     */
    override fun deserialize(decoder: Decoder): ListingRoute {
        val descriptor = this.descriptor
        val input = decoder.beginStructure(descriptor)
        val lazySerializers = ListingRoute.childSerializers
        // Bit i is set when element i is read, e.g. reading make and maxCc leaves seen = 1 or 0x20
        // = 0x21.
        var seen = 0
        var make: Make? = null
        var model: ModelWithMake? = null
        var maxPrice: Int? = null
        var bodyType: BodyType? = null
        var location: Location2? = null
        var maxCc: Int? = null
        var condition: CarConditionEnum? = null
        var reading = true
        // decodeElementIndex returns -1 once no elements remain, which ends the loop; elements may
        // arrive in any order.
        while (reading) {
            val index = input.decodeElementIndex(descriptor)
            if (index == -1) {
                reading = false
            } else if (index == 0) {
                // The current value is passed as the previous one, so a repeated element is
                // decoded again with the earlier result available to the serializer.
                make = input.decodeNullableSerializableElement(descriptor, 0, Make.serializer(), make)
                seen = seen or 1
            } else if (index == 1) {
                model = input.decodeNullableSerializableElement(descriptor, 1, ModelWithMake.serializer(), model)
                seen = seen or 2
            } else if (index == 2) {
                maxPrice = input.decodeNullableSerializableElement(descriptor, 2, Int.serializer(), maxPrice)
                seen = seen or 4
            } else if (index == 3) {
                bodyType = input.decodeNullableSerializableElement(descriptor, 3, BodyType.serializer(), bodyType)
                seen = seen or 8
            } else if (index == 4) {
                location = input.decodeNullableSerializableElement(descriptor, 4, Location2.serializer(), location)
                seen = seen or 0x10
            } else if (index == 5) {
                maxCc = input.decodeNullableSerializableElement(descriptor, 5, Int.serializer(), maxCc)
                seen = seen or 0x20
            } else if (index == 6) {
                condition = input.decodeNullableSerializableElement(
                    descriptor,
                    6,
                    lazySerializers[6]!!.value as KSerializer<CarConditionEnum>,
                    condition
                )
                seen = seen or 0x40
            } else {
                // Any index outside 0..6 aborts decoding with UnknownFieldException.
                throw UnknownFieldException(index)
            }
        }
        input.endStructure(descriptor)
        // The mask-taking constructor nulls every field whose bit is clear, so unread elements
        // stay null.
        return ListingRoute(seen, make, model, maxPrice, bodyType, location, maxCc, condition)
    }
}
