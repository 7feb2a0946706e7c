/*
 * A JSON primitive that keeps its content as text, a flag saying whether it is a quoted string,
 * and an optional inline descriptor used when it is serialized.
 */
package json

import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.descriptors.SerialDescriptor
import internals.appendQuoted

public class JsonLiteral internal constructor(
    body: Any,
    public override val isString: Boolean,
    internal val inlineDescriptor: SerialDescriptor?
) : JsonPrimitive() {

    public override val content: String = body.toString()

    init {
        // A given descriptor must be inline, otherwise require throws IllegalArgumentException.
        if (inlineDescriptor != null) require(inlineDescriptor.isInline)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is JsonLiteral) return false

        // inlineDescriptor is left out, so literals differing only there are equal; quoted "5" and
        // bare 5 differ by isString.
        return isString == other.isString && content == other.content
    }

    override fun hashCode(): Int {
        var result = isString.hashCode()
        result = 31 * result + content.hashCode()
        return result
    }

    public override fun toString(): String =
        if (isString) {
            // Quoted form only when isString, otherwise the raw content.
            buildString { appendQuoted(content, this) }
        } else {
            content
        }
}
