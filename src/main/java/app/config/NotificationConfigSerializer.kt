/*
 * Encodes NotificationConfig as seven optional elements, three ints followed by four booleans, in
 * a fixed index order. Unless the format asks for defaults, serialize drops each element holding
 * its skipped value: -1 for the ints, false for the drawer and heads-up flags, and true for the
 * back-stack and large-icon flags. deserialize sets one bit of a seen mask per element read and
 * passes the mask with all seven values to NotificationConfig's mask constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.config

import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.BooleanSerializer
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.IntSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object NotificationConfigSerializer : GeneratedSerializer<NotificationConfig> {

    /**
     * The order of these calls fixes indices 0 to 6 for serialize, deserialize and
     * childSerializers; true marks every element optional.
     */
    override val descriptor = PluginGeneratedSerialDescriptor("com.moengage.core.config.NotificationConfig", this, 7).apply {
        addElement("smallIcon", true)
        addElement("largeIcon", true)
        addElement("notificationColor", true)
        addElement("isMultipleNotificationInDrawerEnabled", true)
        addElement("isBuildingBackStackEnabled", true)
        addElement("isLargeIconDisplayEnabled", true)
        addElement("isDirectPostingForHeadsUpEnabled", true)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return super.typeParametersSerializers()
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        // Serializers follow element order: ints at indices 0 to 2 and booleans at 3 to 6.
        return arrayOf(
            IntSerializer, IntSerializer, IntSerializer, BooleanSerializer, BooleanSerializer,
            BooleanSerializer, BooleanSerializer
        )
    }

    override fun serialize(encoder: Encoder, value: NotificationConfig) {
        val isDirectPostingForHeadsUpEnabled = value.isDirectPostingForHeadsUpEnabled
        val isLargeIconDisplayEnabled = value.isLargeIconDisplayEnabled
        val isBuildingBackStackEnabled = value.isBuildingBackStackEnabled
        val isMultipleNotificationInDrawerEnabled = value.isMultipleNotificationInDrawerEnabled
        val notificationColor = value.notificationColor
        val largeIcon = value.largeIcon
        val smallIcon = value.smallIcon
        val structure = encoder.beginStructure(descriptor)

        // Elements holding their default value are written only when the format encodes defaults
        if (structure.shouldEncodeElementDefault(descriptor, 0) || smallIcon != -1) {
            // smallIcon of -1 is skipped when defaults are off; any other value, such as 42, is
            // written.
            structure.encodeIntElement(descriptor, 0, smallIcon)
        }

        if (structure.shouldEncodeElementDefault(descriptor, 1) || largeIcon != -1) {
            structure.encodeIntElement(descriptor, 1, largeIcon)
        }

        if (structure.shouldEncodeElementDefault(descriptor, 2) || notificationColor != -1) {
            // The same -1 rule covers all three ints, so a colour value of -1 cannot be told apart
            // from an unset one in output that skips defaults.
            structure.encodeIntElement(descriptor, 2, notificationColor)
        }

        if (structure.shouldEncodeElementDefault(descriptor, 3) || isMultipleNotificationInDrawerEnabled) {
            // The drawer flag is written only when true, unless defaults are encoded.
            structure.encodeBooleanElement(descriptor, 3, isMultipleNotificationInDrawerEnabled)
        }

        // The test is inverted here: true is the skipped value for this flag, so only false is
        // written when defaults are off.
        if (structure.shouldEncodeElementDefault(descriptor, 4) || !isBuildingBackStackEnabled) {
            structure.encodeBooleanElement(descriptor, 4, isBuildingBackStackEnabled)
        }

        // Like the back-stack flag, large-icon display is skipped when true and written when
        // false.
        if (structure.shouldEncodeElementDefault(descriptor, 5) || !isLargeIconDisplayEnabled) {
            structure.encodeBooleanElement(descriptor, 5, isLargeIconDisplayEnabled)
        }

        if (structure.shouldEncodeElementDefault(descriptor, 6) || isDirectPostingForHeadsUpEnabled) {
            // The heads-up flag is written only when true, unless defaults are encoded.
            structure.encodeBooleanElement(descriptor, 6, isDirectPostingForHeadsUpEnabled)
        }

        structure.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): NotificationConfig {
        val beginStructure = decoder.beginStructure(descriptor)
        var continueDecoding = true
        var seen = 0
        var isMultipleNotificationInDrawerEnabled = false
        var isBuildingBackStackEnabled = false
        var isLargeIconDisplayEnabled = false
        var isDirectPostingForHeadsUpEnabled = false
        // Ints start at 0 and booleans at false, not at the -1 and true values serialize skips;
        // these placeholders reach the constructor for any element whose bit stays clear.
        var smallIcon = 0
        var largeIcon = 0
        var notificationColor = 0

        // Index n sets bit 2^n; reading only smallIcon and notificationColor gives seen 1 or 4,
        // which is 5.
        while (continueDecoding) {
            val decodeElementIndex = beginStructure.decodeElementIndex(descriptor)
            when (decodeElementIndex) {
                -1 -> continueDecoding = false
                0 -> {
                    smallIcon = beginStructure.decodeIntElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    largeIcon = beginStructure.decodeIntElement(descriptor, 1)
                    seen = seen or 2
                }
                2 -> {
                    notificationColor = beginStructure.decodeIntElement(descriptor, 2)
                    seen = seen or 4
                }
                3 -> {
                    isMultipleNotificationInDrawerEnabled = beginStructure.decodeBooleanElement(descriptor, 3)
                    seen = seen or 8
                }
                4 -> {
                    isBuildingBackStackEnabled = beginStructure.decodeBooleanElement(descriptor, 4)
                    seen = seen or 16
                }
                5 -> {
                    isLargeIconDisplayEnabled = beginStructure.decodeBooleanElement(descriptor, 5)
                    seen = seen or 32
                }
                6 -> {
                    isDirectPostingForHeadsUpEnabled = beginStructure.decodeBooleanElement(descriptor, 6)
                    seen = seen or 64
                }
                else -> throw UnknownFieldException(decodeElementIndex)
            }
        }

        beginStructure.endStructure(descriptor)
        // Arguments are passed positionally: seen first, then the seven values in element index
        // order 0 to 6.
        return NotificationConfig(
            seen,
            smallIcon,
            largeIcon,
            notificationColor,
            isMultipleNotificationInDrawerEnabled,
            isBuildingBackStackEnabled,
            isLargeIconDisplayEnabled,
            isDirectPostingForHeadsUpEnabled
        )
    }
}
