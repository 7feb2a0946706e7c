package app.core

import app.listing.BodyType
import core.model.enums.CarConditionEnum
import domain.make.Make
import filter.FilterState
import location.Location2
import model.ModelWithMake
import nav.BackStackUtils

class BackstackAdHandler(
    private val mainViewModel: MainViewModel,
    private val navController: w5.f0_2
) : Function8<w5.j_2, Make?, ModelWithMake?, Int?, BodyType?, Location2?, Int?, CarConditionEnum?, Unit> {

    override fun invoke(
        backstackEntry: w5.j_2,
        make: Make?,
        modelWithMake: ModelWithMake?,
        year: Int?,
        bodytype: BodyType?,
        location: location.Location2?,
        page: Int?,
        carConditionEnum: CarConditionEnum?
    ) {
        if (BackStackUtils.isAdEligible(backstackEntry)) {
            val initialMake = make ?: modelWithMake?.make
            val initialModel = modelWithMake?.model
            val initialCondition = carConditionEnum ?: CarConditionEnum.ALL

            val filterState = FilterState(
                makes = listOfNotNull(initialMake),
                models = listOfNotNull(initialModel),
                condition = initialCondition,
                bodyTypes = listOfNotNull(bodytype?.label)

            )

            val adParams = NavigationAdParams(
                navController = navController,
                initialMake = make,
                initialModelWithMake = modelWithMake,
                initialYear = year,
                initialBodyType = bodytype,
                initialLocation = location,
                initialPage = page,
                initialCarConditionEnum = carConditionEnum,
            )

            mainViewModel.showAdThen(
                onAction = adParams,
                showAd = true,
                listing = null,
                filter = filterState
            )
        }
    }
}
