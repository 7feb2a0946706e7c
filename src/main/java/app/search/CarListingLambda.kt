/*
 * Runs one of three behaviours chosen by kind, reading four untyped captured values whose meaning
 * changes with the branch. Kinds 0 and 1 take a page number and query the view model's
 * listingRepository with no axes and no ranges. Both wrap the result in ListingPageMapper with a
 * mode of 0 or 1. Any other kind takes a FormEvent and launches FavoriteToggleAction in a captured
 * CoroutineScope.
 */
package app.search

import androidx.navigation.NavHostController
import app.listing5.FavoriteToggleAction
import app.search4.CarSelection
import app.search4.OptionModel
import form.event.FormEvent
import java.io.Serializable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Every field is cast inside invoke, so building this with values that don't match the kind makes
 * invoke throw ClassCastException.
 */
class CarListingLambda(
    val selectedMakeRanges: Any?,
    val selectedMakeChoices: Any?,
    val selectedMakeSort: Any?,
    val selectedMakeCars: Serializable?,
    val kind: Int
) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any {
        return when (kind) {
            0 -> {
                val page = p1 as Int
                val viewModel = this.selectedMakeRanges as CarSearchViewModel
                val repo = viewModel.listingRepository
                // Each selection is reduced to its make with model and variant cleared, so the
                // search spans whole makes. toSet then drops repeats by CarSelection equality and
                // keeps first-seen order.
                val cars = (this.selectedMakeChoices as List<CarSelection>)
                    .map { CarSelection(it.make, null, null) }
                    .toSet()
                    .toList()
                val trackedIds = viewModel.trackedListingIds

                ListingPageMapper(
                    repo.searchListings(
                        axisTitles = emptyList(),
                        ranges = emptyMap(),
                        selectedCars = cars,
                        sortOrder = this.selectedMakeSort as OptionModel,
                        tabType = null,
                        page = page,
                        trackedIds = trackedIds
                    ),
                    viewModel,
                    page,
                    this.selectedMakeCars as kotlin.jvm.internal.t_2<*>,
                    0
                )
            }
            1 -> {
                val page = p1 as Int
                val viewModel = this.selectedMakeRanges as CarSearchViewModel
                // The selections are passed on unchanged, so model and variant stay in the
                // request.
                val cars = this.selectedMakeChoices as List<CarSelection>

                ListingPageMapper(
                    viewModel.listingRepository.searchListings(
                        axisTitles = emptyList(),
                        ranges = emptyMap(),
                        selectedCars = cars,
                        sortOrder = this.selectedMakeSort as OptionModel,
                        tabType = null,
                        page = page,
                        trackedIds = viewModel.trackedListingIds
                    ),
                    viewModel,
                    page,
                    this.selectedMakeCars as kotlin.jvm.internal.t_2<*>,
                    1
                )
            }
            else -> {
                // In this branch the fields are read as a CoroutineScope, a function, a
                // NavHostController and a String, and they become FavoriteToggleAction's inputs.
                val event = p1 as FormEvent
                (this.selectedMakeRanges as CoroutineScope).launch(
                    block = FavoriteToggleAction(
                        action = event,
                        choicesRepository = this.selectedMakeChoices as (Any?) -> Any?,
                        authRepository = this.selectedMakeSort as NavHostController,
                        userIdProvider = this.selectedMakeCars as String
                    )
                )
                // launch returns at once and the toggle runs asynchronously; the Job is discarded
                // and callers only get Unit.
                Unit
            }
        }
    }
}
