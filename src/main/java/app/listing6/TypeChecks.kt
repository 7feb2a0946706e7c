/*
 * Helpers for listing screens. One composable chooses which bottom sheet to draw from a sheet
 * type. Several functions build navigation destinations with their transition callbacks and append
 * them to a parent builder's destination list, so the parent must still be collecting destinations
 * when they run. Others unwrap serializer descriptors, name resource ids and pack drag
 * coordinates. The analytics functions start from a base bundle built from the user manager, add
 * string keys and log one named event.
 */
package app.listing6

import android.content.res.Resources
import android.view.DragEvent
import androidx.compose.runtime.Composable
import app.core2.ContentBinder
import app.dto.ListingActions
import app.platform.TypedAdapter
import app.result.Result
import app.result.Success
import app.storage.AnalyticsEvents
import app.ui.listing2.ChipRenderer
import actions.SheetType
import app.analytics.AnalyticsLogger
import androidx.compose.runtime.internal.ComposableLambda
import descriptors.ContextualDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import filters.FilterChoice
import location.Location2
import navigation2.NavigationGraphBuilder
import navigation2.ScreenDestinationBuilder
import navigation2.ScreenNavigator
import reflection.KClassRef
import routes.RouteIds
import serializers.NullableDescriptor
import views.ContextHolder
import kotlin.reflect.KClass

object TypeChecks {
    /**
     * Each branch forwards only the parameters its own sheet needs, so most arguments go unused
     * for any given sheet type.
     */
    @Composable
    fun SuggestionsSheet(
        trimSuggestions: Result<*>,
        modelSuggestions: Result<*>,
        fetchCarSuggestions: Function1<*, *>,
        makeSuggestions: Result<*>,
        carSuggestions: Result<*>,
        onCarSelection: Function1<*, *>,
        onColorSelected: Function1<*, *>,
        colors: ArrayList<*>,
        sheetState: ContentBinder,
        modelWithVariants: Result<*>,
        sheetType: SheetType,
        onDismiss: Function0<*>,
        modelAdvanced: Result<*>,
        topModelsAdvanced: Result<*>,
        onCitySelected: Function1<*, *>,
        cityResult: Result<*>,
        locations: Result<*>,
        colorOptions: List<*>,
        onBackClick: Function0<*>,
        onUpdateMake: Function1<*, *>,
        onUpdateModel: Function1<*, *>,
        filterItems: List<*>,
        modelItems: List<*>
    ) {
        // Only COLOR, MODEL and CITY draw a sheet here; any other value renders nothing.
        when (sheetType) {
            SheetType.COLOR -> ComposeHelpers.ColorBottomSheet(sheetState, onDismiss, colorOptions, onColorSelected, colors)
            SheetType.MODEL -> ModelSheets.showModelSheet(
                trimSuggestions,
                modelSuggestions,
                fetchCarSuggestions,
                carSuggestions,
                onCarSelection,
                sheetState,
                onDismiss,
                modelWithVariants,
                modelAdvanced,
                topModelsAdvanced,
                makeSuggestions,
                onBackClick,
                onUpdateMake,
                onUpdateModel,
                modelItems
            )
            SheetType.CITY -> {
                // Numeric ids of the selected "city" filters; only locations with one of these ids are offered
                val ids1 = filterItems
                    .filter { (it as FilterChoice).key == "city" }
                    .mapNotNull { ((it as FilterChoice).value as String).toIntOrNull() }
                // When locations is not a Success, the city sheet gets an empty list. For example,
                // city filter values "12" and "abc" give ids [12], so only the location with id 12
                // is kept.
                val locationItems = if (locations is Success) (locations.data as Iterable<*>).filter { ids1.contains((it as Location2).id) }
                                    else emptyList()

                FilterSheets.CityFilterSheet(sheetState, onDismiss, cityResult, locations, locationItems, onCitySelected)
            }
        }
    }

    fun addNavDestination(
        navBuilder: NavigationBuilder,
        routeClass: KClass<*>,
        typeMap: Map<*, *>,
        deepLinks: List<*>,
        enter: Function1<*, *>,
        exit: Function1<*, *>,
        popEnter: Function1<*, *>,
        popExit: Function1<*, *>,
        composableContent: ComposableLambda
    ) {
        val navProvider = navBuilder.provider
        // The navigator is looked up by the name derived from the ScreenNavigator class, and the
        // cast fails if the provider returns anything else.
        val navName = ComposeHelpers.getNavigatorName(ScreenNavigator::class.java)
        val navigator = (navProvider.getNavigator(navName) as ScreenNavigator)
        val dynamicNavBuilder = ScreenDestinationBuilder(navigator, routeClass, typeMap, composableContent)
        // Deep links are appended in their given order to the builder's own list after it is
        // created.
        for (deepLink in deepLinks) {
            val deepLinksList = (dynamicNavBuilder.deepLinks as ArrayList<Any?>)
            deepLinksList.add(deepLink)
        }
        dynamicNavBuilder.onEnterAction = enter
        dynamicNavBuilder.onExitAction = exit
        dynamicNavBuilder.onPopEnterAction = popEnter
        dynamicNavBuilder.onPopExitAction = popExit
        // Transitions are assigned before build so the built destination carries them; only then
        // is it added to the parent.
        val builtEntry = dynamicNavBuilder.build()
        navBuilder.destinations.add(builtEntry)
    }

    /**
     * Recurses through nullable wrappers until it reaches a contextual descriptor. For example, a
     * nullable wrapping a contextual descriptor yields that descriptor's class, and any other
     * descriptor yields null.
     */
    fun unwrapSource(descriptor: SerialDescriptor): KClassRef? {
        if (descriptor is ContextualDescriptor) {
            return descriptor.kClass
        }
        if (descriptor is NullableDescriptor) {
            return unwrapSource(descriptor.wrapped)
        }
        return null
    }

