package helpers

import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

/** The element as a JSON object, or null when it is anything else. */
fun Any?.toJsonObjectOrNull(): JsonObject? = this as? JsonObject

/** The content of a JSON primitive, or null for JSON null and for arrays and objects. */
fun JsonElement.stringOrNull(): String? = (this as? JsonPrimitive)?.contentOrNull
