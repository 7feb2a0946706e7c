// Stands in for the MoEngage core SDK's request helpers (its published packages were refused here):
// the base address (the SDK server's is not known here), a request builder, the current time in
// seconds, an instance's base request (the core's, core.utils.DateTimeUtils) and the device's type.
// No request built here is ever sent (see cache.InAppCache).
package util

import android.content.Context
import android.content.res.Configuration
import android.net.Uri
import app.model3.CoreComponents
import app.serialization2.BaseRequest
import core.utils.DateTimeUtils
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import security.NetworkDataConfig

object CoreUtils {
    fun getBaseUriBuilder(sdkInstance: CoreComponents): Uri.Builder = Uri.Builder().scheme("https")

    fun newRequestBuilder(uri: Uri, sdkInstance: CoreComponents, networkData: NetworkDataConfig?, closeConnection: Boolean) =
        RequestBuilder(uri)

    fun currentSeconds(): Long = System.currentTimeMillis() / 1000

    // The core request of the instance, as the core's request builder makes it.
    fun getBaseRequest(context: Context, sdkInstance: CoreComponents): BaseRequest =
        BaseRequest(DateTimeUtils.getBaseRequest(context, sdkInstance))

    class RequestBuilder(val uri: Uri) {
        var body: JsonObject? = null
        var isEncryptionEnabled = false
        val headers = LinkedHashMap<String, String>()

        fun addHeader(name: String, value: String) {
            headers[name] = value
        }

        fun build() = Request(uri, headers, body)
    }

    class Request(uri: Uri, headers: Map<String, String>, body: JsonObject?)
}

object DeviceUtils {
    /** A TV by the UI mode, a tablet by a large or bigger screen, else a phone. */
    fun getDeviceType(context: Context): model.DeviceType {
        val configuration = context.resources.configuration
        return when {
            (configuration.uiMode and Configuration.UI_MODE_TYPE_MASK) == Configuration.UI_MODE_TYPE_TELEVISION -> model.DeviceType.TV
            (configuration.screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE -> model.DeviceType.TABLET
            else -> model.DeviceType.MOBILE
        }
    }
}

object JsonFormat {
    val json = Json { ignoreUnknownKeys = true }
    val decoderJson = Json { ignoreUnknownKeys = true; isLenient = true }
}

object JsonUtils {
    fun toJsonObject(json: org.json.JSONObject): JsonObject = Json.parseToJsonElement(json.toString()) as JsonObject
}
