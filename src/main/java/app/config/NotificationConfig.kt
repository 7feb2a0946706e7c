package app.config

import kotlinx.serialization.Serializable

/**
 * How push notifications are shown: icons, accent colour and display options. An icon or colour
 * of -1 is not set.
 */
@Serializable(with = NotificationConfigSerializer::class)
class NotificationConfig(
    val smallIcon: Int = -1,
    val largeIcon: Int = -1,
    val notificationColor: Int = -1,
    val isMultipleNotificationInDrawerEnabled: Boolean = false,
    val isBuildingBackStackEnabled: Boolean = true,
    val isLargeIconDisplayEnabled: Boolean = true,
    val isDirectPostingForHeadsUpEnabled: Boolean = false,
) {
    /**
     * Builds the config from decoded values; bits of [seen] mark which fields were present,
     * absent ones take their defaults.
     */
    constructor(
        seen: Int,
        smallIcon: Int,
        largeIcon: Int,
        notificationColor: Int,
        isMultipleNotificationInDrawerEnabled: Boolean,
        isBuildingBackStackEnabled: Boolean,
        isLargeIconDisplayEnabled: Boolean,
        isDirectPostingForHeadsUpEnabled: Boolean,
    ) : this(
        if ((seen and 1) == 0) -1 else smallIcon,
        if ((seen and 2) == 0) -1 else largeIcon,
        if ((seen and 4) == 0) -1 else notificationColor,
        if ((seen and 8) == 0) false else isMultipleNotificationInDrawerEnabled,
        if ((seen and 16) == 0) true else isBuildingBackStackEnabled,
        if ((seen and 32) == 0) true else isLargeIconDisplayEnabled,
        if ((seen and 64) == 0) false else isDirectPostingForHeadsUpEnabled,
    )

    override fun toString(): String =
        "NotificationConfig(smallIcon=$smallIcon, largeIcon=$largeIcon, notificationColor=$notificationColor, " +
            "isMultipleNotificationInDrawerEnabled=$isMultipleNotificationInDrawerEnabled, " +
            "isBuildingBackStackEnabled=$isBuildingBackStackEnabled, isLargeIconDisplayEnabled=$isLargeIconDisplayEnabled, " +
            "isDirectPostingForHeadsUpEnabled=$isDirectPostingForHeadsUpEnabled)"
}
