/*
 * Models one dynamic field of a response: an id plus label, value and slug strings and their
 * label_l1 and value_l1 counterparts, all optional and null by default. The secondary constructor
 * takes a bitmask of the fields that were read, with bit 0x1 for id through 0x20 for valueL1, and
 * keeps a field only if its bit is set.
 */
package service.consumer.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable(with = DynamicFieldResponseSerializer::class)
data class DynamicFieldResponse(
    @SerialName("id")
    val id: Int? = null,
    @SerialName("label")
    val label: String? = null,
    @SerialName("value")
    val value: String? = null,
    @SerialName("slug")
    val slug: String? = null,
    @SerialName("label_l1")
    val labelL1: String? = null,
    @SerialName("value_l1")
    val valueL1: String? = null
) {
    // Used by the serializer; fields whose bit in seen is unset stay null.
    constructor(seen: Int, id: Int?, label: String?, value: String?, slug: String?, labelL1: String?, valueL1: String?) : this(
        if ((seen and 1) == 0) null else id,
        if ((seen and 2) == 0) null else label,
        if ((seen and 4) == 0) null else value,
        if ((seen and 8) == 0) null else slug,
        if ((seen and 0x10) == 0) null else labelL1,
        if ((seen and 0x20) == 0) null else valueL1
    )

    companion object
}
