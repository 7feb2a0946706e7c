package app.metrics2

import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * The Lead information object sent with the metrics.
 *
 * @property id [Int] local entity id, not serialized.
 * @property clientSessionId [String] session ID.
 * @property clientDeviceId [String] device ID.
 * @property clientUserExternalId [String] user ID.
 * @property googleClientId [String] Google Analytics client ID.
 * @property adSource [String] identifies the source for this ad.
 * @property adType [String] the ad type.
 * @property adExternalId [Int] the advertisement Id
 * @property adProduct [String] the advertisement name
 * @property adPrice [Long] the advertisement price
 * @property adTitle [String] the advertisement title/subject
 * @property appType [String] identifies the app type for this ad.
 * @property attributions [String] ads attribution string.
 * @property uniqueEventId [String] unique lead event id
 * @property userEmailAddress [String] Lead user email address
 * @property userExternalId [String] Lead user ID.
 * @property userName [String] Lead user name.
 * @property userPhoneNumber [String] Lead user phone number
 * @property message [String] the lead message if exists.
 * @property metricEntity [MetricEntityEnum] the metrics entity.
 * @property metricSource [MetricSourceEnum] the metrics source.
 * @property metricAction [MetricActionEnum] the metrics action.
 */
@Serializable
data class SolvelorLeadEntity(
    @Transient
    val id: Int = 0,
    val clientSessionId: String,
    val clientDeviceId: String,
    val clientUserExternalId: String,
    val googleClientId: String,
    val adSource: String,
    val adType: String,
    val adExternalId: Int?,
    val adProduct: String?,
    val appType: String,
    val adPrice: Long?,
    val adTitle: String?,
    val attributions: String?,
    val uniqueEventId: String,
    val userEmailAddress: String?,
    val userExternalId: String?,
    val userName: String?,
    val userPhoneNumber: String?,
    val message: String?,
    val metricEntity: MetricEntityEnum,
    val metricSource: MetricSourceEnum,
    val metricAction: MetricActionEnum,
)
