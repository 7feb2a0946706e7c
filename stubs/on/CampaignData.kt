// Stands in for the in-app SDK's test in-app session meta (its published package is not served
// here): the campaign under test, its attributes, when the session started (epoch millis; a
// session lasts an hour) and the test in-app version. The in-app controller stores it as JSON.
package on

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonObject

@Serializable
class CampaignData(
    val campaignId: String,
    val campaignAttributes: JsonObject,
    val timestamp: Long,
    val testInAppVersion: String,
)
