/*
 * A single collector whose behaviour depends on kind: 0 forwards each value with its index into a
 * channel, 1 turns a product-selection outcome into navigation or an error, 2 scrolls and waits a
 * frame, and any other kind applies a sell submit outcome. The owner is cast to the type each kind
 * expects, so a mismatched pair fails with a ClassCastException on the first emit. The meaning of
 * index also changes per kind: channel slot, product id or listing id.
 */
package app.jobs

import analytics.AnalyticsExtras
import app.storage.AnalyticsEvents.baseBundle
import effects.ShowErrorMessage
import effects.Submitted
import errors.toErrorMessage
import frames.awaitNextFrame
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.yield
import models.SelectedProduct
import navigation.Navigate
import navigation.ProductDetails
import results.Failure
import app.result.Loading
import results.Outcome
import app.result.Success
import scrolling.ScrollTarget
import selection.ProductSelectionViewModel
import selling.SellViewModel

// kind selects which of the collector behaviours this instance provides.
class SellFlowCollector(
    @JvmField val owner: Any?,
    @JvmField val index: Int,
    @JvmField val kind: Int,
) : FlowCollector<Any?> {

    override suspend fun emit(value: Any?) {
        when (kind) {
            0 -> {
                @Suppress("UNCHECKED_CAST")
                (owner as Channel<IndexedValue<Any?>>).send(IndexedValue(index, value))
                // Yielding after the send lets other coroutines run before this collector takes
                // the next value.
                yield()
            }
            1 -> {
                val transformState = value as Outcome<*>
                val viewModel = owner as ProductSelectionViewModel
                when (transformState) {
                    is Success -> {
                        val pages = viewModel.uiState().pages
                        val currentPage = viewModel.uiState().selectedCategory
                        val pageState = pages[currentPage?.id]
                        val pageSuccess = pageState?.result as? Success

                        // Navigation happens only if the selected category's page loaded
                        // successfully and contains a product whose id equals index; otherwise
                        // emit returns quietly.
                        val output = pageSuccess?.data?.find { it.product.id == index } ?: return

                        val product = output.product
                        val events = viewModel.events
                        // A missing brand name becomes an empty string, and the variant is the
                        // first one marked selected, or null if none is.
                        val input = SelectedProduct(
                            product.id,
                            output.title(),
                            output.price(),
                            output.imageUrl(),
                            product.brand.name ?: "",
                            product.category.name,
                            product.variants.firstOrNull { it.selected }?.name,
                        )
                        events.send(Navigate(ProductDetails(input)))
                    }
                    is Failure -> {
                        // Outcomes other than Success and Failure, such as Loading, are ignored
                        // for this kind.
                        viewModel.showError(transformState.error)
                    }
                    else -> return
                }
            }
            // Scrolls to the emitted position and waits for the next frame before the next value is
            // taken.
            2 -> collectIndexed((value as Number).toInt())
            else -> {
                val submitResult = value as Outcome<*>
                val viewModel = owner as SellViewModel
                when (submitResult) {
                    is Failure -> {
                        // The submitting flag is cleared before the error effect is sent, so the
                        // screen is no longer busy when the message shows.
                        viewModel.state.update { it.copy(isSubmitting = false) }
                        viewModel.sendEffect(ShowErrorMessage(toErrorMessage(submitResult.error)))
                    }
                    Loading -> {
                        viewModel.state.update { it.copy(isSubmitting = true) }
                    }
                    is Success -> {
                        viewModel.state.update { it.copy(isSubmitting = false) }
                        val analytics = viewModel.analytics
                        val userManager = viewModel.userManager
                        // The listing id is the decimal text of index, so 42 gives "42".
                        val listingId: String? = index.toString()
                        // Removing the extras means they are attached to this success event once
                        // and are gone for any later success on the same listing.
                        val extras = AnalyticsExtras.byListing.remove(index)
                        val bundle = baseBundle(analytics, "<this>", userManager, "userManager", userManager)
                        bundle.putString("website_section", "sell")
                        bundle.putString("page_type", "product_selection")
                        if (listingId != null) {
                            bundle.putString("listing_id", listingId)
                        }
                        if (extras != null) {
                            for ((key, entryValue) in extras) {
                                // Extras with an empty value are left out of the bundle.
                                if (entryValue.length > 0) {
                                    bundle.putString(key, entryValue)
                                }
                            }
                        }
                        analytics.logEvent(bundle, "ad_success")
                        // The listing is read from state after the isSubmitting update, so it
                        // reflects that latest state.
                        viewModel.sendEffect(Submitted(viewModel.state.value.listing))
                    }
                }
            }
        }
    }

    /**
     * The owner must be a ScrollTarget, and the caller is held until awaitNextFrame returns.
     */
    suspend fun collectIndexed(value: Int) {
        (owner as ScrollTarget).scrollTo(value)
        awaitNextFrame()
    }
}
