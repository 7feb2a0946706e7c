package form.event

/**
 * inputText is null when there is no number, which hashes as 0.
 */
data class OnNumberInput(
    val inputText: Long?,
    override val fieldKey: String
) : RouteIntent {
    // Field key comes first in hashing and printing, despite the constructor order.
    override fun hashCode(): Int = fieldKey.hashCode() * 31 + (inputText?.hashCode() ?: 0)

    /**
     * Prints fieldKey first, matching the hashCode order rather than the constructor order.
     */
    override fun toString(): String = "OnNumberInput(fieldKey=$fieldKey, inputText=$inputText)"
}
