package ui.animation

import account.edit.NavigationAction
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.runtime.currentComposer
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.home.IndexedListAccessor
import app.dto.DeleteReason
import app.home2.LifecycleEventAdapter
import app.mylisting.MyListingAdUiModel
import checkoutresult.CheckoutResultIntent as NavIntent
import app.postad.event.OnDeleteListing
import app.ui3.ListItemRenderer
import feature.search.FeatureListItem
import feature.search.FeatureSection
import feature.search.FeatureTile
import feature.search.FeatureUiState
import feature.search.ItemContentLambda

/**
 * One function object that dispatches on caseId; first and second are read with a different type
 * in each case, so a caseId paired with the wrong objects fails with ClassCastException. Any
 * caseId not listed below throws.
 */
class SheetActionHandler(
    @JvmField val caseId: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?
) : (Any?) -> Any? {

    /**
     * Kinds 0-3 and 6-16 were library lambdas merged in by R8 that nothing of the app builds (lazy
     * layouts' saveable state holder restore, compose-ui placement/draw/text-link/font loading, the
     * runtime's Recomposer shutdown and composition observer, foundation's text-field change
     * filter, the system-bar controller, okhttp's DiskLruCache abort), and kind 19, firebase-common's
     * heartbeat storage writing the day's date into its DataStore preferences; they are dropped. The form
     * kinds 5, 25-28 and the last stand as plain lambdas in the form's UI models (PhotosUiModel,
     * ColorSelectionUiModel, FeaturesUiModel, NumberInputUiModel, PhoneInputUiModel,
     * SingleSelectionUiModel), and kind 23 in OfferDetailViewModel.createAdView.
     */
    override fun invoke(it: Any?): Any? {
        when (caseId) {
            4 -> {
                // The request carries the listing's id, not the card itself.
                val onEvent = first as (Any?) -> Any?
                val card = second as MyListingAdUiModel
                val reason = it as DeleteReason
                val id = card.myListingInfo.id
                onEvent.invoke(OnDeleteListing(id, reason))
                return Unit
            }
            17 -> {
                val state = first as FeatureUiState
                val onItemClick = second as (Any?) -> Any?
                val scope = it as LazyGridScope
                val items = state.items
                // A tile is keyed by its option's id, else by hashCode; a section title fills the row.
                val gridKey = { item: FeatureListItem -> (item as? FeatureTile)?.feature?.data?.id ?: item.hashCode() }
                val contentType: LazyGridItemSpanScope.(FeatureListItem) -> GridItemSpan = { item -> GridItemSpan(if (item is FeatureSection) maxLineSpan else 1) }
                val size = items.size
                val keyLambda = { index: Int -> gridKey(items[index]) }
                val spanLambda: LazyGridItemSpanScope.(Int) -> GridItemSpan = { index -> contentType(items[index]) }
                val typeLambda = IndexedListAccessor(26, items)
                val content = ItemContentLambda(items, onItemClick, 0)
                scope.items(size, keyLambda, spanLambda, typeLambda) { index -> content.invoke(this, index, currentComposer, 0) }
                return Unit
            }
            18 -> {
                val navigate = first as (Any?, Any?) -> Any?
                val navController = second as NavBackStackEntry
                val navIntent = it as NavIntent
                navigate.invoke(navIntent, navController)
                return Unit
            }
            20 -> {
                val navigate = first as (Any?, Any?) -> Any?
                val navController = second as NavBackStackEntry
                val intent = it as NavigationAction
                navigate.invoke(navController, intent)
                return Unit
            }
            21 -> {
                val owner = first as LifecycleOwner
                val onEvent = second as (Any?) -> Any?
                val observer = LifecycleEventAdapter(onEvent, 0)
                // The observer is registered at once, and removed again when the effect leaves.
                owner.lifecycle.addObserver(observer)
                return (it as DisposableEffectScope).onDispose { owner.lifecycle.removeObserver(observer) }
            }
            22 -> {
                val items = first as List<*>
                val onItemClick = second as (Any?, Any?) -> Any?
                val scope = it as LazyListScope
                val size = items.size
                val keyLambda = IndexedListAccessor(5, items)
                val content = ListItemRenderer(items, onItemClick, 0)
                scope.items(size, null, keyLambda) { index -> content(this, index) }
                return Unit
            }
            24 -> {
                val onSource = first as (Any?, Any?) -> Any?
                val navController = second as NavBackStackEntry
                val source = it as String
                onSource.invoke(navController, source)
                return Unit
            }
            else -> throw IllegalArgumentException("SheetActionHandler kind $caseId")
        }
    }
}
