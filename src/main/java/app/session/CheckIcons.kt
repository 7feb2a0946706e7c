package app.session

/**
 * The app's own helpers that its callers name CheckIcons: the search filter of the pickers and the
 * file names of the per-country dynamic-fields JSON (the cache file and the bundled asset), and a
 * JSON array read as a list (the push SDK's attribute values, app.attributes).
 */
object CheckIcons {
    /** Items whose label starts with the query, ignoring case; a blank query keeps them all. */
    fun filter(list: List<Any>, query: String, labelSelector: (Any) -> String): List<Any> =
        if (query.isBlank()) list
        else list.filter { labelSelector(it).startsWith(query.trim(), ignoreCase = true) }

    /** The file in the app's files directory that holds the country's fetched dynamic fields. */
    fun cacheFileName(countryCode: String): String = "dynamic_fields_${countryCode.lowercase()}.json"

    /** The bundled asset read when the country has no cached dynamic fields yet. */
    fun assetPathFor(countryCode: String): String = "dynamic_fields/${countryCode.lowercase()}.json"

    /** The entries of a JSON array in order, as a list; a JSON null entry is a null. */
    @JvmStatic
    fun toList(array: org.json.JSONArray): List<Any?> =
        List(array.length()) { i -> array.opt(i).takeUnless { it == org.json.JSONObject.NULL } }
}
