/*
 * Opens a navigation target behind an interstitial ad once its back stack entry is resumed: a
 * FilterState built from the chosen make, model, condition and body type is passed to
 * MainViewModel.showAdThen, which runs the NavigationAdParams action.
 */
package app.core

import app.listing.BodyType
import core.model.enums.CarConditionEnum
import domain.make.Make
import filter.FilterState
import location.Location2
import model.ModelWithMake
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import navigation.BackStackUtils

class BackstackAdHandler(
    private val mainViewModel: MainViewModel,
    private val navController: NavHostController
) : Function8<NavBackStackEntry, Make?, ModelWithMake?, Int?, BodyType?, Location2?, Int?, CarConditionEnum?, Unit> {

    override fun invoke(
        backstackEntry: NavBackStackEntry,
        make: Make?,
        modelWithMake: ModelWithMake?,
        year: Int?,
        bodytype: BodyType?,
        location: location.Location2?,
        page: Int?,
        carConditionEnum: CarConditionEnum?
    ) {
        // Nothing happens unless BackStackUtils.isResumed reports true for this entry.
        if (BackStackUtils.isResumed(backstackEntry)) {
            // An explicit make wins; with make null, modelWithMake's make fills the filter.
            val initialMake = make ?: modelWithMake?.make
            val initialModel = modelWithMake?.model
            // A null condition becomes ALL in the filter only; NavigationAdParams still receives
            // the raw null.
            val initialCondition = carConditionEnum ?: CarConditionEnum.ALL

            val filterState = FilterState(
                makes = listOfNotNull(initialMake),
                models = listOfNotNull(initialModel),
                condition = initialCondition,
                bodyTypes = listOfNotNull(bodytype?.label)

            )

            val adParams = NavigationAdParams(navController, make, modelWithMake, year, bodytype, location, page, carConditionEnum)

            // The filter matters only without a cached ad: showAdThen then requests one with it
            // and runs the action at once.
            mainViewModel.showAdThen(
                onAction = adParams,
                showAd = true,
                listing = null,
                filter = filterState
            )
        }
    }
}
