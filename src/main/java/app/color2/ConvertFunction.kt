/*
 * Wraps an RgbSpace as a one-argument function: mode 0 applies w5.p_2.h with space.e and space.f,
 * then space.n.d; any other mode applies space.k.d first.
 */
package app.color2

class ConvertFunction(
    val space: RgbSpace,
    val mode: Int
) : (Any?) -> Any? {
    /**
     * The argument must be a Number, or the cast throws ClassCastException.
     */
    override fun invoke(value: Any?): Any? =
        when (mode) {
            0 -> space.n.d(
                w5.p_2.h((value as Number).toDouble(), space.e, space.f)
            )
            else -> w5.p_2.h(
                space.k.d((value as Number).toDouble()), space.e, space.f
            )
        }
}
