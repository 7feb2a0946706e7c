/*
 * Turns any JSON element into its text via toString, with TO_STRING as one shared instance.
 */
package app.listings

import kotlinx.serialization.json.JsonElement

class JsonToStringFunction : Function1<JsonElement, String> {
    override fun invoke(p1: JsonElement): String {
        return p1.toString()
    }

    companion object {
        val TO_STRING = JsonToStringFunction()
    }
}
