// PluginGeneratedSerialDescriptor is internal to kotlinx.serialization
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(InternalSerializationApi::class)

package app.data.model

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

/** Serializer of [AppState]: both keys are required. */
object TrackMeta : GeneratedSerializer<AppState> {

    /**
     * The serial name is the model's qualified name, and the two elements are declared in the same
     * index order that serialize and deserialize use.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("app.data.model.AppState", this, 2).also {
            // Passing false marks the key as not optional, so a missing key fails deserialization
            // instead of taking a default.
            it.addElement("appState", false)
            it.addElement("timestamp", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer())

    override fun serialize(encoder: Encoder, value: AppState) {
        encoder.beginStructure(descriptor).apply {
            encodeStringElement(descriptor, 0, value.appState)
            encodeStringElement(descriptor, 1, value.timestamp)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AppState {
        // A bit mask of the keys read: 1 for appState, 2 for timestamp.
        var seen = 0
        var appState: String? = null
        var timestamp: String? = null
        decoder.beginStructure(descriptor).apply {
            while (true) {
                // Returns -1 once the structure ends; any index other than 0 or 1 throws
                // UnknownFieldException.
                when (val index = decodeElementIndex(descriptor)) {
                    -1 -> break
                    // A repeated key overwrites the earlier value and sets the same bit again.
                    0 -> { appState = decodeStringElement(descriptor, 0); seen = seen or 1 }
                    1 -> { timestamp = decodeStringElement(descriptor, 1); seen = seen or 2 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }.endStructure(descriptor)
        // With only appState read, seen is 1, not 3, so the missing timestamp is reported.
        if (seen != 3) throwMissingFieldException(seen, 3, descriptor)
        // Reaching here means both bits are set, so both values were assigned.
        return AppState(appState!!, timestamp!!)
    }
}
