/*
 * One event-graph node, with a mutable match flag and insertion-ordered next nodes.
 */
package campaign.event

import org.json.JSONObject

internal data class EventNode(
  val eventName: String,
  val eventAttribute: JSONObject?,
  val eventType: EventType,
  val nodeType: NodeType,
  var hasNodeMatched: Boolean,
  val nextNodes: LinkedHashSet<EventNode>
)
