package listingdetail

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.ads.ui.OfferDetailViewModel
import app.domain.SubmitAdReportDomain
import app.dto.CarFinancingRates
import app.listing.ListingModel
import app.result.Error
import app.result.Success
import kotlinx.coroutines.launch
import kotlinx.serialization.json.buildJsonObject
import kotlinx.serialization.json.put
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.RequestBody.Companion.toRequestBody
import service.consumer.model.SubmitAdReportResponseDto

/**
 * The remote flag of the details page's financing section (the first commit's isFastTrackEnabled,
 * read as its show_total_banner is); the key is inferred: no file names it. Off while not set.
 */
fun OfferDetailViewModel.isFastTrackEnabled(): Boolean = remoteConfig.remoteConfig.getBoolean("show_fast_track")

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
 * The report section's pick (the first commit's onReportAdEvent): the listing reported for the reason
 * of [reason] (its slug); [onAnswer] gets the answer's message (a SubmitAdReportDomain) or the
 * refusal's error.
 */
fun OfferDetailViewModel.reportAd(model: ListingModel, reason: String, onAnswer: (String?) -> Unit) {
    val body = buildJsonObject {
        put("listing_id", model.listingId)
        put("reason_slug", reason)
    }.toString().toRequestBody("application/json".toMediaType())
    viewModelScope.launch {
        val result = offerRepository.serviceExecutor.execute { offerRepository.consumerServiceFactory.serviceForCountry(deepLinkCountryCode).submitAdReport(body) }
        onAnswer(when (result) {
            is Success -> (result.data as SubmitAdReportResponseDto?)?.let { SubmitAdReportDomain(it.success, message = it.message, complaintId = it.complaintId) }?.message
            is Error -> result.exception.message
            else -> null
        })
    }
}
