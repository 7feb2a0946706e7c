/*
 * Applies one filter choice chosen by kind: 0 is price, 1 is body type, 2 is city, and any other
 * value is a cc range. Each branch logs the click under its own label, then calls filterState. The
 * chosen value fills its own position, every other filter position is null, and the condition is
 * CarConditionEnum.ALL.
 */
package app.filters

import app.analytics.AnalyticsLogger
import core.model.enums.CarConditionEnum
import app.dto.ListingActions
import app.home.trackFilterClick
import app.listing.BodyType
import location.Location2
import app.core.BackstackAdHandler
import androidx.navigation.NavBackStackEntry

class FilterSelectAction(
    private val analytics: AnalyticsLogger,
    private val searchParams: ListingActions,
    private val filterState: BackstackAdHandler,
    private val filter: NavBackStackEntry,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(selected: Any?) {
        when (kind) {
            0 -> {
                // The cast is to non-null Int, so a null selection throws here.
                val price = selected as Int
                trackFilterClick(analytics, searchParams, "price", price.toString())
                filterState(filter, null, null, price, null, null, null, CarConditionEnum.ALL)
            }

            1 -> {
                // Only this branch accepts null. A null body type is logged with an empty label
                // and still passed on as null.
                val bodyType = selected as BodyType?
                trackFilterClick(analytics, searchParams, "body_style", bodyType?.slug ?: "")
                filterState(filter, null, null, null, bodyType, null, null, CarConditionEnum.ALL)
            }

            2 -> {
                val city = selected as Location2
                trackFilterClick(analytics, searchParams, "city", city.title)
                filterState(filter, null, null, null, null, city, null, CarConditionEnum.ALL)
            }

            else -> {
                // The cc value takes the sixth argument, the last one before the condition.
                val cc = selected as Int
                trackFilterClick(analytics, searchParams, "cc_range", cc.toString())
                filterState(filter, null, null, null, null, null, cc, CarConditionEnum.ALL)
            }
        }
    }
}
