package app.core

import domain.make.Make
import app.listing.BodyType
import app.dispatch.ListingRoute
import androidx.navigation.NavHostController
import location.Location2
import model.ModelWithMake
import core.model.enums.CarConditionEnum

/**
 * Each invoke builds a fresh ListingRoute from these fields; every filter may be null and is
 * forwarded unchanged.
 */
class NavigationAdParams(val stateHolder: NavHostController, val dataSource: Make?, val navigator: ModelWithMake?, val cityId: Int?, val filters: BodyType?, val filterState: Location2?, val maxPrice: Int?, val condition: CarConditionEnum?) : Function0<Unit> {
    override fun invoke() {
        this.stateHolder.navigate(ListingRoute(this.dataSource, this.navigator, this.cityId, this.filters, this.filterState, this.maxPrice, this.condition))
    }
}
