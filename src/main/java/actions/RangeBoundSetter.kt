package actions

import androidx.compose.runtime.snapshots.SnapshotStateMap
import app.carsearch.normalizeNumericInput
import app.listing6.NavGraphHelper

class RangeBoundSetter(
    /**
     * The mutable filter map that this setter will update; each invocation
     * mutates a single key in this map.
     */
    val filters: SnapshotStateMap<String, Pair<String, String>>,

    /**
     * Selects the field ("km" or "year") and which side of its range is overwritten.
     */
    private val kind: Int
) : (String) -> Unit {

    /**
     * Normalizes [text] and writes the result into the selected side of the
     * ("km" or "year") range inside [filters], preserving the opposite side.
     */
    override fun invoke(text: String) {
        // kind 0 writes the year maximum, 1 the km minimum, 2 the km maximum, and any other value
        // the year minimum.
        when (kind) {
            KIND_YEAR_MAXVAL -> {
                // A missing "year" entry keeps the opposite side as an empty string.
                val s = filters["year"]?.first ?: ""
                filters["year"] = s to NavGraphHelper.normalizeYearInput(text)
            }
            KIND_KM_MINVAL -> {
                val t = filters["km"]?.second ?: ""
                // Km input is normalized against a 500_000 bound before it is stored as the first
                // element of the pair.
                filters["km"] = normalizeNumericInput(
                    500_000, text
                ) to t
            }
            KIND_KM_MAXVAL -> {
                val s = filters["km"]?.first ?: ""
                filters["km"] = s to normalizeNumericInput(
                    500_000, text
                )
            }
            else -> {
                // This fallback covers every kind outside 0..2, not only a declared constant.
                val t = filters["year"]?.second ?: ""
                filters["year"] = NavGraphHelper.normalizeYearInput(text) to t
            }
        }
    }

    /**
     * No constant exists for the year minimum; it is reached only through the else branch.
     */
    private companion object {
        const val KIND_YEAR_MAXVAL = 0
        const val KIND_KM_MINVAL   = 1
        const val KIND_KM_MAXVAL   = 2
    }
}
