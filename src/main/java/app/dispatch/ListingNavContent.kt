/*
 * Registers navigation destinations or fills a lazy chip row, depending on `variant`. For variant
 * 0 it adds three composable destinations to a `NavGraphBuilder`: an entry screen, the listing
 * screen with six deep links and a JSON type map, and a secondary screen. For any other variant it
 * adds these to a `LazyListScope` in order: a header, one item per filter chip, a trailing header
 * and a footer. The ten constructor slots hold different objects in each variant and are cast
 * inside `invoke`, so the caller must fill them to match the variant it picks. Both branches
 * return Unit.
 */
package app.dispatch

import android.content.Context
import brandfilter.BrandFilter
import kotlinx.coroutines.CoroutineScope
import deeplink.DeepLinkBuilder
import deeplinkdsl.DeepLinkDsl
import extrafilter.ExtraFilter
import filternav.FilterRouter
import actions.ChipType
import json.JsonDefaults
import kotlin.reflect.typeOf
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import listingnav.BackHandler
import listingnav.EntryHandler
import listingnav.ItemHandler
import listingnav.OpenHandler
import listingnav.ResourceHandler
import listingstate.ListingFilterState
import listingui.FilterChipItem
import listingui.FilterFooterItem
import app.carsearch.FilterHeaderItem
import listingui.FilterKeyProvider
import modelfilter.ModelFilter
import androidx.navigation.NavController
import androidx.navigation.NavDeepLink
import androidx.navigation.NavGraphBuilder
import navigation.NavGraphBuilders
import androidx.compose.runtime.MutableState
import runtimeinternal.ComposableLambda
import search.SearchFilter
import session.UserSession
import transitions.SlideDirection

/**
 * Shared lambda body: variant 0 builds the listing navigation graph, any other variant
 * fills the lazy row of filter chips.
 */
