/*
 * Holds one shared function that renders any JSON element as text.
 */
package app.garteria

import kotlinx.serialization.json.JsonElement

internal object ToStringReference {
    val toStringRef: (JsonElement) -> String = {
        it.toString()
    }
}
