/*
 * Encodes PushConfig as four required elements: a long followed by three nested structures, each
 * handled by its own serializer object. serialize always writes all four in index order.
 * deserialize accepts them in whatever order the decoder reports and keeps one bit per element in
 * a seen mask. It throws a missing-field exception unless all four bits are set, and only then
 * builds the object through the primary constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.LongSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object PushConfigSerializer : GeneratedSerializer<PushConfig> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.moengage.core.config.PushConfig",
        PushConfigSerializer,
        4
    ).apply {
        // false on each element makes all four required, which the check against mask 15 in
        // deserialize enforces.
        addElement("tokenRetryInterval", false)
        addElement("meta", false)
        addElement("fcm", false)
        addElement("pushKit", false)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Order must match the descriptor: the long at index 0, then the notification, FCM and
        // push-kit serializers at 1 to 3.
        return arrayOf(
            LongSerializer,
            NotificationConfigSerializer,
            FcmConfigSerializer,
            PushKitConfigSerializer
        )
    }

    override fun serialize(encoder: Encoder, value: PushConfig) {
        val composite = encoder.beginStructure(descriptor)
        // No element is skipped here, whatever its value, because none of them is optional.
        composite.encodeLongElement(descriptor, 0, value.tokenRetryInterval)
        composite.encodeSerializableElement(
            descriptor,
            1,
            NotificationConfigSerializer,
            value.meta
        )
        composite.encodeSerializableElement(
            descriptor,
            2,
            FcmConfigSerializer,
            value.fcm
        )
        composite.encodeSerializableElement(
            descriptor,
            3,
            PushKitConfigSerializer,
            value.pushKit
        )
        composite.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PushConfig {
        val beginStructure: CompositeDecoder = decoder.beginStructure(descriptor)
        var continueDecoding = true
        var seen = 0
        // 0 and the nulls are placeholders; the mask check after the loop keeps any unread one
        // from reaching the constructor.
        var tokenRetryInterval: Long = 0
        var notificationConfig: NotificationConfig? = null
        var fcmConfig: FcmConfig? = null
        var pushKitConfig: PushKitConfig? = null
        while (continueDecoding) {
            when (val index = beginStructure.decodeElementIndex(descriptor)) {
                -1 -> continueDecoding = false
                0 -> {
                    tokenRetryInterval = beginStructure.decodeLongElement(descriptor, index)
                    seen = seen or 1
                }
                1 -> {
                    // The value read so far is passed as previousValue, which is null on the
                    // element's first occurrence.
                    notificationConfig = beginStructure.decodeSerializableElement(
                        descriptor,
                        index,
                        NotificationConfigSerializer,
                        notificationConfig
                    )
                    seen = seen or 2
                }
                2 -> {
                    fcmConfig = beginStructure.decodeSerializableElement(
                        descriptor,
                        index,
                        FcmConfigSerializer,
                        fcmConfig
                    )
                    seen = seen or 4
                }
                3 -> {
                    pushKitConfig = beginStructure.decodeSerializableElement(
                        descriptor,
                        index,
                        PushKitConfigSerializer,
                        pushKitConfig
                    )
                    // Bits 1, 2, 4 and 8 together make 15, the mask tested after the loop.
                    seen = seen or 8
                }
                else -> throw UnknownFieldException(index)
            }
        }
        beginStructure.endStructure(descriptor)
        // All four elements are required
        if (15 != (seen and 15)) {
            // Input without pushKit leaves seen at 7; 7 and 15 is 7, not 15, so this throws for
            // the element whose bit 8 is clear.
            throwMissingFieldException(
                seen,
                15,
                descriptor
            )
        }
        // Each bit is set only right after its value is assigned, so once all four bits are
        // present none of these !! checks meets a null.
        return PushConfig(tokenRetryInterval, notificationConfig!!, fcmConfig!!, pushKitConfig!!)
    }
}
