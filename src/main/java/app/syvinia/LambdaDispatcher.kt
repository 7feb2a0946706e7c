/*
 * Runs one of several unrelated callbacks from a single `(Any?) -> Any?` object. The constructor
 * fixes four captured values and a `caseId`, and `invoke` picks the branch for that `caseId`. Each
 * branch casts `arg1`–`arg4` and the call argument `p1` to the types it expects, so a caller must
 * pass them in exactly that order and type, or the cast throws. The branches cover several jobs:
 * navigation and intent routing, adding list and grid content, analytics logging, tooltip setup,
 * text input handling, and syncing an amount with a percentage. Shared state lives only in the
 * captured mutable holders that some branches write, and every branch returns `Unit`.
 */
package app.syvinia

import android.content.Context
import android.content.res.Resources
import android.graphics.Point
import app.ads.ui.ItemsLoadSuspend
import app.analytics.EventUpsell
import app.auth.model.SignUpUiState
import app.clipboard.CopiedTextSuspend
import app.core.LoginNavigator
import app.core.MainViewModel
import app.core.NavActionHandler
import app.core.NavigateToLoginIntentHandler
import app.core.TransitionRunner
import app.dispatch.EventAction
import app.dispatch.HeaderItemLambda
import form.event.NavigateToLoginIntent
import form.event.NavigateToMyAdsIntent
import app.form.event.NavigateToPhotoDetail
import app.form.event.NavigateToPickLocation
import app.form.event.NavigateToSelectFeatures
import app.form.event.NavigateToSelectMake
import app.form.event.NavigationIntent
import app.home.HomeViewModel
import app.home.IndexedListAccessor
import app.lifecycle.LifecycleChecks
import app.links.LinkSpan
import app.listing.FilterConfigurations
import app.listing.ListingModel
import data.maintenance.MaintenanceCarsResult
import app.payment.CheckoutState
import app.payment.data.ItemEntry
import app.payment.data.ItemResult
import app.payment.model.ItemModel
import app.payment.ResultsContent
import postlisting.presentation.PhotoDetail
import postlisting.presentation.SelectFeature
import postlisting.presentation.SelectLocation
import postlisting.presentation.SelectMake
import app.result.Success
import app.routes.BackStackUtils
import app.sell.events.ProductSelected
import app.sell.events.UpsellSkipped
import app.sell.form.ProductEvent
import app.sell.products.ProductSelection
import app.session.ListingIdHelper
import app.dto.ListingActions
import app.storage.AnalyticsEvents
import app.theme.AppPalette
import app.dispatch.ComposeLambda2
import app.ui.items.GridItemLambda
import app.carsearch.ItemListLambda
import app.ui.items.ItemTypeLambda
import app.ui.listing.ListingSectionLambda
import app.products.viewmodel.UpsellViewModel
import com.brarotia.brarotia_egypt.R
import kotlin.jvm.internal.Ref

/**
 * Dispatches lambda bodies by caseId, one body per case.
 */
