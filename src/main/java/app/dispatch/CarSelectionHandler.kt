/*
 * Turns a CarSelection into its description by passing it to
 * CarSearchComponents.describeSelection, together with the stored label, the context and two true
 * flags.
 */
package app.dispatch

import android.content.Context
import app.search4.CarSelection
import app.search.ui.CarSearchComponents

class CarSelectionHandler(
    val context: Context,
    val label: String,
    val kind: Int,
) : (CarSelection) -> Any? {
    /**
     * Both kinds make the same call, so kind does not change the result.
     */
    override fun invoke(carSelection: CarSelection): Any? = when (kind) {
        0 -> {
            CarSearchComponents.describeSelection(
                carSelection,
                label,
                context,
                true,
                true,
            )
        }

        else -> {
            CarSearchComponents.describeSelection(
                carSelection,
                label,
                context,
                true,
                true,
            )
        }
    }
}
