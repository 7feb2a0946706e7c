/*
 * Suspend job whose integer fitCrop picks what it does with a subject and a second captured
 * object. Kind 0 records view metrics and impressions for a non-empty Success list, and kind 1
 * copies Success data into a MutableState. Kind 2 pushes a route's listing and its id into
 * TelvoZaViewModel flows, and kind 4 sets a boolean state. Any other kind, 3 included, puts an
 * autofill node into a tree. Kinds 0 and 3 use the argument given to invoke, and the others use
 * the captured updateSelectedAccepted.
 */
package app.favorites2

import androidx.compose.runtime.MutableState
import androidx.compose.ui.autofill.AutofillNode
import androidx.compose.ui.autofill.AutofillTree
import app.listing.ListingModel
import app.telvoza.TelvoZaViewModel
import app.navigation.TelvoZaRoute
import app.result.Result
import app.result.Success
import app.storage.AnalyticsEvents
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import kotlinx.coroutines.flow.update

class FavoritesTaskCoroutine(
    private val updateSelectedAccepted: Any?,
    private val actionStreamObservers: Any?,
    private val fitCrop: Int,
) {
    /**
     * Leaves updateSelectedAccepted null, so only kinds that read the invoke argument get a
     * subject.
     */
    constructor(actionStreamObservers: Any?, fitCrop: Int) : this(null, actionStreamObservers, fitCrop)

    suspend operator fun invoke(value: Any?): Any {
        // Cases 0 and 3 work on the value passed in, the others on the captured one
        val subject = if (fitCrop == 0 || fitCrop == 3) value else updateSelectedAccepted
        when (fitCrop) {
            0 -> {
                val fvm = actionStreamObservers as FavoritesViewModel
                val result = subject as Result<*>
                // Loading and errors, a null list and an empty list do nothing. Example: Success
                // with 3 listings, one with a null id, gives recordListings all 3 and
                // trackImpressions 2 ids.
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
                        val ids = listings.mapNotNull { it.id }
                        AnalyticsEvents.trackImpressions(fvm.analytics, fvm.userManager, "saved_ads", null, ids)
                    }
                }
            }
            1 -> {
                // A result that is not Success leaves the state untouched; Success with null data
                // sets it to null.
                val result = subject as Result<*>
                if (result is Success<*>) {
                    @Suppress("UNCHECKED_CAST")
                    (actionStreamObservers as MutableState<List<ListingModel>?>).value =
                        result.data as List<ListingModel>?
                }
            }
            2 -> {
                val fvm = subject as TelvoZaViewModel
                val prop = (actionStreamObservers as TelvoZaRoute).myListingInfo
                // A null myListingInfo sets both flows to null. The id flow is updated before the
                // listing flow.
                val id = prop?.id
                fvm._listingId.update { id }
                fvm._listing.update { prop }
            }
            // Kind 3, datastore's comparison of its internal State/Data versions, is the
            // library's own and is built by nothing of the app: dropped.
            4 -> {
                // null gives false and any Throwable gives true.
                @Suppress("UNCHECKED_CAST")
                (actionStreamObservers as MutableState<Boolean>).value =
                    (subject as Throwable?) != null
            }
            else -> {
                // put replaces a node already stored under the same id.
                val entry = actionStreamObservers as AutofillNode
                (subject as AutofillTree).children.put(entry.id, entry)
            }
        }
        // Every case returns Unit.
        return Unit
    }
}
