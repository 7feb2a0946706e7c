/*
 * Both functions read the brand id and year from the state's model-type entry and pass them to
 * loadCarTypes. Only the second also passes true as the second argument.
 */
package postlisting.presentation

import app.carfilter.ModelSearchSource
import app.postad.PostAdUiState

internal suspend fun fetchListing(
    service: ModelSearchSource,
    input: PostAdUiState?
    ) {
        val brandId = input?.findModelTypeModel()?.brand?.id
        // A null state, entry or year becomes 0.
        val year =input?.findModelTypeModel()?.year?.toInt() ?: 0

       service.loadCarTypes(brandId, year = year)
}


internal suspend fun fetchListingExplicit(
    service: ModelSearchSource,
    input: PostAdUiState?
) {
    val brandId = input?.findModelTypeModel()?.brand?.id
    val year = input?.findModelTypeModel()?.year?.toInt() ?: 0

    service.loadCarTypes(brandId, true, year)
}
