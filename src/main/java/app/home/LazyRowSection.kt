/*
 * Feeds a horizontal LazyListScope from the listings Result. On Success it builds one
 * ShowroomListingSection that holds every constructor value and serves as the item content for
 * each listing. On Loading it adds 10 BrandsErrorContent placeholders, and on Error it adds
 * nothing. Callbacks, states and the Context are only forwarded here and are not called in this
 * class.
 */
package app.home

import android.content.Context
import androidx.compose.foundation.lazy.LazyListScope
import app.syvinia.LambdaDispatcher
import app.carsearch.RuleEvaluator
import app.dto.ListingActions
import androidx.compose.runtime.MutableState
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.analytics.AnalyticsLogger

/**
 * [LazyListScope] invoker for the horizontal listing list.
 *
 * Handles [Success] (listing items), [Error] (nothing shown), and [Loading] (10 placeholder items).
 */
class LazyRowSection(
    private val items: Result<*>,
    private val selectedItems: Result<*>,
    private val key: String,
    private val itemProvider: (Any?, Any?) -> Unit,
    private val theme: AnalyticsLogger,
    private val palette: ListingActions,
    private val itemContent: (Any?) -> Unit,
    private val context: Context,
    private val scope: LambdaDispatcher,
    private val headerContent: (Any?) -> Unit,
    private val enterSpec: MutableState<*>,
    private val exitSpec: MutableState<*>
) : Function1<LazyListScope, Unit> {
    override fun invoke(lazyRow: LazyListScope) {
        when (items) {
            is Success -> {
                // Success data must be a List, otherwise this cast throws while the row is being
                // built.
                val listingItems = items.data as List<*>
                // RuleEvaluator, built from 29 and the list, is the contentType lambda consulted
                // for each index.
                val weightedData = RuleEvaluator(29, listingItems)
                val listingContent = ShowroomListingSection(
                    listingItems = listingItems,
                    modifier = key,
                    content = selectedItems,
                    selection = itemProvider,
                    scope = theme,
                    context = palette,
                    result = itemContent,
                    state2 = context,
                    onAction = scope,
                    fraction = headerContent,
                    offset = enterSpec,
                    tab = exitSpec
                )
                // With key null, each item is keyed by position, so inserting a listing at the
                // front shifts the identity of every later item. count equals the list size, so an
                // empty list adds nothing.
                lazyRow.items(
                    count = listingItems.size,
                    key = null,
                    contentType = weightedData,
                    itemContent = listingContent
                )
            }
            is Error -> {
                // No items shown on error
            }
            Loading -> {
                // The placeholder count is fixed at 10, independent of how many listings later
                // arrive.
                lazyRow.items(10) { _ ->
                    BrandsErrorContent(
                        state = Unit
                    )
                }
            }
        }
    }
}
