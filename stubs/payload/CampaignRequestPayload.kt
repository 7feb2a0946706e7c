// Stands in for the MoEngage in-app SDK's campaign request body (its published packages were refused
// here): the test context the request carries; nothing is sent (see cache.InAppCache).
package payload

import app.data.model.InAppCampaignRequest
import org.json.JSONObject

object CampaignRequestPayload {
    fun buildRequestBody(request: InAppCampaignRequest): JSONObject = JSONObject(request.testContext.toString())
}