class ListingNavContent(
    @JvmField val subject: Any?,
    @JvmField val onAction: Function0<*>,
    @JvmField val dependency: Any?,
    @JvmField val environment: Any?,
    @JvmField val callback: Function<*>,
    @JvmField val label: Any?,
    @JvmField val state: Any?,
    @JvmField val secondCallback: Function<*>,
    @JvmField val scope: Any?,
    @JvmField val listState: Any?,
    @JvmField val variant: Int,
) : Function1<Any?, Any?> {

    /**
     * `arg` must be a `NavGraphBuilder` when variant is 0 and a `LazyListScope` otherwise. A
     * mismatched argument or slot fails with `ClassCastException` at the first bad cast.
     */
    override fun invoke(arg: Any?): Any? {
        // Only 0 selects the graph branch. Every other value, negative ones included, builds the
        // chip row.
        when (variant) {
            0 -> {
                // Slot mapping for the graph branch: subject is the NavController, onAction the
                // `BackHandler`, dependency the dispatch lambda, environment the `OpenHandler`,
                // callback the `EntryHandler`, label the `ResourceHandler`, state the
                // `ItemHandler`, secondCallback the `FilterRouter`, scope the WhatsApp reference
                // and listState the route callbacks. All casts run before any destination is
                // registered.
                val navController = subject as NavController
                val backHandler = onAction as BackHandler
                val dispatchLambda = dependency as ListingDispatchLambda
                val openHandler = environment as OpenHandler
                val entryHandler = callback as EntryHandler
                val resourceHandler = label as ResourceHandler
                val itemHandler = state as ItemHandler
                val filterRouter = secondCallback as FilterRouter
                val whatsAppReference = scope as OneArgFunctionReference
                val routeCallbacks = listState as ListingRouteCallbacks
                val graphBuilder = arg as NavGraphBuilder
                // `SlideDirection.START` is shared by the entry and listing destinations, but only
                // for their enter and pop-exit transitions.
                val startDirection = SlideDirection.START
                val entryExit = SlideTransition(2)
                val entryPopEnter = SlideTransition(4)
                // The entry and secondary destinations both wrap `ListingDestinationContent` with
                // the same three objects. Only the trailing variant differs: 1 here, 0 for the
                // secondary one.
                val entryContent = ListingDestinationContent(navController, backHandler, dispatchLambda, 1)
                val entryLambda = ComposableLambda(entryContent, true, -1363114939)
                val entryEnter = DirectionalTransition(startDirection, 7)
                val entryPopExit = DirectionalTransition(startDirection, 8)
                val entryRoute = ListingEntryRoute::class
                // These empty collections are reused for the secondary destination, which also has
                // no custom types or deep links.
                val noTypes = emptyMap<Any?, Any?>()
                val noLinks = emptyList<Any?>()
                // Destinations are registered in this order: entry, listing, secondary. Each call
                // passes its four transitions in enter, exit, popEnter, popExit order, followed by
                // the content lambda.
                NavGraphBuilders.composable(
                    graphBuilder, entryRoute, noTypes, noLinks, entryEnter, entryExit, entryPopEnter, entryPopExit,
                    entryLambda
                )

                // Each of the six deep links goes through the same steps. A fresh `DeepLinkDsl`
                // gets the pattern, the pattern is read back and rejected with
                // `IllegalStateException` if null, copied onto the builder, and a `NavDeepLink` is
                // built from the builder's pattern.
                val listingDsl = DeepLinkDsl(19)
                listingDsl.uriPattern = "carmarket://listing"
                val listingBuilder = listingDsl.builder as DeepLinkBuilder
                val listingUri = listingDsl.uriPattern as String?
                if (listingUri == null) {
                    throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                }
                listingBuilder.uriPattern = listingUri
                val listingLink = NavDeepLink(listingBuilder.uriPattern)

                // Same base URI with a query placeholder appended.
                val listingQueryDsl = DeepLinkDsl(19)
                listingQueryDsl.uriPattern = "carmarket://listing?{query}"
                val listingQueryBuilder = listingQueryDsl.builder as DeepLinkBuilder
                val listingQueryUri = listingQueryDsl.uriPattern as String?
                if (listingQueryUri == null) {
                    throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                }
                listingQueryBuilder.uriPattern = listingQueryUri
                val listingQueryLink = NavDeepLink(listingQueryBuilder.uriPattern)

                // Adds one placeholder path segment after the base URI.
                val filterOneDsl = DeepLinkDsl(19)
                filterOneDsl.uriPattern = "carmarket://listing/{listing_filter_one}"
                val filterOneBuilder = filterOneDsl.builder as DeepLinkBuilder
                val filterOneUri = filterOneDsl.uriPattern as String?
                if (filterOneUri == null) {
                    throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                }
                filterOneBuilder.uriPattern = filterOneUri
                val filterOneLink = NavDeepLink(filterOneBuilder.uriPattern)

                val filterOneQueryDsl = DeepLinkDsl(19)
                filterOneQueryDsl.uriPattern = "carmarket://listing/{listing_filter_one}?{query}"
                val filterOneQueryBuilder = filterOneQueryDsl.builder as DeepLinkBuilder
                val filterOneQueryUri = filterOneQueryDsl.uriPattern as String?
                if (filterOneQueryUri == null) {
                    throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                }
                filterOneQueryBuilder.uriPattern = filterOneQueryUri
                val filterOneQueryLink = NavDeepLink(filterOneQueryBuilder.uriPattern)

                // Adds a second placeholder path segment after the first.
                val filterTwoDsl = DeepLinkDsl(19)
                filterTwoDsl.uriPattern = "carmarket://listing/{listing_filter_one}/{listing_filter_two}"
                val filterTwoBuilder = filterTwoDsl.builder as DeepLinkBuilder
                val filterTwoUri = filterTwoDsl.uriPattern as String?
                if (filterTwoUri == null) {
                    throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                }
                filterTwoBuilder.uriPattern = filterTwoUri
                val filterTwoLink = NavDeepLink(filterTwoBuilder.uriPattern)

                val filterTwoQueryDsl = DeepLinkDsl(19)
                filterTwoQueryDsl.uriPattern = "carmarket://listing/{listing_filter_one}/{listing_filter_two}?{query}"
                val filterTwoQueryBuilder = filterTwoQueryDsl.builder as DeepLinkBuilder
                val filterTwoQueryUri = filterTwoQueryDsl.uriPattern as String?
                if (filterTwoQueryUri == null) {
                    throw IllegalStateException("The NavDeepLink must have an uri, action, and/or mimeType.")
                }
                filterTwoQueryBuilder.uriPattern = filterTwoQueryUri
                val filterTwoQueryLink = NavDeepLink(filterTwoQueryBuilder.uriPattern)

                // The order is: base, base with query, one segment, one segment with query, two
                // segments, two segments with query. Only the listing destination receives this
                // list.
                val deepLinks = listOf(
                    listingLink, listingQueryLink, filterOneLink, filterOneQueryLink, filterTwoLink,
                    filterTwoQueryLink
                )

                // Maps each listed Kotlin type to the `NavType` used for route properties of that
                // type. All five `JsonNavType` instances share `JsonDefaults.DEFAULT` and differ
                // only by their index, 0 to 4.
                val json = JsonDefaults.DEFAULT
                val typeMap = mapOf(
                    Pair(typeOf<SearchFilter>(), JsonNavType(json, 0)),
                    Pair(typeOf<Boolean>(), JsonNavType(json, 1)),
                    Pair(typeOf<BrandFilter>(), JsonNavType(json, 2)),
                    Pair(typeOf<ModelFilter>(), JsonNavType(json, 3)),
                    Pair(typeOf<ExtraFilter>(), JsonNavType(json, 4)),
                )
                val listingExit = SlideTransition(5)
                val listingPopEnter = SlideTransition(3)
                // The listing screen gets the other eight handlers. `backHandler` and
                // `dispatchLambda` go only to the entry and secondary destinations.
                val listingContent = ListingScreenComposable(
                    navController, openHandler, entryHandler, resourceHandler, itemHandler, filterRouter,
                    whatsAppReference, routeCallbacks
                )
                val listingLambda = ComposableLambda(listingContent, true, -719228228)
                val listingEnter = DirectionalTransition(startDirection, 9)
                val listingPopExit = DirectionalTransition(startDirection, 10)
                // `ListingRoute` is the only destination registered with a type map and deep
                // links.
                NavGraphBuilders.composable(
                    graphBuilder, ListingRoute::class, typeMap, deepLinks, listingEnter, listingExit,
                    listingPopEnter, listingPopExit, listingLambda
                )

                // The secondary destination uses `SlideDirection.END` for all four transitions,
                // unlike the other two.
                val endDirection = SlideDirection.END
                val secondaryContent = ListingDestinationContent(navController, backHandler, dispatchLambda, 0)
                val secondaryLambda = ComposableLambda(secondaryContent, true, -172835587)
                val secondaryEnter = DirectionalTransition(endDirection, 11)
                val secondaryExit = DirectionalTransition(endDirection, 4)
                val secondaryPopEnter = DirectionalTransition(endDirection, 5)
                val secondaryPopExit = DirectionalTransition(endDirection, 6)
                NavGraphBuilders.composable(
                    graphBuilder, ListingSecondaryRoute::class, noTypes, noLinks, secondaryEnter, secondaryExit,
                    secondaryPopEnter, secondaryPopExit, secondaryLambda
                )
                // Graph building has no result value, so Unit is returned.
                return Unit
            }
            else -> {
                // Slot mapping for the chip row: subject is the filter state, dependency the
                // `UserSession`, environment the `Context`, callback the chip-selection handler
                // and label the language. Label must be an actual String. State is the selection
                // `MutableState`, secondCallback the reset action, scope the `CoroutineScope` and
                // listState the `LazyListState`.
                val filterState = subject as ListingFilterState
                val session = dependency as UserSession
                val context = environment as Context
                @Suppress("UNCHECKED_CAST")
                val onChipSelected = callback as Function1<Any?, Any?>
                val language = label as String
                val selection = state as MutableState<*>
                val onReset = secondCallback as Function0<*>
                val coroutineScope = scope as CoroutineScope
                val lazyState = listState as LazyListState
                val lazyScope = arg as LazyListScope
                val onAction = this.onAction
                // The leading and trailing headers share `filterState` and `onAction` and differ
                // only by variant, 0 here and 1 after the chips.
                val header = FilterHeaderItem(filterState, onAction, 0)
                LazyListScope.item(lazyScope, null, ComposableLambda(header, true, -322787023), 3)
                // Every ChipType except SORTING becomes a chip, in enum order. A new enum
                // entry therefore shows up as a chip automatically.
                val entries = ChipType.entries
                val chips = ArrayList<Any?>()
                // Sorting is not shown as a chip.
                for (entry in entries) {
                    if (entry == ChipType.SORTING) {
                        continue
                    }
                    chips.add(entry)
                }
                // For example, if `ChipType` had five entries including SORTING, size would be 4,
                // and the chip lambda would be invoked for indices 0 to 3.
                val size = chips.size
                // Keys for the chip items come from the same filtered list, so key positions line
                // up with chip positions.
                val keys = FilterKeyProvider(chips, 0)
                // Every chip item shares one `FilterChipItem`, which receives the whole list plus
                // session, context, language and selection state, not a single chip.
                val chipItem = FilterChipItem(chips, filterState, session, context, onChipSelected, language, selection)
                lazyScope.items(size, null, keys, ComposableLambda(chipItem, true, 802480018))
                val trailingHeader = FilterHeaderItem(filterState, onAction, 1)
                LazyListScope.item(lazyScope, null, ComposableLambda(trailingHeader, true, -807684376), 3)
                // The footer is the only item that gets the reset action, the coroutine scope and
                // the `LazyListState`, the objects it needs to act on the list.
                val footer = FilterFooterItem(filterState, onReset, coroutineScope, lazyState, 2)
                LazyListScope.item(lazyScope, null, ComposableLambda(footer, true, 1792612457), 3)
                // The chip row adds items to the scope and returns Unit.
                return Unit
            }
        }
    }
}
