package app.serialization2

import kotlinx.serialization.Serializable

/**
 * The device identifiers that the in-app SDK's user-activity and meta requests send under
 * "identifiers": identifier name to value, written as one flat JSON object by [IdentifiersSerializer].
 */
@Serializable(with = IdentifiersSerializer::class)
class Identifiers(val values: Map<String, String>) {
    override fun equals(other: Any?): Boolean = other is Identifiers && values == other.values
    override fun hashCode(): Int = values.hashCode()
    override fun toString(): String = "Identifiers(values=$values)"
}
