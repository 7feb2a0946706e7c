package ui.animation

import account.edit.NavigationAction
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.LifecycleOwner
import androidx.navigation.NavBackStackEntry
import app.actions.ItemKeyLambda
import app.home.IndexedListAccessor
import app.dto.DeleteReason
import app.grid.GridItemKey
import app.home2.LifecycleEventAdapter
import app.mylisting.MyListingAdUiModel
import checkoutnav.NavIntent
import app.postad.event.OnDeleteListing
import app.rows.RowItemLambda
import feature.search.FeatureUiState
import feature.search.ItemContentLambda
import notification.actions.NotificationActions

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
     * filter, the system-bar controller, okhttp's DiskLruCache abort); they are dropped. The form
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
                val gridKey = GridItemKey(20)
                val contentType = i3.f0_2(29)
                val size = items.size
                val keyLambda = ItemKeyLambda(8, gridKey, items)
                val spanLambda = e1.c0_2(12, contentType, items)
                val typeLambda = IndexedListAccessor(26, items)
                val content = ItemContentLambda(items, onItemClick, 0)
                scope.items(size, keyLambda, spanLambda, typeLambda, composableLambdaInstance(-1117249557, true, content))
                return Unit
            }
            18 -> {
                val navigate = first as (Any?, Any?) -> Any?
                val navController = second as NavBackStackEntry
                val navIntent = it as NavIntent
                navigate.invoke(navIntent, navController)
                return Unit
            }
            19 -> {
                val actions = first as NotificationActions
                val id = second as String
                val builder = it as d5.a_2
                // The id is set under NotificationActions.KEY before actions.applyTo sees the
                // builder. This case returns null where the others return Unit.
                builder.e(NotificationActions.KEY, id)
                actions.applyTo(builder, id)
                return null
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
                val content = RowItemLambda(items, onItemClick, 0)
                scope.items(size, null, keyLambda, composableLambdaInstance(802480018, true, content))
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
