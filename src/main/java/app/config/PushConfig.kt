/*
 * Groups a token retry interval with notification, FCM and push-kit settings; PushConfigSerializer
 * writes and reads all four as required elements. equals compares all four properties in turn.
 * hashCode mixes tokenRetryInterval, meta and the isRegistrationEnabled flags of fcm and pushKit
 * using the factor 31.
 */
package app.config

import kotlinx.serialization.Serializable

@Serializable
internal data class PushConfig constructor(
    var tokenRetryInterval: Long,
    var meta: NotificationConfig,
    var fcm: FcmConfig,
    var pushKit: PushKitConfig
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is PushConfig) {
            return false
        }
        if (tokenRetryInterval != other.tokenRetryInterval) {
            return false
        }
        if (meta != other.meta) {
            return false
        }
        return if (fcm != other.fcm) {
            false
        } else pushKit == other.pushKit
    }

    override fun hashCode(): Int {
        // With interval 0, a meta hash of 0 and both flags false (Boolean hash 1237) the result is
        // (0 * 31 + 1237) * 31 + 1237 = 39584.
        return (((((31 * tokenRetryInterval.hashCode()) + meta.hashCode()) * 31) + fcm.isRegistrationEnabled.hashCode()) * 31) + pushKit.isRegistrationEnabled.hashCode()
    }

    override fun toString(): String {
        return "PushConfig(tokenRetryInterval=" + tokenRetryInterval + ", meta=" + meta + ", " +
                "fcm=" + fcm + ", pushKit=" + pushKit + ")"
    }

}
