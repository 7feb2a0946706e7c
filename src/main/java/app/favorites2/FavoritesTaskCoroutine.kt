package app.favorites2

import androidx.compose.runtime.MutableState
import app.analytics.logAdIdsEvent
import app.listing.ListingModel
import app.telvoza.TelvoZaViewModel
import app.mylisting.MyListingState
import app.result.Result
import app.result.Success
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.coroutines.flow.update
import x1.n_2
import x1.o_2
import z4.d_2
import z4.z0

class FavoritesTaskCoroutine(
    private val updateSelectedAccepted: Any?,
    private val actionStreamObservers: Any?,
    private val fitCrop: Int,
) {
    constructor(actionStreamObservers: Any?, fitCrop: Int) : this(null, actionStreamObservers, fitCrop)

    suspend operator fun invoke(value: Any?): Any {
        // Cases 0 and 3 work on the value passed in, the others on the captured one
        val subject = if (fitCrop == 0 || fitCrop == 3) value else updateSelectedAccepted
        // Every branch casts without checks, so a mismatched fitCrop and argument pair throws
        // ClassCastException.
        when (fitCrop) {
            0 -> {
                val fvm = actionStreamObservers as FavoritesViewModel
                val result = subject as Result<*>
                if (result is Success<*>) {
                    val data = result.data
                    val list = data as List<*>?
                    if (!list.isNullOrEmpty()) {
                        @Suppress("UNCHECKED_CAST")
                        val listings = data as List<ListingModel>
                        fvm.solvelorRepository.recordListings(
                            listings,
                            MetricActionEnum.VIEW,
                            MetricSourceEnum.FAVORITES,
                            MetricEntityEnum.AD,
                            null,
                        )
                        // Listings with a null id are left out of the logged ids.
                        val ids = listings.mapNotNull { it.id }
                        logAdIdsEvent(fvm.analytics, fvm.userManager, "saved_ads", null, ids)
                    }
                }
            }
            1 -> {
                val result = subject as Result<*>
                // Loading and failed results leave the last list in place.
                if (result is Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (actionStreamObservers as MutableState<List<ListingModel>?>).value =
                        result.data as List<ListingModel>?
                }
            }
            2 -> {
                val fvm = subject as TelvoZaViewModel
                val prop = (actionStreamObservers as MyListingState).listingInfo
                val id = prop?.id
                // listingId is set before listingInfo, and becomes null when there is no listing.
                fvm.listingId.update { id }
                fvm.listingInfo.update { prop }
            }
            3 -> {
                // True only when both states are d_2 and the passed one's a is not larger than the
                // captured one's.
                val state = subject as z0?
                return state is d_2 && state.a <= ((actionStreamObservers as z0) as d_2).a
            }
            4 -> {
                @Suppress("UNCHECKED_CAST")
                (actionStreamObservers as MutableState<Boolean>).value =
                    (subject as Throwable?) != null
            }
            else -> {
                val entry = actionStreamObservers as n_2
                (subject as o_2).a.put(entry.d, entry)
            }
        }
        // Every case except 3 returns Unit.
        return Unit
    }
}
