package app.carsearch

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateMap
import androidx.compose.ui.res.stringResource
import app.ui.components2.EmptyPlaceholder
import com.brarotia.brarotia_egypt.R

/**
 * One composable lambda type shared by two range filters: kind 0 is the model-year filter, any
 * other kind is the kilometres filter.
 */
class CarFilterItems(
    val filters: SnapshotStateMap<String, Any?>,
    val onChange: (Any?, Any?) -> Unit,
    val stateHolder: MutableState<Any?>,
    val kind: Int,
) : @Composable (LazyItemScope) -> Unit {

    @Composable
    override fun invoke(scope: LazyItemScope) {
        when (kind) {
            0 -> {
                    // The year entry is read as a nullable pair, so a missing key yields null
                    // bounds rather than an exception; a value of another type would fail the
                    // cast.
                    val yearPair = filters["year"] as Pair<String?, String?>?
                    val from = yearPair?.first
                    val to = (filters["year"] as Pair<String?, String?>?)?.second

                    val label = stringResource(R.string.model_year)

                    // The year slider takes its bounds from minYear and maxYear, while the
                    // kilometres slider below uses fixed bounds.
                    val min = minYear
                    val max = maxYear

                    // Each setter is rebuilt only when onChange changed; otherwise the remembered
                    // instance is reused across recompositions.
                    val onMinChange = remember(onChange) { FilterValueSetter(filters, onChange, 4) }
                    // The max setter uses a separate remembered slot, so it must follow the min
                    // one in the same order on every composition.
                    val onMaxChange = remember(onChange) { FilterValueSetter(filters, onChange, 5) }
                    // The open-state updater depends on no inputs, so it is created once and then
                    // always reused.
                    val openState = remember { StateUpdater(stateHolder, 3) }

                    RangeFilter(
                        label,
                        from,
                        to,
                        min.toFloat(),
                        max.toFloat(),
                        false,
                        onMinChange as (String) -> Unit,
                        onMaxChange as (String) -> Unit,
                        openState as (Boolean) -> Unit,
                    )
            }
            else -> {
                    val kmPair = filters["km"] as Pair<String?, String?>?
                    val from = kmPair?.first
                    val to = (filters["km"] as Pair<String?, String?>?)?.second

                    val label = stringResource(R.string.km_s_driven)

                    // Same remember pattern as the year branch, with setter kinds 2 and 3 instead
                    // of 4 and 5, and updater kind 2 instead of 3.
                    val onMinChange = remember(onChange) { FilterValueSetter(filters, onChange, 2) }
                    val onMaxChange = remember(onChange) { FilterValueSetter(filters, onChange, 3) }
                    val openState = remember { StateUpdater(stateHolder, 2) }

                    // Kilometres range from 0 to 500000, with EmptyPlaceholder as the visual
                    // transformation, unlike the year filter, which keeps the default.
                    RangeFilter(
                        label,
                        from,
                        to,
                        0.0f,
                        500000.0f,
                        false,
                        onMinChange as (String) -> Unit,
                        onMaxChange as (String) -> Unit,
                        openState as (Boolean) -> Unit,
                        EmptyPlaceholder,
                    )
            }
        }
    }
}
