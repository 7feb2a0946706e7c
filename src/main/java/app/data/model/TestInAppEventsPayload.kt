/*
 * Holds a test in-app events upload made of a campaign id, cid attributes, an event array, query
 * params and AppState meta. It also has an optional campaign path that defaults to null.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.Serializable

@Serializable(with = TestInAppEventsPayloadSerializer::class)
data class TestInAppEventsPayload(
  val campaignId: String,
  val cidAttributes: JsonObject,
  val events: JsonArray,
  val campaignPath: JsonObject? = null,
  val queryParams: JsonObject,
  val meta: AppState
)
