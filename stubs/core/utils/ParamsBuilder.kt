// Stands in for the MoEngage core SDK's query-parameter builder (its published packages were refused
// here): the request parameters core.utils.DateTimeUtils.getQueryParams puts, in order.
package core.utils

class ParamsBuilder {
    val params = LinkedHashMap<String, String>()

    /** A null value (an app without a version name) puts nothing. */
    fun put(key: String, value: String?): ParamsBuilder {
        if (value != null) params[key] = value
        return this
    }
}
