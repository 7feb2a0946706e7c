/*
 * Serves two uses, chosen by kind. Kind 0 sets a semantics content description that joins both
 * bounds with a comma and a space; any other kind writes the bounds to a JSON builder as gte and
 * lte.
 */
package app.core2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import kotlinx.serialization.json.JsonObjectBuilder
import kotlinx.serialization.json.put

class RangeLambda(
    val kind: Int,
    val lowerBound: String,
    val upperBound: String
) : Function1<Any?, Any?> {
    override fun invoke(obj: Any?): Any? {
        val obj2: Any?
        when (this.kind) {
            0 -> {
                (obj as SemanticsPropertyReceiver).contentDescription = this.lowerBound + ", " + this.upperBound
                obj2 = Unit
            }
            else -> {
                val jsonObjectBuilder = obj as JsonObjectBuilder
                // Each empty bound is skipped, so two empty bounds add no fields.
                if (this.lowerBound.length > 0) {
                    jsonObjectBuilder.put("gte", this.lowerBound)
                }
                if (this.upperBound.length > 0) {
                    jsonObjectBuilder.put("lte", this.upperBound)
                }
                obj2 = Unit
            }
        }
        return obj2
    }
}
