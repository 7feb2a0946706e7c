// Stands in for the MoEngage core SDK's default query parameters of a request (its published
// packages were refused here).
package module

import org.json.JSONObject

class RequestDefaultParams(val json: JSONObject)
