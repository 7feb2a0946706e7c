// Stands in for the in-app SDK's process-wide screen cache (its published package is not served
// here): what the in-app module keeps per screen name, dropped when the screen's data is cleared.
package inappcache

import java.util.Collections

object CampaignCache {
    val screenData: MutableMap<String, Any?> = Collections.synchronizedMap(HashMap<String, Any?>())
}
