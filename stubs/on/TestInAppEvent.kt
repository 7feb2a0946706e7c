// Stands in for the in-app SDK's test in-app event (its published package is not served here):
// what happened during a test in-app session ("TEST_INAPP_SHOWN", "SHOW_NUDGE_TRIGGERED" ...),
// with its attributes (none, for most) and the in-app context (screen and contexts) at that time.
package on

import kotlinx.serialization.json.JsonObject
import models.InAppContext

class TestInAppEvent(val eventName: String, val attributes: JsonObject, val currentState: InAppContext) {
    constructor(eventName: String, currentState: InAppContext) : this(eventName, JsonObject(emptyMap()), currentState)
}
