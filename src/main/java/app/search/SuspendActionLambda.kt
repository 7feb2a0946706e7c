/*
 * Bundles several suspend callbacks into one class, where kind chooses which view model the
 * payload is cast to and what is done with flag and the argument. Kind 0 decides what goes at a
 * position in the search results and returns that item or null. Kind 1 toggles a preference, 2
 * logs out and reports it, 3 adds or updates a maintenance car, and 4 loads drafts or hides a
 * promo. Every kind other than 0 returns Unit.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.search

import accountsettings.AccountViewModel
import account.edit.AccountEditUiEvent
import app.ads.AdUnitIds
import app.placement.AdPlacement
import app.carform.AddOrEditServiceViewModel
import app.dto.DynamicString
import app.home.HomeViewModel
import app.listing.BannerAdItem
import app.listing.EmptyState
import app.core.MainViewModel
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.admanager.AdManagerAdView
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import service.maintenance.model.AddUserMaintenanceCarDto
import service.maintenance.model.AddUserMaintenanceCarRequest
import service.maintenance.model.UpdateUserMaintenanceCarDto
import service.maintenance.model.UpdateUserMaintenanceCarRequest

class SuspendActionLambda(
    val payload: Any?,
    val flag: Boolean,
    val kind: Int
) : suspend (Any?) -> Any? {

    /**
     * Fixes kind 4, so the argument must be the Boolean that chooses between loading drafts and
     * hiding the promo.
     */
    constructor(homeViewModel: HomeViewModel) : this(homeViewModel, false, 4)

    /**
     * Fixes kind 3: flag true updates the existing car, false adds a new one.
     */
    constructor(flag: Boolean, serviceViewModel: AddOrEditServiceViewModel) : this(serviceViewModel, flag, 3)

    override suspend operator fun invoke(p0: Any?): Any? {
        return when (kind) {
            0 -> {
                // Returns an EmptyState, a banner item, or null when the position gets neither. The
                // search results' view model is the banner source.
                val index = (p0 as Number).toInt()
                val adRepository = payload as CarSearchViewModel
                var item: Any? = null
                // Index 0 gets an EmptyState only when both the remote flag and the country's
                // banner setting are on. Otherwise it falls through to the modulo test, which 0
                // fails because 1 % 8 is 1, so it gets null.
                if (index == 0 && adRepository.remoteConfig.remoteConfig.getBoolean("show_total_banner") && adRepository.appConfigurationProvider.getCountryConfig()
                        .isBannerEnabled()
                ) {
                    item = EmptyState()
                } else if ((index + 1) % 8 == 0) {
                    // Every eighth position holds a banner ad.
                    val request = adRepository.buildTrackingParams(adRepository.bannerIndex.toString(), flag)
                    val adView = AdManagerAdView(adRepository.context)
                    adView.setAdSizes(AdSize.MEDIUM_RECTANGLE)
                    adView.adUnitId = AdUnitIds.forPlacement(AdPlacement.LPV)
                    val loader = AdListenerBinder(adView, request, 1)
                    // The item carries the view's destroy, pause and resume as callbacks, so
                    // whoever holds the item drives the ad view's lifecycle.
                    val banner = BannerAdItem(adView, adView::destroy, adView::pause, adView::resume, loader)
                    adRepository.bannerIndex++
                    item = banner
                }
                item
            }

            1 -> {
                val viewModel = payload as MainViewModel
                // Stores the inverse of flag. refreshEvents emits only when setEnabled reports a
                // change, so writing the same value again triggers no refresh.
                val changed = viewModel.preferenceManager.setEnabled(!flag)
                if (changed) viewModel.refreshEvents.emit(Unit)
                Unit
            }

            2 -> {
                val viewModel = payload as AccountViewModel
                viewModel.logout(flag)
                // Waits half a second after logout before reading the success message and emitting
                // the Logout event.
                delay(500)
                val message = viewModel.context.getString(R.string.logout_successful)
                viewModel.emitUiEvent(
                    AccountEditUiEvent.Logout(DynamicString(message))
                )
                Unit
            }

            3 -> {
                val viewModel = payload as AddOrEditServiceViewModel
                val uiState = viewModel.carInfo
                val repository = viewModel.maintenanceRepository
                val state = viewModel.carInfo
                if (flag) {
                    // Missing ids, year and mileage become -1, while average mileage, variant and
                    // location pass through as null. The update also sends the existing car's id,
                    // or -1 when there is no existing car.
                    val carId = viewModel.existingCar?.id ?: -1
                    val makeId = state.value.make?.id ?: -1
                    val modelId = state.value.model?.id ?: -1
                    val mileage = state.value.totalKmDriven ?: -1
                    val averageMileage = state.value.kmsDrivenPerDay
                    val locationId = uiState.value.location?.id
                    val year = state.value.year ?: -1
                    val variantId = state.value.variant?.id
                    val request = UpdateUserMaintenanceCarRequest(
                        UpdateUserMaintenanceCarDto(mileage, averageMileage, makeId, modelId, year, variantId, locationId)
                    )
                    // This suspends until the repository flow completes, and each emission goes to
                    // the view model's handler.
                    repository.updateCar(carId, request).collect { viewModel.handleUpdateResult(it) }
                } else {
                    val makeId = state.value.make?.id ?: -1
                    val modelId = state.value.model?.id ?: -1
                    val year = state.value.year ?: -1
                    val variantId = state.value.variant?.id
                    val mileage = state.value.totalKmDriven ?: -1
                    val averageMileage = state.value.kmsDrivenPerDay
                    val locationId = uiState.value.location?.id
                    val request = AddUserMaintenanceCarRequest(
                        AddUserMaintenanceCarDto(makeId, modelId, year, variantId, mileage, averageMileage, locationId)
                    )
                    repository.addCar(request).collect { viewModel.handleAddResult(it) }
                }
                Unit
            }

            4 -> {
                val viewModel = payload as HomeViewModel
                val showDrafts = p0 as Boolean
                // collectLatest cancels handling of an earlier emission when a newer one arrives,
                // and the call returns only once the listing flow ends.
                if (showDrafts) viewModel.listingRepository
                    .getListings(1, 3, "draft")
                    .collectLatest { viewModel.onDraftsLoaded(it) }
                else viewModel.setPromoVisible(false)
                Unit
            }

            // The group's last kind was Compose foundation's own copy of a text field's selection
            // (TextFieldSelectionManager), which nothing of the app builds; it is gone.
            else -> Unit

        }
    }
}
