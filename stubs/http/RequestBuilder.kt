// Stands in for the MoEngage core SDK's request builder (its published packages were refused here),
// which core.utils.DateTimeUtils.getRequestBuilder fills: the address, method, headers, interceptors
// and encryption settings of a request. No request built here is ever sent, so its address and
// method are not kept.
package http

import android.net.Uri
import security.NetworkDataConfig

class RequestBuilder(uri: Uri?, requestType: RequestType) {
    val headers = LinkedHashMap<String, String>()

    /** The request's interceptors, in the order they run. */
    val interceptors = ArrayList<Any>()

    var encryptionKey: NetworkDataConfig? = null

    var shouldLogSuccess = false

    fun addHeader(name: String, value: String): RequestBuilder {
        headers[name] = value
        return this
    }
}
