/*
 * Appends a detail that is not null or blank to the message on a new line.
 */
package json

internal class DetailedJsonException(shortMessage: String, detail: String?)
    : JsonException("$shortMessage${if (detail.isNullOrBlank()) "" else "\n$detail"}")
