/*
 * Pairs an event name with its attributes as a JSON object.
 */
package campaign.event

import org.json.JSONObject

internal data class EnrichedEvent(val name: String, val attributes: JSONObject)
