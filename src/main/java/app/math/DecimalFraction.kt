package app.math

import kotlin.math.abs
import kotlin.math.max

/**
 * Represents a finite decimal fraction. Essentially, an integer with a "tail".
 *
 * Note: do not use as a hash key, as values like `1.00` and `1` will not match.
 */
class DecimalFraction(
    /** mantissa * 10 ^ (-digits) */
    public val mantissa: Int,
    public val digits: Int,
) : Comparable<DecimalFraction> {
    /**
     * A negative digits count would index POWERS_OF_TEN with a negative offset in toString and
     * rescale.
     */
    init {
        require(digits >= 0) { "Digits must be non-negative, but was $digits" }
    }

    fun rescale(digits: Int): Int {
        val d = this.digits
        if (digits == d) return mantissa
        // Scaling up multiplies and can overflow Int; scaling down truncates toward zero, so 1.25
        // (125, 2) rescaled to 1 digit gives 12.
        return if (digits > d) mantissa * POWERS_OF_TEN[digits - d] else mantissa / POWERS_OF_TEN[d - digits]
    }

    override fun compareTo(other: DecimalFraction): Int {
        val d = max(digits, other.digits)
        // Both sides are brought to the larger scale, so 1.5 (15, 1) and 1.50 (150, 2) compare as
        // 150 against 150.
        return rescale(d).compareTo(other.rescale(d))
    }

    override fun equals(other: Any?): Boolean {
        if (other !is DecimalFraction) return false
        val d = max(digits, other.digits)
        return rescale(d) == other.rescale(d)
    }

    override fun hashCode(): Int {
        // Equal values such as 1.0 and 1.00 have different mantissas, so no consistent hash
        // follows from the fields.
        throw UnsupportedOperationException("DecimalFraction is not supposed to be used as a hash key")
    }

    override fun toString(): String {
        val n = POWERS_OF_TEN[digits]
        val sign = if (mantissa < 0) "-" else ""
        val m = abs(mantissa.toLong())
        // Adding n keeps the leading zeros of the tail; the extra leading "1" is removed again
        return sign + (m / n).toString() + "." + (n + m % n).toString().removePrefix("1")
    }
}
