/*
 * Holds the body of an in-app meta request. Query params and user session attributes are required;
 * test data and identifiers are optional and default to null. InAppMetaPayloadSerializer handles
 * its encoding.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.data.model

import kotlinx.serialization.json.JsonObject
import app.model3.InSessionAttributes
import app.serialization2.Identifiers
import kotlinx.serialization.Serializable

@Serializable(with = InAppMetaPayloadSerializer::class)
internal data class InAppMetaPayload(
  val queryParams: JsonObject,
  val testData: JsonObject? = null,
  val userSessionAttributes: InSessionAttributes,
  val identifiers: Identifiers? = null
)
