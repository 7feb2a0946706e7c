/*
 * Defines the serializable payload of a request that pairs client device and session identifiers
 * with ad source, product and metric details, plus optional user contact fields; every property
 * except attributions maps to a snake_case JSON key through @SerialName.
 */
package solvelor.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only attributions, adSourceId and the four user fields have defaults (null, or "1000" for
 * adSourceId), so they may be left out when constructing or decoding; clientUserExternalId may be
 * null but has no default value.
 */
@Serializable
data class SolvelorRequest(
    @SerialName("client_device_id")
    val clientDeviceId: String,
    @SerialName("client_user_external_id")
    val clientUserExternalId: String?,
    @SerialName("client_session_id")
    val clientSessionId: String,
    @SerialName("ad_source")
    val adSource: String,
    @SerialName("ad_type")
    val adType: String,
    @SerialName("ad_external_id")
    val adExternalId: String,
    val attributions: List<Attribution>? = null,
    @SerialName("ad_product")
    val adProduct: String,
    @SerialName("app_type")
    val appType: String,
    @SerialName("metric_entity")
    val metricEntity: String,
    @SerialName("metric_source")
    val metricSource: String,
    @SerialName("metric_action")
    val metricAction: String,
    @SerialName("google_client_id")
    val googleClientId: String,
    @SerialName("ad_source_id")
    val adSourceId: String = "1000",
    @SerialName("user_external_id")
    val userExternalId: String? = null,
    @SerialName("user_name")
    val userName: String? = null,
    @SerialName("user_email_address")
    val userEmailAddress: String? = null,
    @SerialName("user_phone_number")
    val userPhoneNumber: String? = null
)
