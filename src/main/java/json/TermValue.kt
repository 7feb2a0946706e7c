package json

import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

/** Writes a boolean field's term: listings whose [key] flag is true (the classic cars' filter). */
fun JsonObjectBuilder.putTermValue(key: String) {
    put(key, true)
}
