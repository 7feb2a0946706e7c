/*
 * Records the outcome of an apply-products request in the view model and reacts to it. The state
 * is always stored first as applyProductsState. An Error goes to emitError. A Success merges the
 * applied products into the loaded listing model, when there is one, and then queues a success
 * snackbar that names the listing id. The merge matches upgrade options to applied products by
 * slug, updates their applied flag and expiry days, sends one back-navigation event and rebuilds
 * the info card's badges.
 */
package app.telvoza

import app.listing4.Badge
import app.dto.MyListingProductInformation
import app.listing.events.ShowSnackbar
import app.postad.event.OnNavigate
import app.postad.event.OnNavigateBackWithResult
import app.dto.StringResource
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import snackbar.ResultStatus
import app.util.daysUntil
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.flow.update

/**
 * Events go through the view model's buffered channel, so each send suspends only when that buffer
 * is full.
 */
internal suspend fun applyProducts(
    viewModel: TelvoZaViewModel,
    listingId: String,
    listingExternalId: Int,
    state: Result<List<MyListingProductInformation>>
) {
    viewModel._uiState.update {
        it.copy(applyProductsState = state)
    }

    // Loading only updates the stored state and triggers nothing else.
    when (state) {
        is Loading -> {}

        is Error -> {
            viewModel.emitError(state.exception)
        }

        is Success -> {
            val currentModel = viewModel.uiState.value.telvoZaUiModel
            // If the listing model is still loading or has failed, the merge is skipped, but the
            // success snackbar below is still sent.
            if (currentModel is Success) {
                val product = currentModel.data.product
                val appliedProducts = state.data

                var navigationSent = false
                val upgradeOption = product.upgradeOption.map {
                    // Only the first applied product with the same slug counts, and options
                    // without a match are returned unchanged.
                    val appliedProduct = appliedProducts.firstOrNull { p -> p.slug == it.slug }
                    if (appliedProduct != null) {
                        // A back navigation carrying the slug is sent once, for the first matched
                        // option, from inside the map.
                        if (!navigationSent) viewModel._events.send(
                            OnNavigate(
                                OnNavigateBackWithResult(
                                    listingExternalId,
                                    appliedProduct.slug
                                )
                            )
                        )
                        // The flag keeps later matches from navigating again. For example, if
                        // options a and b are both matched, only a's slug is sent back, following
                        // the order of upgradeOption.
                        navigationSent = true

                        it.copy(
                            isApplied = appliedProduct.isApplied,
                            expiryDays = daysUntil(appliedProduct.endDate)
                        )
                    } else {
                        it
                    }
                }
                val updatedProduct = product.copy(upgradeOption = upgradeOption)
                val infoCard = updatedProduct.infoCard

                // Badges of the "active" status are kept after those of applied or active upgrades
                val activeBadges = infoCard.badges.filter { it.slug == "active" }
                // The new badge list has one badge for each option that is applied or has the slug
                // active, in option order. After these come the card's existing badges with slug
                // active. Existing badges with any other slug are dropped.
                val upgradeBadges = upgradeOption.mapNotNull {
                    if (it.isApplied || it.slug == "active") Badge(it.title, it.slug) else null
                }

                val uiModel = currentModel.data.copy(
                    product = updatedProduct.copy(
                        infoCard = infoCard.copy(badges = upgradeBadges + activeBadges)
                    )
                )
                // Update the state with the new product
                viewModel._uiState.update {
                    // Only the model is replaced, and every other field of the ui state keeps its
                    // current value.
                    it.copy(telvoZaUiModel = Success(uiModel))
                }
            }

            viewModel._events.send(
                ShowSnackbar(
                    StringResource(
                        R.string.applied_successfully,
                        listOf(listingId)
                    ),
                    ResultStatus.SUCCESS
                )
            )
        }
    }
}
