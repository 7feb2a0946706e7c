package app.sdk.core

import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.json.Json

/** Writes the SDK's models as JSON text for the log lines that carry them. */
object LogTags {
    @JvmStatic
    fun <T> encode(serializer: SerializationStrategy<T>, value: T): String = Json.encodeToString(serializer, value)

    @JvmStatic
    fun <T> serialize(serializer: SerializationStrategy<T>, value: T): String = encode(serializer, value)
}
