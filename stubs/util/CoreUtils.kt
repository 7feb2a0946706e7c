// Stands in for the MoEngage core SDK's request helpers (its published packages were refused here):
// the base address (the SDK server's is not known here), a request builder, the current time in seconds and an instance's
// base request. No request built here is ever sent (see cache.InAppCache).
package util

import android.content.Context
import android.net.Uri
import app.model3.CoreComponents
import app.serialization2.BaseRequest
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import security.NetworkDataConfig

object CoreUtils {
    fun getBaseUriBuilder(sdkInstance: CoreComponents): Uri.Builder = Uri.Builder().scheme("https")

    fun newRequestBuilder(uri: Uri, sdkInstance: CoreComponents, networkData: NetworkDataConfig?, closeConnection: Boolean) =
        RequestBuilder(uri)

    fun currentSeconds(): Long = System.currentTimeMillis() / 1000

    fun getBaseRequest(context: Context, sdkInstance: CoreComponents): BaseRequest = BaseRequest(null, false)

    class RequestBuilder(val uri: Uri) {
        var body: JsonObject? = null
        var isEncryptionEnabled = false
        val headers = LinkedHashMap<String, String>()

        fun addHeader(name: String, value: String) {
            headers[name] = value
        }

        fun build() = Request(uri, headers, body)
    }

    class Request(val uri: Uri, val headers: Map<String, String>, val body: JsonObject?)
}

object DeviceUtils {
    fun getDeviceType(context: Context): model.DeviceType = model.DeviceType.MOBILE
}

object JsonFormat {
    val json = Json { ignoreUnknownKeys = true }
    val decoderJson = Json { ignoreUnknownKeys = true; isLenient = true }
}

object JsonUtils {
    fun toJsonObject(json: org.json.JSONObject): JsonObject = Json.parseToJsonElement(json.toString()) as JsonObject
}
