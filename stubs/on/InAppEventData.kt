// Stands in for the in-app SDK's tracked test in-app event (its published package is not served
// here): the event's name, its attributes as JSON, the in-app context it happened in (screen and
// contexts) and when (an ISO-8601 time), as the trigger manager records it and the sync manager
// stores it as a test data point.
package on

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject
import models.InAppContext

@Serializable
class InAppEventData(val eventName: String, val payload: JsonObject, val eventSource: InAppContext, val timestamp: String)
