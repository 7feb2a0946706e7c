/*
 * Holds six mutable, nullable condition fields with value semantics: toString, hashCode and equals
 * all cover the same six properties. Serialization goes through ConditionDtoSerializer, named in
 * the annotation.
 */
package app.dto

import kotlinx.serialization.Serializable

@Serializable(with = ConditionDtoSerializer::class)
class ConditionDto {
    companion object {
    }

    var id: Int? = null
    var slug: String? = null
    var label: String? = null
    var value: String? = null
    var labelL1: String? = null
    var valueL1: String? = null
    override fun toString(): String {
        return "ConditionDto(id=$id, slug=$slug, label=$label, value=$value, labelL1=$labelL1, valueL1=$valueL1)"
    }

    override fun hashCode(): Int {
        // A null field hashes as 0, so an all-null instance hashes to 0, and with only id = 1 the
        // result is 31^5 = 28629151. Changing any field changes the hash, so an instance held in a
        // hash-based collection must not be mutated.
        var iHashCode = id.hashCode() * 31
        return ((((iHashCode + slug.hashCode()) * 31 + label.hashCode()) * 31 + value.hashCode()) * 31 + labelL1.hashCode()) * 31 + valueL1.hashCode()
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ConditionDto) return false
        if (id != other.id) return false
        if (slug != other.slug) return false
        if (label != other.label) return false
        if (value != other.value) return false
        if (labelL1 != other.labelL1) return false
        return valueL1 == other.valueL1
    }
}
