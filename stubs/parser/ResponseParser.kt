// Stands in for the MoEngage in-app SDK's response parser (its published packages were refused
// here): a campaign response is taken as is, as a successful result holding its JSON.
package parser

import app.model3.CoreComponents
import model.ResultData
import model.Success
import org.json.JSONObject

class ResponseParser(val sdkInstance: CoreComponents) {
    companion object {
        fun parseCampaignResponse(response: JSONObject): ResultData = Success(response)
    }
}
