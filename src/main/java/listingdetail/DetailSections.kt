package listingdetail

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ads.ui.OfferDetailViewModel
import app.domain.ReasonsDomain
import app.domain.SubmitAdReportDomain
import app.dto.CarFinancingRates
import app.listing.ListingModel
import app.listings.ReasonSubmitCoroutine
import app.result.Error
import app.result.Success
import kotlinx.coroutines.launch
import service.consumer.model.SubmitAdReportResponseDto

/**
 * The financing section's tap (app/ads/ui/CarActionCallback.java kind 0): the fast-track form through
 * FinancingClickHandler, for the listing's title, its price, the country's dial code, its make and
 * model ids, as a used car (the section shows for no new car). The section's loan-years and deposit
 * choices are in no file: the form gets 5 years and the rates' least used-car deposit, not picked.
 */
fun OfferDetailViewModel.fastTrack(navController: NavController, model: ListingModel, rates: CarFinancingRates) {
    FinancingClickHandler(analytics, userManager, navController).submit(
        model, model.title.orEmpty(), "5", appConfigurationProvider.getCountryConfig().dialCode(), (model.price ?: 0L).toInt(),
        rates.usedCarMinDepositPercentage, false, model.vehicleMake?.id ?: 0, model.vehicleModel?.id ?: 0, "used_car",
    )
}

/**
 * The report section's pick (the first commit's onReportAdEvent): the listing reported for [reason]
 * through ReasonSubmitCoroutine, with the signed-in user's phone (none when signed out) and
 * [message] (empty for a reason that asks none); [onAnswer] gets the answer's message (a
 * SubmitAdReportDomain) or the refusal's error.
 */
fun OfferDetailViewModel.reportAd(model: ListingModel, reason: ReasonsDomain, message: String, onAnswer: (String?) -> Unit) {
    viewModelScope.launch {
        val result = offerRepository.serviceExecutor.execute(
            ReasonSubmitCoroutine(offerRepository, getCountryCode(), model.listingId ?: 0, reason.slug.orEmpty(), reason.id ?: 0, userManager.settings?.mobile, message),
        )
        onAnswer(when (result) {
            is Success -> (result.data as SubmitAdReportResponseDto?)?.let { SubmitAdReportDomain(it.success, message = it.message, complaintId = it.complaintId) }?.message
            is Error -> result.exception.message
            else -> null
        })
    }
}
