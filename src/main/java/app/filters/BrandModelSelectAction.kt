/*
 * Handles a pick from a brand or model list. kind 0 casts the selection to ModelWithMake and any
 * other kind casts it to Make. Each branch logs a filter click labelled for key, falling back to
 * the slug when that label is empty. It then calls filterState with CarConditionEnum.ALL.
 */
package app.filters

import app.analytics.AnalyticsLogger
import core.model.enums.CarConditionEnum
import app.dto.ListingActions
import app.home.trackFilterClick
import domain.make.Make
import model.ModelWithMake
import app.core.BackstackAdHandler
import androidx.navigation.NavBackStackEntry

class BrandModelSelectAction(
    private val analytics: AnalyticsLogger,
    private val searchParams: ListingActions,
    private val key: String,
    private val filterState: BackstackAdHandler,
    private val filter: NavBackStackEntry,
    private val kind: Int,
) : Function1<Any?, Unit> {
    override fun invoke(selected: Any?) {
        when (kind) {
            0 -> {
                // A selection of any other type throws ClassCastException here.
                val mwm = selected as ModelWithMake
                val item = mwm.model
                trackFilterClick(analytics, searchParams, "model", item.labelFor(key).ifEmpty { item.slug })
                // The model goes in the third slot and the make slot stays null; the brand branch
                // fills the second slot instead.
                filterState(filter, null, mwm, null, null, null, null, CarConditionEnum.ALL)
            }

            else -> {
                val item = selected as Make
                trackFilterClick(analytics, searchParams, "brand", item.labelFor(key).ifEmpty { item.slug })
                filterState(filter, item, null, null, null, null, null, CarConditionEnum.ALL)
            }
        }
    }
}
