/*
 * Renders a used-cars section inside a lazy list item: an optional section header followed by a
 * LazyRow whose items come from UsedCarsRowContent. The constructor holds the cars and saved-ads
 * results, the click, favorite and see-all callbacks, and two shared MutableStates for the
 * selected car and the dialog flag. All of these are passed on to UsedCarsRowContent.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.listing.FilterConfigurations
import androidx.navigation.Navigator
import app.repository.ListingsRepository
import app.result.Loading
import app.result.Result
import app.result.Success
import app.theme.LocalDimensions
import app.ui.sections.SectionHeader
import com.brarotia.brarotia_egypt.R

/**
 * Lazy list item with the "explore used cars" header and a horizontal row of cars.
 */
class UsedCarsSection(
    val usedCarsResult: Result<*>,
    val onExploreUsedCars: () -> Unit,
    val savedAdsResult: Result<*>,
    val currentLanguage: String,
    val onFavoriteToggle: (Any?, Any?) -> Unit,
    val navigator: Navigator,
    val listingsRepository: ListingsRepository,
    val onCarClick: (Any?) -> Unit,
    val context: Context,
    val filters: FilterConfigurations,
    val onSeeAllClick: (Any?) -> Unit,
    val selectedCarState: MutableState<*>,
    val showDialogState: MutableState<*>
) {

    /**
     * The header check casts Success data to Collection, so a Success result must carry a
     * collection. Because && binds before ||, an empty Success shows no header while Loading
     * always shows one. An error result shows no header but still builds the row.
     */
    @Composable
    fun LazyItemScope.Content() {
        // The header is shown while loading or when there is at least one car.
        if (usedCarsResult is Success<*> && (usedCarsResult.data as Collection<*>).isNotEmpty() ||
            usedCarsResult is Loading
        ) {
            // The remembered wrapper gives SectionHeader the same click lambda until
            // onExploreUsedCars changes.
            SectionHeader(remember(onExploreUsedCars) { { onExploreUsedCars() } }, R.string.explore_used_cars)
        }
        // The row content lambda is remembered against ten inputs. selectedCarState and
        // showDialogState are not among the keys, so replacing only those state objects reuses the
        // earlier lambda.
        LazyRow(
            contentPadding = PaddingValues(horizontal = LocalDimensions.current.screenPadding),
            horizontalArrangement = Arrangement.spacedBy(LocalDimensions.current.spacingSmall),
            content = remember(
                usedCarsResult,
                savedAdsResult,
                currentLanguage,
                onFavoriteToggle,
                navigator,
                listingsRepository,
                onCarClick,
                context,
                filters,
                onSeeAllClick
            ) {
                UsedCarsRowContent(
                    usedCarsResult,
                    savedAdsResult,
                    currentLanguage,
                    onFavoriteToggle,
                    navigator,
                    listingsRepository,
                    onCarClick,
                    context,
                    filters,
                    onSeeAllClick,
                    selectedCarState,
                    showDialogState
                )
            }
        )
    }
}
