/*
 * Renders one of two range filters from the shared filters map, chosen by kind: 0 gives the
 * model-year filter and any other value gives the kilometres-driven filter. Each branch reads a
 * Pair stored under its key, uses first as the lower bound and second as the upper bound, and
 * passes both to RangeFilter with a localized label. The min, max and open callbacks are
 * FilterValueSetter and StateUpdater objects built from filters, onChange and stateHolder. They
 * are reused across calls unless composer.f(onChange) is true or composer.P returns the i1.n_2.a
 * object.
 */
package app.carsearch

import app.ui.components2.EmptyPlaceholder
import com.brarotia.brarotia_egypt.R

/**
 * filters must map "year" and "km" to a Pair of nullable strings or to null, because any other
 * value type makes the casts in invoke throw ClassCastException.
 */
class CarFilterItems(
    val filters: u1.s_2<String, Any?>,
    val onChange: (Any?, Any?) -> Unit,
    val stateHolder: i1.x0_2<Any?>,
    val kind: Int,
) : Function3<f0.b_2, i1.s_2, Int, Unit> {

    /**
     * scope is never read; only composer, changed and the constructor fields shape the result.
     */
    override fun invoke(scope: f0.b_2, composer: i1.s_2, changed: Int) {
        when (kind) {
            0 -> {
                // (changed and 17) != 16 is false only when bit 4 is set and bit 0 is clear. So
                // changed = 16 gives false, while 0, 1 and 17 give true. When composer.S returns
                // false, the else branch calls composer.V and RangeFilter is not called.
                if (composer.S(changed and 1, (changed and 17) != 16)) {
                    // A missing key or a null value gives null for both bounds through the safe
                    // calls, so RangeFilter receives from = null and to = null instead of a crash.
                    val yearPair = filters["year"] as Pair<String?, String?>?
                    val from = yearPair?.first
                    val to = (filters["year"] as Pair<String?, String?>?)?.second

                    val label = rx.b_2.X(R.string.model_year, composer)

                    // Year bounds come from minYear and maxYear, while the km branch passes a
                    // fixed 0 to 500000 range.
                    val min = minYear
                    val max = maxYear

                    // The min and max setters each test composer.f(onChange) on their own, so a
                    // new onChange replaces both; each setter is constructed with onChange, so a
                    // kept one still holds the earlier function.
                    val minChanged = composer.f(onChange)
                    var onMinChange = composer.P()
                    val empty = i1.n_2.a
                    if (minChanged || onMinChange === empty) {
                        onMinChange = FilterValueSetter(filters, onChange, 4)
                        composer.m0(onMinChange)
                    }
                    val maxChanged = composer.f(onChange)
                    var onMaxChange = composer.P()
                    if (maxChanged || onMaxChange === empty) {
                        onMaxChange = FilterValueSetter(filters, onChange, 5)
                        composer.m0(onMaxChange)
                    }
                    // openState depends only on stateHolder, which is not tested for change. It is
                    // built once, when composer.P returns i1.n_2.a, and then kept even if a
                    // different stateHolder arrives later.
                    var openState = composer.P()
                    if (openState === empty) {
                        openState = StateUpdater(stateHolder, 3)
                        composer.m0(openState)
                    }

                    // No placeholder is passed here, while the km filter passes EmptyPlaceholder;
                    // showAll is false in both branches.
                    RangeFilter(
                        label = label,
                        fromValue = from,
                        toValue = to,
                        min = min,
                        max = max,
                        showAll = false,
                        onMinChange = onMinChange as (Any?) -> Unit,
                        onMaxChange = onMaxChange as (Any?) -> Unit,
                        onOpenRange = openState as (Any?) -> Unit,
                        placeholder = null,
                        composer = composer,
                        changed = 100859904,
                        changed1 = 512,
                    )
                } else {
                    composer.V()
                }
            }
            else -> {
                // Same skip test as the year branch: changed = 16 goes to composer.V, other
                // low-bit combinations build the filter.
                if (composer.S(changed and 1, (changed and 17) != 16)) {
                    val kmPair = filters["km"] as Pair<String?, String?>?
                    val from = kmPair?.first
                    val to = (filters["km"] as Pair<String?, String?>?)?.second

                    val label = rx.b_2.X(R.string.km_s_driven, composer)

                    val minChanged = composer.f(onChange)
                    var onMinChange = composer.P()
                    val empty = i1.n_2.a
                    if (minChanged || onMinChange === empty) {
                        // The numbers 2 and 3 here, and 4 and 5 in the year branch, are the only
                        // constructor difference between the km setters and the year setters built
                        // from the same filters and onChange.
                        onMinChange = FilterValueSetter(filters, onChange, 2)
                        composer.m0(onMinChange)
                    }
                    val maxChanged = composer.f(onChange)
                    var onMaxChange = composer.P()
                    if (maxChanged || onMaxChange === empty) {
                        onMaxChange = FilterValueSetter(filters, onChange, 3)
                        composer.m0(onMaxChange)
                    }
                    var openState = composer.P()
                    if (openState === empty) {
                        openState = StateUpdater(stateHolder, 2)
                        composer.m0(openState)
                    }

                    // The km range is fixed at 0 to 500000 whatever strings are stored under "km".
                    RangeFilter(
                        label = label,
                        fromValue = from,
                        toValue = to,
                        min = 0.0f,
                        max = 500000.0f,
                        showAll = false,
                        onMinChange = onMinChange as (Any?) -> Unit,
                        onMaxChange = onMaxChange as (Any?) -> Unit,
                        onOpenRange = openState as (Any?) -> Unit,
                        placeholder = EmptyPlaceholder,
                        composer = composer,
                        changed = 100862976,
                        changed1 = 0,
                    )
                } else {
                    composer.V()
                }
            }
        }
    }
}
