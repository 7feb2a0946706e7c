package app.core2

import cw.e0_2
import f3.b0_2
import f3.z_2

class RangeLambda(
    val kind: Int,
    val lowerBound: String,
    val upperBound: String
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        val obj2: Any?
        when (this.kind) {
            0 -> {
                // Kind 0 writes both bounds as one comma-separated string, even when one of them
                // is empty.
                z_2.c(obj as b0_2, this.lowerBound + ", " + this.upperBound)
                obj2 = Unit
            }
            else -> {
                val jsonObjectBuilder = obj as e0_2
                // An empty bound adds no key, so a range with only one side set produces just
                // "gte" or just "lte".
                if (this.lowerBound.length > 0) {
                    j7.b0_2.Z(jsonObjectBuilder, "gte", this.lowerBound)
                }
                if (this.upperBound.length > 0) {
                    j7.b0_2.Z(jsonObjectBuilder, "lte", this.upperBound)
                }
                obj2 = Unit
            }
        }
        return obj2
    }
}
