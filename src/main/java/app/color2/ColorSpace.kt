/*
 * Abstract base for color spaces, identified by a non-empty name, a model value and an id from -1
 * to 63. Subclasses supply the per-component ranges and the conversion methods f, e and d.
 * Equality and hashing both combine name, model and id, and the model goes through helper calls
 * rather than plain Long comparison.
 */
package app.color2

abstract class ColorSpace(
    val name: String,
    val model: Long,
    val id: Int,
) {
    init {
        require(name.isNotEmpty()) {
            "The name of a color space cannot be null and must contain at least 1 character"
        }
        // Both bounds are inclusive: -1 and 63 pass, while 64 or -2 throw IllegalArgumentException
        // during construction.
        require(id >= -1 && id <= 63) { "The id must be between -1 and 63" }
    }

    abstract fun getMinValue(component: Int): Float

    abstract fun getMaxValue(component: Int): Float

    abstract fun f(
        r: Float,
        g: Float,
        b: Float,
        a: Float,
        colorSpace: ColorSpace,
    ): Long

    abstract fun e(
        r: Float,
        g: Float,
        b: Float,
    ): Float

    abstract fun d(
        r: Float,
        g: Float,
        b: Float,
    ): Long

    open val isSrgb: Boolean
        get() = false

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Because the runtime classes are compared, instances of two different subclasses are
        // never equal, even when name, model and id all match.
        if (javaClass != (other?.javaClass)) return false

        other as ColorSpace

        if (id != other.id) return false
        if (name != other.name) return false
        if (!e2.b_2.a(model, other.model)) return false

        return true
    }

    override fun hashCode(): Int {
        val name1 = name
        val model1 = model
        // The hash is built from the name first, then the helper folds in the model with
        // multiplier 31, and id is added last.
        var result = name1.hashCode() * 31
        result = s8.b_2.i(result, model1, 31)
        result += id
        return result
    }

    final override fun toString(): String =
        name + " (id=" + id + ", model=" + e2.b_2.b(model) + ')'
}