    fun resourceIdName(context: ContextHolder, resId: Int): String {
        // Values up to 0xFFFFFF are not resource ids, so they are shown as plain numbers
        if (resId <= 16777215) {
            return resId.toString()
        }
        // An unknown id falls back to its number, but a null context is not handled here, because
        // the !! throws before the lookup.
        try {
            val appContext = context.context!!.getResources()
            return appContext.getResourceName(resId)
        } catch (e: Resources.NotFoundException) {
            return resId.toString()
        }
    }

    /**
     * The sequence always holds the starting state and ends at the first null the step function
     * returns.
     */
    fun filterNonNull(state: BackStackEntryState): Sequence<BackStackEntryState> {
        // Sequence starting at the given state, each following element produced by the step function
        return generateSequence(state, NavLambdas(1))
    }

    fun packDragPosition(event: TypedAdapter): Long {
        val dragEventBacking = event.payload as DragEvent
        // Raw float bits are packed, not rounded values. The low half is masked because toLong
        // sign-extends: y = -1.0f would otherwise fill the high 32 bits with ones and overwrite x.
        val xFloat = dragEventBacking.x
        val yFloat = dragEventBacking.y
        // x in the high 32 bits, y in the low 32 bits
        return ((xFloat.toRawBits().toLong() shl 32) or (yFloat.toRawBits().toLong() and 0xFFFFFFFFL))
    }

    /**
     * The match holds only when the destination id equals the route hash computed from the
     * serializer found for type.
     */
    fun isSameType(descriptor: BackStackEntryState, type: KClass<*>): Boolean {
        val serializer = ChipRenderer.serializerOrThrow(type)
        return RouteIds.hashOf(serializer) == descriptor.info.id
    }

    fun logGoodDealClick(analytics: AnalyticsLogger, userManager: ListingActions) {
        val viewModelBundle = AnalyticsEvents.baseBundle(userManager)
        viewModelBundle.putString("page_type", "searchresults")
        analytics.logEvent(viewModelBundle, "click_good_deal")
    }

    fun logSearchDone(
        analytics: AnalyticsLogger,
        userManager: ListingActions,
        pageType: String,
        pageSection: String?,
        interactedFrom: String?,
        value: String?,
        brand: String?,
        model: String?
    ) {
        val viewModelBundle = AnalyticsEvents.baseBundle(userManager)
        viewModelBundle.putString("website_section", "buy")
        viewModelBundle.putString("page_type", pageType)
        // page_section and interacted_from are stored even when null, while value, brand and model
        // are added only when non-null, so absent ones never appear as keys.
        viewModelBundle.putString("page_section", pageSection)
        viewModelBundle.putString("interacted_from", interactedFrom)

        if (value != null) {
            viewModelBundle.putString("value", value)
        }
        if (brand != null) {
            viewModelBundle.putString("brand", brand)
        }
        if (model != null) {
            viewModelBundle.putString("model", model)
        }

        analytics.logEvent(viewModelBundle, "search_done")
    }

    fun logSearchDoneDefaults(
        userManager: ListingActions,
        pageType: String,
        pageSection: String?,
        interactedFrom: String?,
        value: String? = null,
        brand: String? = null,
        analytics: AnalyticsLogger
    ) {
        // Model is always passed as null, so events logged through this wrapper never carry a
        // model key.
        logSearchDone(analytics, userManager, pageType, pageSection, interactedFrom, value, brand, null)
    }

    /**
     * Builds a nested graph: the inner builder shares the parent's provider and starts with an
     * empty type map. The lambda must populate it before build. Transitions are applied only when
     * the result is a NavigationGraphBuilder, but the entry is appended either way.
     */
    fun addTypedDestination(
        navBuilder: NavigationBuilder,
        navigator: Any,
        routeClass: KClass<*>,
        enter: Function1<*, *>,
        exit: Function1<*, *>,
        popEnter: Function1<*, *>,
        popExit: Function1<*, *>,
        lambda: Function1<NavigationBuilder, Unit>
    ) {
        val innerNavBuilder = NavigationBuilder(navBuilder.provider, navigator, routeClass, emptyMap())
        lambda.invoke(innerNavBuilder)

        val builtEntry = innerNavBuilder.build()
        if (builtEntry is NavigationGraphBuilder) {
            builtEntry.onEnterAction = enter
            builtEntry.onExitAction = exit
            builtEntry.onPopEnterAction = popEnter
            builtEntry.onPopExitAction = popExit
        }
        navBuilder.destinations.add(builtEntry)
    }

    fun addPairDestination(
        navBuilder: NavigationBuilder,
        routeClass: KClass<*>,
        navArgsRoute: KClass<*>,
        enter: Function1<*, *>,
        exit: Function1<*, *>,
        popEnter: Function1<*, *>,
        popExit: Function1<*, *>,
        lambda: Function1<NavigationBuilder, Unit>
    ) {
        // Same flow as addTypedDestination, but the inner builder is created from the route class
        // and navArgsRoute instead of from a navigator and type map.
        val innerNavBuilder = NavigationBuilder(navBuilder.provider, routeClass, navArgsRoute)
        lambda.invoke(innerNavBuilder)

        val builtEntry = innerNavBuilder.build()
        if (builtEntry is NavigationGraphBuilder) {
            builtEntry.onEnterAction = enter
            builtEntry.onExitAction = exit
            builtEntry.onPopEnterAction = popEnter
            builtEntry.onPopExitAction = popExit
        }
        navBuilder.destinations.add(builtEntry)
    }
}
