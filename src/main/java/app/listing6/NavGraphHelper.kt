package app.listing6

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.brarotia.brarotia_egypt.R

/** Text helpers of the search filters' range fields (year, price, km). */
object NavGraphHelper {

    /**
     * The chip text of a selected range: "min-max" when both bounds are set, "Minimum min" or
     * "Maximum max" when only one is; [suffix], when given, follows after a space.
     */
    @JvmStatic
    @Composable
    fun formatRange(min: String, max: String, suffix: String?): String {
        val text = when {
            min.isNotEmpty() && max.isNotEmpty() -> "$min-$max"
            min.isNotEmpty() -> stringResource(R.string.minimum) + " " + min
            else -> stringResource(R.string.maximum) + " " + max
        }
        return if (suffix == null) text else "$text $suffix"
    }

    /** A typed year bound: its digits only, at most four of them. */
    @JvmStatic
    fun normalizeYearInput(input: String): String = input.filter { it.isDigit() }.take(4)
}