class LambdaDispatcher(
    @JvmField val arg1: Any?,
    @JvmField val arg2: Any?,
    @JvmField val arg3: Any?,
    @JvmField val arg4: Any?,
    @JvmField val caseId: Int,
) : (Any?) -> Any? {

    /**
     * Builds the size-summing callback. `heights`, `counter`, `items` and `state` become
     * `arg1`–`arg4` with `caseId` 9, and `ignored` is dropped without being stored.
     */
    constructor(
        heights: ArrayList<Int>?,
        counter: Ref.IntRef,
        items: List<*>,
        ignored: Int,
        state: g0.n_2,
    ) : this(heights, counter, items, state, 9)

    /**
     * Builds the navigation-intent callback with `caseId` 10. `myAdsNavigator` goes into `arg3`
     * and `backStackEntry` into `arg4`, the reverse of the parameter order, because case 10 casts
     * `arg3` to `NavActionHandler` and `arg4` to `w5.j_2`.
     */
    constructor(
        navController: w5.f0_2,
        loginNavigator: LoginNavigator,
        backStackEntry: w5.j_2,
        myAdsNavigator: NavActionHandler,
    ) : this(navController, loginNavigator, myAdsNavigator, backStackEntry, 10)

    /**
     * `p1` is the value the caller hands to the lambda, for example typed text, a tapped index or
     * a content scope, and its expected type depends on `caseId`.
     */
    override fun invoke(p1: Any?): Any? {
        // Any `caseId` without its own branch, such as 12, 13, 14, 21, 22 or 24 and above, falls
        // through to the `else` branch and is cast as a list-building callback.
        return when (caseId) {
            0 -> {
                val navigation = arg1 as UpsellViewModel
                val context = arg2 as w5.o_2
                val popBackStack = arg3 as TransitionRunner
                val backStackEntry = arg4 as w5.j_2
                val params = p1 as SyviNiaArgs
                // A null or empty `message` on the upsell view model means the listing arguments
                // are forwarded through `navigateWithArgs` with the flag set to true. Otherwise
                // `popBackStack` is run with `UpsellSkipped` and the captured back-stack entry, so
                // exactly one of the two paths runs.
                if (navigation.message.isNullOrEmpty()) {
                    BackStackUtils.navigateWithArgs(context, params.listingId, params.title, params.imageUrl, params.price, params.location, params.category, true, params.status)
                } else {
                    popBackStack.invoke(UpsellSkipped, backStackEntry)
                }
                Unit
            }

            1 -> {
                val paymentUtils = arg1 as FilterConfigurations
                val flowCollector = arg2 as u1.s_2
                val context = arg3 as String
                val f = arg4 as uu.f_2
                val wrappedCollector = p1 as f0.g_2
                // The item count passed to `s` comes from `paymentUtils.items` at call time, and
                // the same list instance is shared by the type lambda and the content lambda, so
                // all three see the same entries.
                val inserter = paymentUtils.items
                val size = inserter.size
                val itemType = ItemTypeLambda(0, inserter)
                val itemContent = ItemListLambda(inserter, flowCollector, context, f, 0)
                wrappedCollector.s(size, null, itemType, q1.d_2(itemContent, true, 802480018))
                Unit
            }

            2 -> {
                val items = arg1 as List<*>?
                val itemContent = arg2 as ArrayList<*>
                val itemType = arg3 as (Any?) -> Any?
                val action = arg4 as uu.a_2
                val wrappedCollector = p1 as g0.g_2
                // At most eight items are shown; a "more" item follows when there are more.
                val visibleItems = if (items != null) gu.l_2.r1(items, 8) else emptyList<Any?>()
                val size = visibleItems.size
                val contentType = ItemTypeLambda(4, visibleItems)
                val gridItem = GridItemLambda(2, itemContent, visibleItems, itemType)
                wrappedCollector.q(size, null, null, contentType, q1.d_2(gridItem, true, -1117249557))
                // The check is strictly greater than 8 and counts a null list as 0. With 11 items
                // the extra entry is added after the eight visible ones. With exactly 8 items, or
                // with null, nothing is added.
                if ((if (items != null) items.size else 0) > 8) {
                    val resultsContent = q1.d_2(ComposeLambda2(0, action), true, -1176688966)
                    val intervals = wrappedCollector.d
                    val span = g0.g_2.f
                    val spanLambda = e1.z5_2(6)
                    val wrappedContent = q1.d_2(cr.e_2(resultsContent, 2), true, -291643851)
                    // The extra entry is appended straight to `wrappedCollector.d` with a count of
                    // 1, after the `q` call above, so it always sits behind the grid items.
                    intervals.a(1, g0.f_2(null, span, spanLambda, wrappedContent))
                }
                Unit
            }

            3 -> {
                val flowCollector = arg1 as EventUpsell
                val list = arg2 as ProductEvent
                val algorithm = arg3 as ListingActions
                val action = arg4 as (Any?) -> Any?
                val params = p1 as ProductSelection
                // The listing id is turned into a string and the product `name` becomes
                // `page_section`. The event is logged before `ProductSelected` is dispatched, so
                // logging happens even if the action then fails.
                val verificationVm = list.listingId.toString()
                val adfileid = params.name
                val createRegistrationBundle = AnalyticsEvents.baseBundle(algorithm)
                createRegistrationBundle.putString("listing_id", verificationVm)
                createRegistrationBundle.putString("website_section", "sell")
                createRegistrationBundle.putString("page_type", "product_selection")
                createRegistrationBundle.putString("page_section", adfileid)
                flowCollector.logEvent(createRegistrationBundle, "select_product")
                action.invoke(ProductSelected(params.id))
                Unit
            }

            4 -> {
                val layoutParams = arg1 as Point
                val paymentState = arg2 as v3.m_2
                val y = arg3 as EventUpsell
                val userState = arg4 as ListingActions
                val balloonBuilder = p1 as np.j_2
                // Builder calls run in a set order. The background and the overlay colour at 0.7
                // are applied before the 24f value is stored in `D` and the anchor point in `C`.
                balloonBuilder.d()
                balloonBuilder.c()
                balloonBuilder.l = np.c_2.ALIGN_ANCHOR
                op.f_2.e(balloonBuilder, AppPalette.tooltipBackground)
                op.f_2.f(balloonBuilder, d2.z_2.i)
                op.f_2.g(balloonBuilder, d2.z_2.c(AppPalette.overlay, 0.7f))
                balloonBuilder.e()
                balloonBuilder.D = sp.d_2(24f)
                balloonBuilder.z = true
                balloonBuilder.C = layoutParams
                // `f` is cleared only for the `Rtl` value. For any other value the builder keeps
                // whatever `f` already held.
                if (paymentState == v3.m_2.Rtl) balloonBuilder.f = false
                // The click handler is a `NavigateToLoginIntentHandler` carrying the analytics
                // logger and `userState` with variant 1.
                balloonBuilder.f(NavigateToLoginIntentHandler(y, userState, 1))
                Unit
            }

            5 -> {
                val context = arg1 as w5.f0_2
                val flowCollector = arg2 as EventUpsell
                val userManager = arg3 as ListingActions
                val model = arg4 as MainViewModel
                val params = p1 as ListingModel
                val currentEntry = context.b.i()
                // If there is no current back-stack entry, or it is not resumed, nothing is logged
                // and no listing is opened. When it is resumed, the model-selected event is logged
                // before `openListing` gets an `EventAction` of kind 23 built from the controller
                // and slug.
                if (currentEntry != null && LifecycleChecks.isResumed(currentEntry)) {
                    val modelSlug = ListingIdHelper.slugOf(params)
                    AnalyticsEvents.logModelSelected(params, userManager, "home", "explore_used_cars", flowCollector)
                    model.openListing(EventAction(23, context, modelSlug), true, params)
                }
                Unit
            }

            6 -> {
                val action = arg1 as (Any?) -> Any?
                val string = arg2 as String
                val context = arg3 as Context
                val mutableState = arg4 as i1.x0_2<Any?>
                val it = p1 as String
                // The raw text reaches the caller's action first, and only then is `mutableState`
                // recomputed from the context, the captured `string` and the new text.
                action.invoke(it)
                mutableState.value = com.bumptech.glide.b_2.S(context, string, it)
                Unit
            }

            7 -> {
                val flowCollector = arg1 as SignUpUiState
                val context = arg2 as Context
                val mutableState = arg3 as i1.x0_2<Any?>
                val mutableState2 = arg4 as i1.x0_2<Any?>
                val it = p1 as String
                mutableState.value = it
                // The first holder gets the new text as is. The second gets the value of `S`
                // applied to the context, the current password from the sign-up state and the new
                // text, so it reflects the password as it stands when this input arrives.
                mutableState2.value = com.bumptech.glide.b_2.S(context, flowCollector.password, it)
                Unit
            }

            8 -> {
                val context = arg1 as Context
                val action = arg2 as (Any?) -> Any?
                val terms = arg3 as String
                val policy = arg4 as String
                val it = p1 as String
                // The tapped text is compared for exact equality with the localized resource
                // strings. A match sends a `LinkSpan` labelled with that same string and pointing
                // to `terms` or `policy`, and any other text does nothing.
                if (it == context.getString(R.string.terms_and_conditions)) {
                    action.invoke(LinkSpan(context.getString(R.string.terms_and_conditions), terms))
                } else if (it == context.getString(R.string.privacy_policy)) {
                    action.invoke(LinkSpan(context.getString(R.string.privacy_policy), policy))
                }
                Unit
            }

            9 -> {
                val list = arg1 as MutableList<Any?>?
                val mutableIntRef = arg2 as Ref.IntRef
                val interactionData = arg3 as List<*>
                val state = arg4 as g0.n_2
                val layoutResult = p1 as h0.h1_2
                var index = 0
                var sum = 0
                // A missing `layoutResult.e` gives a count of 0, so the loop is skipped and 0 is
                // added to the list.
                val count = layoutResult.e?.b() ?: 0
                // Sums the item sizes along the main axis (packed as width << 32 | height).
                while (index < count) {
                    // Vertical orientation takes the low 32 bits and any other orientation the
                    // high 32 bits. For example, the packed value 0x00000064000000C8 gives 200
                    // when vertical and 100 otherwise.
                    val itemSize = if (state.q == z.j1_2.Vertical) {
                        val cachedDimension = layoutResult.e
                        (cachedDimension?.c(index) ?: 0L) and 0xFFFFFFFFL
                    } else {
                        val cachedDimension = layoutResult.e
                        (cachedDimension?.c(index) ?: 0L) shr 32
                    }.toInt()
                    index++
                    sum += itemSize
                }
                // The total is added only when a heights list was supplied, but the counter update
                // below runs either way.
                list?.add(sum)
                // The counter rises by one per call until it equals `interactionData.size`, then
                // stays there. With three items it goes 0, 1, 2, 3, 3.
                if (mutableIntRef.element != interactionData.size) {
                    mutableIntRef.element++
                }
                Unit
            }

            10 -> {
                val context = arg1 as w5.f0_2
                val mainController = arg2 as LoginNavigator
                val navActionHandler = arg3 as NavActionHandler
                val backStackEntry = arg4 as w5.j_2
                val it = p1 as NavigationIntent
                // Each destination intent is wrapped in its screen argument and passed to `f` on
                // the controller. Login goes through `LoginNavigator` with the captured entry, and
                // My Ads calls the handler with no arguments. Intents of any other type are
                // ignored.
                when (it) {
                    is NavigateToPhotoDetail -> context.f(PhotoDetail(it.photoUri))
                    is NavigateToPickLocation -> context.f(SelectLocation(it.location))
                    is NavigateToSelectFeatures -> context.f(SelectFeature(it.formId, it.selectedFeatures))
                    is NavigateToSelectMake -> context.f(SelectMake(it.selectedMake))
                    is NavigateToLoginIntent -> mainController.invoke(backStackEntry)
                    is NavigateToMyAdsIntent -> navActionHandler.invoke()
                }
                Unit
            }

            11 -> {
                val list = arg1
                val flowCollector = arg2 as uu.i_2
                val userManager = arg3 as (Any?) -> Any?
                val emailManager = arg4 as (Any?) -> Any?
                val args = p1 as f0.g_2
                // Same content shape as case 1, but over the maintenance result's `cars`, with
                // item type variant 25 and content variant 1. `arg1` must be a
                // `MaintenanceCarsResult`, or the cast throws.
                val inserter = (list as MaintenanceCarsResult).cars
                val size = inserter.size
                val itemType = ItemTypeLambda(25, inserter)
                val itemContent = ItemListLambda(inserter, flowCollector, userManager, emailManager, 1)
                args.s(size, null, itemType, q1.d_2(itemContent, true, 802480018))
                Unit
            }

            15 -> {
                val flowCollector = arg1 as CheckoutState
                val state = arg2 as EventUpsell
                val userState = arg3 as ListingActions
                val action = arg4 as (Any?) -> Any?
                val params = p1 as f0.g_2
                val resultsContent = ResultsContent(flowCollector, state, userState, action, 0)
                params.r(content = q1.d_2(resultsContent, true, -1089773634))
                // The results section is added before this cast. `flowCollector.result` must be a
                // `Success` whose `data` is an `ItemResult` or null, and a null result yields an
                // empty mapping.
                val droppedByThreshold = (flowCollector.result as Success).data as ItemResult?
                val itemsMapping: Collection<ItemModel> = droppedByThreshold?.let { result ->
                    (result.items as Iterable<*>).map { item ->
                        val entry = item as ItemEntry
                        ItemModel(entry.name, entry.count.toInt())
                    }
                } ?: emptyList()
                // Each entry's `count` is narrowed to `Int`. The section is added only when at
                // least one item exists, so two entries give two content calls: results first,
                // then the listing section.
                if (itemsMapping.isNotEmpty()) {
                    val listingSection = q1.d_2(ListingSectionLambda(8, itemsMapping, flowCollector), true, 882921497)
                    params.r(content = listingSection)
                }
                Unit
            }

            16 -> {
                val flowCollector = arg1 as EventUpsell
                val userManager = arg2 as ListingActions
                val reviewConfigUseCase = arg3 as uu.a_2
                val aiStatusUseCase = arg4 as uu.a_2
                val params = p1 as f0.g_2
                // The header section is added before the form section, so their order in the scope
                // is fixed.
                val editorSection = q1.d_2(HeaderItemLambda(flowCollector, userManager, reviewConfigUseCase, 12), true, -1895843958)
                params.r(content = editorSection)
                val formComposable = q1.d_2(ComposeLambda2(8, aiStatusUseCase), true, -65687373)
                params.r(content = formComposable)
                Unit
            }

            17 -> {
                val scope = arg1 as fv.a0_2
                val clipboardManager = arg2 as y2.g1_2
                val snackbarHost = arg3 as e1.e8_2
                val resources = arg4 as Resources
                val copiedText = p1 as String
                // `B` receives the scope and a `CopiedTextSuspend` holding the copied text, the
                // clipboard manager, the snackbar host and the resources.
                fv.c0_2.B(scope, null, null, CopiedTextSuspend(copiedText, clipboardManager, snackbarHost, resources, null), 3)
                Unit
            }

            18 -> {
                val params = arg1 as ListingModel
                val tripResult = arg2 as i1.x0_2<Long?>
                val action = arg3 as i1.d1_2
                val action2 = arg4 as i1.d1_2
                val it = p1 as String
                val n0 = tripResult.value ?: 0L
                // Empty text counts as 0 and unparsable text also ends as 0. When the stored
                // amount is 0 and the text is longer than one character, the text first passes
                // through `cv.q_2.U` with "0" and "" before parsing.
                val n = if (it.length != 0) {
                    if (n0 == 0L && it.length > 1) cv.q_2.U(it, "0", "").toLongOrNull() ?: 0L else it.toLongOrNull() ?: 0L
                } else {
                    0L
                }
                // The parsed number is passed through `w5.p_2.m` with 0 and the listing price, and
                // the result is stored as the new amount.
                val f2 = (w5.p_2.m(n, 0L, params.price) as Number).toLong()
                tripResult.value = f2
                // The second holder is the first holder's value divided by 100, times the amount,
                // truncated. For example, 15 and 200000 give 30000.
                action2.i((action.h() / 100.0 * f2).toInt())
                Unit
            }

            19 -> {
                val list = arg1 as i1.x0_2<Boolean>
                val action = arg2 as i1.d1_2
                val action2 = arg3 as i1.d1_2
                val mutableIntState = arg4 as i1.x0_2<Long?>
                val it = p1 as String
                // Only digit characters are kept, so "25%" becomes "25" and "1,000" becomes
                // "1000".
                val cleaned = it.filter { ch -> ch.isDigit() }
                // The flag in `list` chooses which holder counts as the field being edited. Its
                // current value decides whether the "0" handling below applies.
                val n = if (list.value) action.h() else action2.h()
                val n2 = if (cleaned.length != 0) {
                    if (n == 0 && cleaned.length > 1) cv.q_2.T(cleaned, "0", "").toIntOrNull() ?: 0 else cleaned.toIntOrNull() ?: 0
                } else {
                    0
                }
                // In percentage mode the first holder is set through `w5.p_2.j` with 0 and 100.
                // The amount is then recomputed from the stored maximum, and nothing happens to it
                // when the maximum is null.
                if (list.value) {
                    action.i(w5.p_2.j(n2, 0, 100))
                    val maxValue = mutableIntState.value
                    if (maxValue != null) {
                        val min = maxValue.toDouble()
                        action2.i((action.h() / 100.0 * min).toInt())
                    }
                } else {
                    val value = mutableIntState.value
                    if (value != null) {
                        action2.i(w5.p_2.j(n2, 0, value.toInt()))
                        // In amount mode the percentage is `amount / max * 100`, passed through
                        // `j` with 0 and 100. For example, 50000 of 200000 gives 25. The `value >
                        // 0` check keeps a zero maximum from dividing and sets the percentage to
                        // 0.
                        val min = if (value > 0L) {
                            w5.p_2.j((action2.h().toDouble() / value * 100).toInt(), 0, 100)
                        } else {
                            0
                        }
                        action.i(min)
                    }
                }
                Unit
            }

            20 -> {
                val searches = arg1 as List<*>
                val viewModel = arg2 as HomeViewModel
                val flowCollector = arg3 as EventUpsell
                val userState = arg4 as ListingActions
                val it = p1 as Int
                (gu.l_2.W0(it, searches) as String?)?.let { search ->
                    val bundle = AnalyticsEvents.baseBundle(userState)
                    bundle.putString("website_section", "buy")
                    bundle.putString("page_type", "home")
                    bundle.putString("page_section", "popular_searches_widget")
                    bundle.putString("name", search)
                    flowCollector.logEvent(bundle, "click")
                }
                // The index is stored even when no search string was found for it, so the
                // selection updates without a click event being logged.
                viewModel.popularSearchIndex.i(it)
                Unit
            }

            23 -> {
                val mutableState = arg1 as i1.x0_2<Any?>
                val launcher = arg2 as fv.a0_2
                val mutableState2 = arg3 as i1.d1_2
                val state = arg4 as f0.u_2
                val it = p1 as Int
                // The index and the `true` flag are written before `B` receives the
                // `ItemsLoadSuspend`, so both are already set when that work starts.
                mutableState2.i(it)
                mutableState.value = true
                fv.c0_2.B(launcher, null, null, ItemsLoadSuspend(it, state, mutableState, null), 3)
                Unit
            }

            // Cases 12 (a text field's input session start), 13 (a preference store's id set
            // with its 30-entry eviction), 14 (a view's attach to its container), 21 and 22
            // (drag and animation frame internals), 25 (scroll until a stop condition) and the
            // last one (a navigator's navigate with its transition flag) were library internals
            // that nothing of the app builds.
            else -> {
                // Builds a list the same way as cases 1 and 11, using `IndexedListAccessor` with
                // variant 27 and the four-argument `ItemListLambda` over the captured string,
                // context and action.
                val list = arg1 as List<*>
                val context = arg2 as String
                val person = arg3 as Context
                val action = arg4 as (Any?) -> Any?
                val wrappedCollector = p1 as f0.g_2
                val size = list.size
                val accessor = IndexedListAccessor(27, list)
                val listItemLambda = ItemListLambda(list, context, person, action)
                wrappedCollector.s(size, null, accessor, q1.d_2(listItemLambda, true, 802480018))
                Unit
            }

        }
    }
}
