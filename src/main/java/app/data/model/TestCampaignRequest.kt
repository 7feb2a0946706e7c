/*
 * Wraps an optional JSON object of identifiers, null by default, which
 * TestCampaignRequestSerializer encodes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.Serializable

@Serializable(with = TestCampaignRequestSerializer::class)
data class TestCampaignRequest(
  val identifiers: JsonObject? = null
)
