package app.metrics2

import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.serialization.SerialName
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
    @SerialName("client_session_id") val clientSessionId: String,
    @SerialName("client_device_id") val clientDeviceId: String,
    @SerialName("client_user_external_id") val clientUserExternalId: String,
    @SerialName("google_client_id") val googleClientId: String,
    @SerialName("ad_source") val adSource: String,
    @SerialName("ad_type") val adType: String,
    @SerialName("ad_external_id") val adExternalId: Int?,
    @SerialName("ad_product") val adProduct: String?,
    @SerialName("app_type") val appType: String,
    @SerialName("ad_price") val adPrice: Long?,
    @SerialName("ad_title") val adTitle: String?,
    val attributions: String?,
    @SerialName("unique_event_id") val uniqueEventId: String,
    @SerialName("user_email_address") val userEmailAddress: String?,
    @SerialName("user_external_id") val userExternalId: String?,
    @SerialName("user_name") val userName: String?,
    @SerialName("user_phone_number") val userPhoneNumber: String?,
    val message: String?,
    @SerialName("metric_entity") val metricEntity: MetricEntityEnum,
    @SerialName("metric_source") val metricSource: MetricSourceEnum,
    @SerialName("metric_action") val metricAction: MetricActionEnum,
)
