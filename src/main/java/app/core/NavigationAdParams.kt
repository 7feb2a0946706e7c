package app.core

import domain.make.Make
import app.listing.BodyType
import app.dispatch.ListingRoute
import location.Location2
import model.ModelWithMake
import core.model.enums.CarConditionEnum

/**
 * Each invoke builds a fresh ListingRoute from these fields; nullable city, price and condition
 * are forwarded unchanged.
 */
class NavigationAdParams(val stateHolder: w5.f0_2, val dataSource: Make, val navigator: ModelWithMake, val cityId: Int?, val filters: BodyType, val filterState: Location2, val maxPrice: Int?, val condition: CarConditionEnum?) : Function0<Unit> {
    override fun invoke() {
        w5.o_2.f(this.stateHolder, ListingRoute(this.dataSource, this.navigator, this.cityId, this.filters, this.filterState, this.maxPrice, this.condition), 6)
    }
}
