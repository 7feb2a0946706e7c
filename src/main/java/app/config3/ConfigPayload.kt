/*
 * Serializable payload holding query parameters, serialized under query_params, and optional
 * metadata defaulting to null.
 */
package app.config3

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
internal data class ConfigPayload(
    @SerialName("query_params")
    val queryParams: JsonObject,
    val meta: ConfigMeta? = null,
)
