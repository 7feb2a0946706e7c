/*
 * Picks a payload's display label: "label_l1" for level "l1", otherwise "label".
 */
package app.util

import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull

fun getLabel(payload: JsonObject, level: String): String? {
    val label = (
        payload.get(if (level == "l1") "label_l1" else "label") as? JsonPrimitive
    )?.contentOrNull
    // A missing, non-primitive or JSON null entry falls back to "label"; an empty string is kept
    // as it is.
    if (label == null) {
        return (payload.get("label") as? JsonPrimitive)?.contentOrNull
    }
    return label
}
