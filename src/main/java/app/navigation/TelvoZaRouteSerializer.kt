/*
 * Serializes TelvoZaRoute as a structure with one optional element, myListingInfo, at index 0. The
 * file-level suppression allows use of the internal GeneratedSerializer and
 * PluginGeneratedSerialDescriptor types. serialize writes the element only when needed.
 * deserialize loops over decoded indices and records in seen whether index 0 appeared. It then
 * uses TelvoZaRoute's (seen, value) constructor, which keeps a null value when the element was
 * absent.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.navigation

import app.dto.MyListingInfo
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

public object TelvoZaRouteSerializer : GeneratedSerializer<TelvoZaRoute> {
    override val descriptor: SerialDescriptor

    init {
        // The element count of 1 must match the number of addElement calls that follow.
        val serialDesc = PluginGeneratedSerialDescriptor("telvoza.presentation.navigation.TelvoZaRoute", this, 1)
        // Marking the element optional lets input without myListingInfo decode without a
        // missing-field error.
        serialDesc.addElement("myListingInfo", true)
        this.descriptor = serialDesc
    }

    /**
     * Element 0 may be null, so its serializer is made nullable.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(MyListingInfo.serializer().nullable)

    override fun serialize(encoder: Encoder, value: TelvoZaRoute) {
        val route = value
        val local: MyListingInfo? = route.myListingInfo
        val myDescriptor: SerialDescriptor = this.descriptor
        val composite = encoder.beginStructure(myDescriptor)
        // A null myListingInfo is left out unless the encoder asks to write defaults.
        if (composite.shouldEncodeElementDefault(myDescriptor, 0) || local != null) {
            composite.encodeNullableSerializableElement(myDescriptor, 0, MyListingInfo.serializer(), local)
        }
        composite.endStructure(myDescriptor)
    }

    override fun deserialize(decoder: Decoder): TelvoZaRoute {
        val myDescriptor: SerialDescriptor = this.descriptor
        val composite = decoder.beginStructure(myDescriptor)
        var local: MyListingInfo? = null
        var reading = true
        var seen = 0
        while (reading) {
            val index = composite.decodeElementIndex(myDescriptor)
            // An index of -1 ends the loop, and any index other than 0 is rejected as unknown.
            if (index != -1) {
                if (index != 0) {
                    throw UnknownFieldException(index)
                }
                // The current value is passed as the previous one, so a repeated key replaces it
                // with the value read last.
                local = composite.decodeNullableSerializableElement(myDescriptor, 0, MyListingInfo.serializer(), local)
                seen = 1
                continue
            }
            reading = false
        }
        composite.endStructure(myDescriptor)
        // If index 0 never appeared, seen stays 0, and the route gets a null myListingInfo.
        return TelvoZaRoute(seen, local)
    }
}
