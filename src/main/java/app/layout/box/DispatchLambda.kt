/*
 * Packs six captured values and a case number into one reusable callback; on invoke it casts those
 * values and the single argument to the types the chosen case expects, then runs that case's
 * action. Case 0 places the Box children measured by BoxMeasurePolicy. The other cases handle form
 * input, navigation events, analytics clicks, lazy list content, car picker selections and slider
 * updates, and any unlisted case number goes to checkout navigation. Callers must pass values in
 * exactly the order their case reads them, since a wrong type only fails as a ClassCastException
 * when invoke runs.
 */
package app.layout.box

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.analytics.AnalyticsLogger
import app.search.CallbackDispatcher
import app.carsearch.CarListContent
import app.carsearch.ComposeLambda
import app.carsearch.FilterItemContent
import home.data.model.LatestNewCarDomain
import model.MakeVariantsModel
import model.Model
import app.postad.event.OnNavigateToCheckout
import app.config.AppConfigurationProvider
import app.config.ContactInfo
import app.core2.ContentBinder
import app.core2.ContentOptions
import app.dispatch.CoroutineLauncher
import app.dispatch.CoroutineScope2
import app.events.ActionEvent
import app.events.CallbackEvent
import app.events.InboxEvent
import app.events.LeadsEvent
import app.events.ListingEvent
import app.events.NewChatEvent
import app.events.NoAction
import app.listing3.ListingItemAction
import app.dto.ListingActions
import app.home.IndexedListAccessor
import app.loan.SliderUpdateTask
import app.maintenance.CarInfo
import app.maintenance.MaintenanceLog
import domain.make.Make
import app.animation2.SliderValueUpdater
import app.navigation.CheckoutNavArgs
import app.core.NavActionHandler2
import app.core.NavigationAction
import app.core.NavigationActions
import app.picker.PickerScreen
import app.storage.AnalyticsEvents
import app.result.Result
import app.result.Success
import app.routes.MaintenanceRoutes
import app.routing.BackStackUtils
import app.dispatch.ScreenLambda
import app.search4.CarSelection
import app.ui.components2.SellerComponents
import app.sheet.SheetModel
import app.tracking.logAction
import app.listing4.Upgrade
import c2.GestureInput
import com.bumptech.glide.InputValidation
import f0.FeedbackDispatcher
import f0.ListContentScope
import j7.CollectionsUtil
import kotlin.jvm.internal.Ref
import v2.MeasureScope
import v2.Measurable
import v2.Placeable
import v2.PlacementScope
import androidx.navigation.NavBackStackEntry
import app.listing6.MultiFunction
import androidx.navigation.NavController

/**
 * The six slots are untyped and mean something only in combination with caseId; invoke recasts
 * them on every call, so one instance can be invoked repeatedly with different arguments.
 */
