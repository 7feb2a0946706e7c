/*
 * Holds the in-app meta response. Campaigns default to an empty array and syncInterval to -1.
 * globalDelay is required, and frequency-capping settings are optional.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.json.JsonArray
import app.inapp.frequencycapping.FrequencyCapSettings
import kotlinx.serialization.Serializable

@Serializable(with = InAppMetaResponseSerializer::class)
internal data class InAppMetaResponse(
  val campaigns: JsonArray = JsonArray(arrayListOf()),
  val syncInterval: Long = -1,
  val globalDelay: Long,
  val frequencyCappingSettings: FrequencyCapSettings? = null
)