class DispatchLambda(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val caseId: Int
) : Function1<Any?, Unit> {
    /**
     * For callers that lead with a list: the list lands in second, and the remaining arguments
     * fill first, third, fourth, fifth and sixth in order. Cases 5, 6 and 7 read a list from
     * second, which matches this layout.
     */
    constructor(
        list: kotlin.collections.List<*>,
        first: Any?,
        second: Any?,
        third: Any?,
        fourth: Any?,
        fifth: Any?,
        caseId: Int
    ) : this(first, list, second, third, fourth, fifth, caseId)


    /**
     * The argument's type depends on the case: a PlacementScope, a String, an event, a domain
     * model, a list scope, a gesture input or a Throwable.
     */
    override fun invoke(p0: Any?) {
        when (caseId) {
            0 -> {
                val placeables = first as Array<Placeable?>
                val measurables = second as kotlin.collections.List<Measurable>
                val measureScope = third as MeasureScope
                // The box size lives in shared IntRefs that measurement has already finished
                // updating, so placement reads the final width and height, including any growth
                // from larger children.
                val boxWidth = fourth as Ref.IntRef
                val boxHeight = fifth as Ref.IntRef
                val policy = sixth as BoxMeasurePolicy
                val scope = p0 as PlacementScope
                // Placeables are paired with measurables by index, so both must share length and
                // order. Every slot must have been filled during measurement, otherwise the cast
                // to Placeable fails; each child is aligned within the box using the policy's
                // alignment.
                placeables.forEachIndexed { index, placeable ->
                    BoxLayoutHelper.placeInBox(
                        scope,
                        placeable as Placeable,
                        measurables[index],
                        measureScope.layoutDirection,
                        boxWidth.element,
                        boxHeight.element,
                        policy.alignment
                    )
                }
            }
            1 -> {
                val onChange = first as Function1<String, kotlin.Unit>
                val contactInfo = second as kotlin.String
                val context = third as Context
                val inputValue = fourth as ContactInfo
                val hasError = fifth as MutableState<kotlin.Boolean>
                val errorText = sixth as MutableState<kotlin.String>
                val current = p0 as kotlin.String
                // The raw text is forwarded first. Then the error flag is cleared and the message
                // is recomputed from the validator for this field type, so each change resets the
                // flag before the new message is set.
                onChange.invoke(current)
                hasError.value = false
                errorText.value = InputValidation.validate(current, contactInfo, context, inputValue.fieldType())
            }
            2 -> {
                val onNavigateCallback = first as NavActionHandler2
                val navController = second as NavBackStackEntry
                val onNavigateToLeads = third as ScreenLambda
                val onNavigateToInbox = fourth as NavActionHandler2
                val onNavigateToListing = fifth as NavActionHandler2
                val startNewChat = sixth as NavigationAction
                val action = p0 as ActionEvent

                // NoAction is ignored. Every other event goes to the handler for its subtype along
                // with the back stack entry, except NewChatEvent, which calls startNewChat with no
                // arguments.
                if (action != NoAction) {
                    when (action) {
                        is CallbackEvent -> {
                            onNavigateCallback.invoke(action.value, navController)
                        }

                        is LeadsEvent -> {
                            onNavigateToLeads.invoke(action.value, navController)
                        }

                        is InboxEvent -> {
                            onNavigateToInbox.invoke(action.value, navController)
                        }

                        is ListingEvent -> {
                            onNavigateToListing.invoke(action.value, navController)
                        }

                        is NewChatEvent -> {
                            startNewChat.invoke()
                        }
                        else -> {
                            // An ActionEvent subtype not listed above throws
                            // NoWhenBranchMatchedException rather than being dropped.
                            throw NoWhenBranchMatchedException()
                        }
                    }
                }
            }

            3 -> {
               val backStackEntry = first as NavBackStackEntry
               val analyticsLogger = second as AnalyticsLogger
               val analyticsHelper = third as ListingActions
               val navController = fourth as NavController
               val utmParams = fifth as kotlin.String
               val snackData = sixth as MutableState<Result>

               val safeEvent = p0 as MaintenanceLog

                // When BackStackUtils.canNavigate returns false for this entry, nothing happens,
                // not even the analytics log.
                if(BackStackUtils.canNavigate(backStackEntry))
                {

                    analyticsLogger.logAction(analyticsHelper,"maintenance_detail","edit")
                    val carDetails = snackData.value
                    // Navigation needs loaded car details; if the state holds anything other than
                    // Success, the click is logged but no navigation follows.
                    if(carDetails is Success)
                    {
                        val it = carDetails.data as CarInfo

                        // Missing model or make logos are passed as empty strings. The tapped
                        // maintenance log entry travels along with the car id and kilometres
                        // driven.
                        it.let { carInfo ->
                            MaintenanceRoutes.navigateToEdit(navController,carInfo.id,utmParams,carInfo.model?.logo.orEmpty(), carInfo.make?.logo.orEmpty(),carInfo.kmsDriven,safeEvent, 64)
                        }
                    }
                }
            }

            4 -> {
                val analyticsLogger = first as AnalyticsLogger
                val analyticsFacade = second as ListingActions
                val navigationActions = third as NavigationActions
                val appDispatcher = fourth as AppConfigurationProvider
                val strEvent = fifth as kotlin.String
                val backStackEntry = sixth as NavBackStackEntry

                val car = p0 as LatestNewCarDomain

                val model = car.model
                // The bundle starts from the shared base parameters, then adds the section fields
                // and the car's make, model, price and launch date. The class key is explicitly
                // set to null.
                val trackingBundle = AnalyticsEvents.baseBundle(analyticsFacade).apply {
                    putString("website_section", "buy")
                    putString("page_type", "home")
                    putString("page_section", "newly_added_cars")
                    putString("brand", car.make?.slug)
                    putString("model", model?.slug)
                    putString("class",null)
                    putString("price",car.price.toString())
                    putString("year", car.launchDate)

                }
                val make = car.make
                analyticsLogger.logEvent(trackingBundle, "click_new_car")
                // The route is the base path joined with strEvent by CollectionsUtil.buildPath,
                // followed by /make/model. A null make or model slug becomes an empty segment, so
                // make slug a with no model gives a path ending in /a/.
                navigationActions.navigate(car.title, CollectionsUtil.buildPath(appDispatcher.basePath(), strEvent) + "/" + (make?.slug.orEmpty()) + "/" + (model?.slug.orEmpty()),backStackEntry)
            }

            5 -> {
                val decodeHybridEvents = second as kotlin.collections.List<*>
                val onCtaClick = first as kotlin.Int?
                val onTabChange = third as CoroutineScope2
                val tabTitles = fourth as ContentBinder
                val cars = fifth as kotlin.jvm.functions.Function1<*, *>
                val strEvent = sixth as kotlin.String
                val lazy = p0 as ListContentScope
                // Adds one lazy item per list element with no key argument; the same list is
                // handed to both IndexedListAccessor and CarListContent, so row content is looked
                // up by index.
                lazy.items(
                    decodeHybridEvents.size,
                    null,
                    IndexedListAccessor(10, decodeHybridEvents),
                    q1.ContentFunction(
                        CarListContent(decodeHybridEvents, onCtaClick,onTabChange,tabTitles,cars,strEvent),
                        true,
                        802480018
                    )
                )
            }

            6 -> {
                val cars = second as kotlin.collections.List<*>
                val onClickBookTestDrive = first as kotlin.jvm.functions.Function1<*, *>
                val onWhatsAppClick = third as kotlin.jvm.functions.Function1<*, *>
                val onClick = fourth as CoroutineScope2
                val city = fifth as ContentOptions
                val sourcePage = sixth as kotlin.String
                val lazy = p0 as ListContentScope


                val function2 = MultiFunction(4)
                // Unlike case 5, the second argument of items is a CallbackDispatcher built from
                // the list instead of null.
                lazy.items(cars.size,  CallbackDispatcher(10, function2,cars), IndexedListAccessor(12, cars), q1.ContentFunction(CarListContent(cars,onClickBookTestDrive,onWhatsAppClick,onClick,city,sourcePage),  true, 802480018))
            }

            7 -> {
                val favoriteCars = second as kotlin.collections.List<*>
                val otherCars = first as kotlin.collections.List<*>
                val carsByRating = third as Map<String,List<Any?>>
                val sortedRatings = fourth as FeedbackDispatcher
                val onClick = fifth as kotlin.jvm.functions.Function1<*, *>
                val minSwipeDistance = sixth as State<*>
                val lazy = p0 as ListContentScope
                // The favourites block is emitted as a single item, and only when there is at
                // least one favourite car.
                if (favoriteCars.isNotEmpty()) {

                    ListContentScope.item(
                        lazy,
                        null,
                        q1.ContentFunction(
                            ComposeLambda(sortedRatings,favoriteCars,onClick,minSwipeDistance,18),
                            true,
                            -43788065
                        ),
                        3
                    )

                }
                // otherCars only gates this block; the rows themselves come from carsByRating. A
                // chip row item comes first, then each rating entry adds a sticky header followed
                // by that rating's cars, in the map's iteration order.
                if (otherCars.isNotEmpty()) {

                    ListContentScope.item(lazy, null, SellerComponents.ChipContent, 3)
                        carsByRating.entries.forEach { (rating, carList) ->
                            ListContentScope.stickyHeader(
                                lazy,
                                q1.ContentFunction(ListingItemAction(rating, 2), true, -647211519)
                            )
                            lazy.items(
                                carList.size,
                                null,
                                IndexedListAccessor(14, carList),
                                q1.ContentFunction(
                                    FilterItemContent(carList, carList, onClick, minSwipeDistance, 2),
                                    true,
                                    2039820996
                                )
                            )
                    }
                }
            }

            8 -> {
                val onSubsequentMake = first as Function1<CarSelection,Unit>
                val onModelsSelected = second as  Function0<Unit>
                val onCarSelected = third as Function1<Model,Unit>
                val selectedMake = fourth as MutableState<Make>
                val selectedMakeVariant = fifth as  MutableState<MakeVariantsModel?>
                val screen = sixth as MutableState<PickerScreen>
                val onCarSelected3 = p0 as MakeVariantsModel
                val makeVariant = onCarSelected3.model

                // A model with no variants completes the selection at once: a CarSelection with a
                // null variant is reported, then onModelsSelected is called. Otherwise the chosen
                // model is stored, the picker moves to the trim screen, and onCarSelected receives
                // the model.
                if (onCarSelected3.variants.isEmpty()) {
                    val make = selectedMake.value
                    val carSelection = CarSelection(
                        make = make,
                        model = makeVariant,
                        makeVariant = null
                    )
                    onSubsequentMake.invoke(carSelection)
                    onModelsSelected.invoke()
                }
                else {
                    selectedMakeVariant.value = onCarSelected3
                    screen.value = PickerScreen.TRIM
                    onCarSelected.invoke(makeVariant)
                }
            }

            9 -> {
               val onSubsequentMake = first as Function1<CarSelection,Unit>
               val onModelsSelected = second as  Function0<Unit>
               val selectedMake = third as MutableState<Make>
               val modelName = fourth as  MutableState<kotlin.String>
               val selectedMakeVariant = fifth as MutableState<MakeVariantsModel?>
               val screen = sixth as MutableState<PickerScreen>
               val onCarSelected3 = p0 as MakeVariantsModel

               // Same branching as case 8, except that the variant path clears the typed model
               // name and calls no model callback.
               if (onCarSelected3.variants.isEmpty()) {
                   val make = selectedMake.value
                   onSubsequentMake.invoke(
                       CarSelection(make = make, model = onCarSelected3.model, makeVariant = null)
                   )
                   onModelsSelected.invoke()
               } else {
                   modelName.value = ""
                   selectedMakeVariant.value = onCarSelected3
                   screen.value = PickerScreen.TRIM
               }
           }

            10 -> {
               val scope = first as CoroutineScope2
               val giftCardViewModel = second as SliderValueUpdater
               val loanAmount = third as MutableState<Float>
               val minLoan = fourth as SliderValueUpdater
               val maxLoan = fifth as SliderValueUpdater
               val tenure = sixth as MutableState<Float>
               val scrollProgress = p0 as GestureInput
               // Hands the gesture input and all loan slider states to a SliderUpdateTask launched
               // on the given scope.
               CoroutineLauncher.launch(
                   scope,
                   null,
                   null,
                   SliderUpdateTask(giftCardViewModel, loanAmount, scrollProgress, minLoan, maxLoan, tenure, null),
                   3
               )
           }
            else -> {
               val onNavigateToCheckOut = first as  Function1<OnNavigateToCheckout, kotlin.Unit>
               val item = second as SheetModel
               val upgradableWheelerOptionResponse = third as Upgrade
               val totalCredits = fourth as kotlin.Int
               val supplyPrice = fifth as kotlin.Int
               val isProcessingOrderPlacement = sixth as MutableState<kotlin.Boolean>
               val opt = p0 as Throwable?

               isProcessingOrderPlacement.value=false
               // The supplyPrice sent to checkout is totalCredits minus supplyPrice, so 500 and
               // 200 give 300. A missing product id or expiry days defaults to 0, and a missing
               // credit unit price defaults to 1.0.
               onNavigateToCheckOut.invoke(
                   OnNavigateToCheckout(
                       CheckoutNavArgs(
                           vendorId = item.details.vendor.id,
                           planId = upgradableWheelerOptionResponse.productId?.toInt()  ?:0,
                           type = upgradableWheelerOptionResponse.title,
                           supplyPrice = totalCredits - supplyPrice,
                           expiryDays = upgradableWheelerOptionResponse.expiryDays?.toInt() ?:0,
                           planName = upgradableWheelerOptionResponse.slug,
                           planAmount = upgradableWheelerOptionResponse.creditUnitPrice ?.toDouble()?:1.0
                       )
                   )
               )
            }
        }
    }
}
