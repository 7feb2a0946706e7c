/*
 * Implements a four-argument function whose behaviour depends on which of the three constructors
 * built it. Each constructor puts its dependencies into the seven shared slots and sets caseIndex,
 * and invoke casts the slots back to typed values for that case. Case 0 turns a car condition and
 * the chosen filters into a "click" tracking bundle and then opens a route built from the same
 * selections. Case 1 picks a feedback drawing function by the runtime type of the step in p2. The
 * remaining case resolves a ListingDetailViewModel, reads values and builds callbacks around it,
 * and passes them all to ListingDetailContent.
 */
package app.dispatch

import android.content.res.Resources
import androidx.compose.animation.AnimatedContentScope
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewmodel.CreationExtras
import back.BackLambda
import bundles.BaseBundles
import callbacks.FinancingCallback
import callbacks.ListingActionCallback
import callbacks.ListingSelectedCallback
import callbacks.MessageCallback
import callbacks.MessageLambda
import callbacks.PageTypeProvider
import callbacks.ScreenShownCallback
import config.ConfigProvider
import core.model.enums.CarConditionEnum
import detail.DetailNavigator
import detail.NavigationClickLambda
import detailactions.ContactLambda
import detailactions.DetailParentRoute
import detailactions.ViewModelActionLambda
import detaillambdas.DetailLambda
import feedback.Comment
import feedback.FeedbackStep
import feedback.FeedbackSteps
import feedback.FeedbackUiState
import feedback.StepLocationStep
import feedback.StepPhotoStep
import feedback.StepReviewStep
import feedback.drawFeedbackForm
import feedback.drawHeader
import feedback.drawIssueSelection
import feedback.drawRatingThanks
import feedback.drawReviewThanks
import kotlinx.coroutines.CoroutineScope
import listingclicks.ListingClickLambda
import listingdetail.ListingDetailContent
import listingdetail.ListingDetailViewModel
import listingdetail.ViewModelCallLambda
import listingmodels.BannerInfo
import listingmodels.ListingUiState
import loading.LoadState
import feedback2.AppLocals
import reviews.ReviewState
import search.SearchRouteBuilder
import app.search4.CarSelection
import app.analytics.AnalyticsLogger as EventTracker
import app.dto.ListingActions
import user.UserProfile

/**
 * Shared callback for three screens, picked by [caseIndex]: submitting the car condition
 * filter (0), the content of a feedback step (1) and the listing detail destination (2).
 */
class DetailScreenLambda : Function4<Any?, Any?, Any?, Any?, Any?> {
    /**
     * Only the constructors set this. They assign 2, 1 and 0, and invoke sends 0 and 1 to their
     * own branches and every other value to the listing detail branch.
     */
    val caseIndex: Int
    /**
     * Holds the first dependency of each case: the DetailNavigator (case 2), onNavigate (case 1)
     * or the PageTypeProvider (case 0). invoke casts it back with an unchecked cast, so a wrong
     * type only fails inside invoke.
     */
    val firstArg: Function<*>
    /**
     * Holds the navController in cases 0 and 2 and onDone in case 1. Both navigation cases keep
     * the controller in this slot so their branches read it from the same place.
     */
    val seventhArg: Any
    /**
     * Holds the ScreenShownCallback (case 2), the FeedbackUiState (case 1) or the EventTracker
     * (case 0).
     */
    val secondArg: Any
    /**
     * Holds the ListingSelectedCallback (case 2), onIssueSelected (case 1) or the ListingActions
     * user manager (case 0).
     */
    val thirdArg: Any
    /**
     * Holds the ListingActionCallback (case 2), onFeedbackChange (case 1) or the
     * SearchRouteBuilder (case 0).
     */
    val fourthArg: Any
    /**
     * Holds the MessageCallback (case 2), onSubmit (case 1) or the ResultNavigator (case 0). Every
     * value stored here must therefore be a Function.
     */
    val fifthArg: Function<*>
    /**
     * Holds the FinancingCallback (case 2), onReportIssue (case 1) or the back stack entry (case
     * 0).
     */
    val sixthArg: Any

    /**
     * Builds the listing detail variant. At invoke time this variant reads only p2 (the back stack
     * entry) and p3 (the composer).
     */
    constructor(
        navigator: DetailNavigator,
        navController: w5.o_2,
        screenShownCallback: ScreenShownCallback,
        listingSelectedCallback: ListingSelectedCallback,
        listingActionCallback: ListingActionCallback,
        messageCallback: MessageCallback,
        financingCallback: FinancingCallback
    ) {
        caseIndex = 2
        firstArg = navigator
        // The controller goes into seventhArg rather than the next slot in order, so that this
        // case and case 0 share the same slot layout for it.
        seventhArg = navController
        secondArg = screenShownCallback
        thirdArg = listingSelectedCallback
        fourthArg = listingActionCallback
        fifthArg = messageCallback
        sixthArg = financingCallback
    }

    /**
     * The meaning of the parameters depends on the case. Case 0 reads all four as condition,
     * choices, ranges and car selections. Cases 1 and 2 read only p2 and p3. Every branch returns
     * Unit unless a cast or a call inside it throws, and a mistyped argument fails with
     * ClassCastException at its cast.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        // caseIndex never changes after construction, so a given instance always takes the same
        // branch.
        return when (caseIndex) {
            0 -> {
                val pageTypeProvider = firstArg as PageTypeProvider
                val tracker = secondArg as EventTracker
                val userManager = thirdArg as ListingActions
                val routeBuilder = fourthArg as SearchRouteBuilder
                val resultNavigator = fifthArg as ResultNavigator
                val backStackEntry = sixthArg as w5.j_2
                val navController = seventhArg as w5.o_2

                // Each triple in selectedChoices contributes its first element as a key and its
                // third as a value. Each entry of selectedRanges contributes its key and its pair
                // of bounds.
                val condition = p1 as CarConditionEnum
                val selectedChoices = p2 as List<Triple<String, *, String>>
                val selectedRanges = p3 as Map<String, Pair<*, *>>
                val selectedCars = p4 as List<CarSelection>

                // The provider's result is cast to String, so it must return a String here or the
                // cast throws.
                val pageType = pageTypeProvider.invoke() as String

                // Keys are written in this order, and a later put with the same key replaces an
                // earlier one, so a choice keyed "brand" would override the car's make. Only the
                // first car selection is used. Example: condition key "used", first car make "bmw"
                // and model "x3", choice ("fuel", _, "diesel") and range price to (1000, 5000)
                // give {condition=used, brand=bmw, model=x3, fuel=diesel, price=1000-5000}. A map
                // with no entries becomes null, which skips the property loop below.
                val properties = buildMap {
                    condition.getKey()?.let { put("condition", it) }

                    selectedCars.firstOrNull()?.make?.slug?.let { put("brand", it) }
                    selectedCars.firstOrNull()?.model?.slug?.let { put("model", it) }

                    selectedChoices.forEach {
                        put(it.first, it.third)
                    }

                    selectedRanges.forEach {
                        put(it.key, "${it.value.first}-${it.value.second}")
                    }
                }.ifEmpty { null }

                // The fixed website_section, page_type and page_section keys are written before
                // the properties. Properties whose value is an empty string are left out of the
                // bundle entirely.
                val bundle = BaseBundles.forUser(userManager).apply {
                    putString("website_section", "buy")
                    putString("page_type", pageType)
                    putString("page_section", "show_ads")
                    properties?.forEach {
                        if (it.value.isNotEmpty()) {
                            putString(it.key, it.value)
                        }
                    }
                }
                // The event is tracked before navigation starts, so it is recorded even if opening
                // the route fails afterwards.
                tracker.track(bundle, "click")

                // The route and the FilterSelectionLambda both capture the same four selections,
                // so whatever the lambda does with them matches the route that was opened.
                resultNavigator.open(
                    backStackEntry,
                    routeBuilder.buildRoute(condition, selectedChoices, selectedRanges, selectedCars),
                    FilterSelectionLambda(routeBuilder, condition, selectedChoices, selectedRanges, selectedCars, 0)
                )
                // This call runs only after open has returned. It takes the navController captured
                // by the constructor and the constant 127.
                com.bumptech.glide.c_2.t(navController, null, null, null, null, 127)
                Unit
            }
            1 -> {
                // These are unchecked casts of generic function types. A lambda with the wrong
                // arity or wrong parameter types fails only when it is called, not here.
                val onNavigate = firstArg as (Any?) -> Unit
                val feedbackUiState = secondArg as FeedbackUiState
                val onIssueSelected = thirdArg as (Any?, Any?) -> Unit
                val onFeedbackChange = fourthArg as (Any?) -> Unit
                val onSubmit = fifthArg as () -> Unit
                val onReportIssue = sixthArg as () -> Unit
                val onDone = seventhArg as () -> Unit
                // The step arrives in p2 and the composer in p3. p1 and p4 are not read in this
                // branch.
                val state = p2 as FeedbackStep
                val composer = p3 as i1.s_2
                // Branches are tried in this order. Each one calls composer.b0 with its own
                // constant before drawing and composer.p(false) afterwards.
                if (state is FeedbackSteps) {
                    composer.b0(1184048082)
                    drawHeader(onNavigate, composer, 0)
                    composer.p(false)
                } else if (state is StepPhotoStep) {
                    composer.b0(1184053215)
                    // Issue selection receives only the rating from the shared UI state plus the
                    // navigate and issue-selected callbacks.
                    drawIssueSelection(feedbackUiState.rating, onNavigate, onIssueSelected, composer, 0)
                    composer.p(false)
                } else if (state is Comment) {
                    composer.b0(1184061865)
                    // The form mixes fields from the Comment step (issueTitle, isFourStar) with
                    // the shared state (rating, comment, commentError, isSubmitting). A new step
                    // instance with different fields therefore changes the form even when the
                    // shared state stays the same.
                    drawFeedbackForm(
                        feedbackUiState.rating,
                        state.issueTitle,
                        state.isFourStar,
                        feedbackUiState.comment,
                        feedbackUiState.commentError,
                        feedbackUiState.isSubmitting,
                        onNavigate,
                        onFeedbackChange,
                        onSubmit,
                        onReportIssue,
                        composer,
                        0
                    )
                    composer.p(false)
                } else if (state is StepLocationStep) {
                    composer.b0(1184081664)
                    // The rating thanks view gets isSubmitting and the same submit and report
                    // callbacks as the feedback form, but not onDone.
                    drawRatingThanks(feedbackUiState.isSubmitting, onNavigate, onSubmit, onReportIssue, composer, 0)
                    composer.p(false)
                } else {
                    // Any FeedbackStep that is none of the five handled types ends up here. So a
                    // new step subtype needs its own branch above, or invoke throws for it.
                    if (state !is StepReviewStep) {
                        // Throws whatever j6.c_2.f returns for the constant 1184047367. Nothing is
                        // drawn for the unknown step.
                        throw j6.c_2.f(1184047367, composer, false)
                    }
                    composer.b0(1184091152)
                    drawReviewThanks(onDone, composer, 0)
                    composer.p(false)
                }
                Unit
            }
            else -> {
                val navigator = firstArg as DetailNavigator
                val navController = seventhArg as w5.o_2
                val screenShownCallback = secondArg as ScreenShownCallback
                val listingSelectedCallback = thirdArg as ListingSelectedCallback
                val listingActionCallback = fourthArg as ListingActionCallback
                val messageCallback = fifthArg as MessageCallback
                val financingCallback = sixthArg as FinancingCallback
                // In this branch p2 must be the back stack entry of the destination and p3 the
                // composer. p1 and p4 are ignored.
                val backStackEntry = p2 as w5.j_2
                val composer = p3 as i1.s_2

                // This pattern repeats for each callback below. A value is read back with
                // composer.P(). A new one is built and handed to composer.m0 only when a key check
                // (composer.f or composer.h on the captured inputs) returns true, or when the
                // value read is the i1.n_2.a object. Otherwise the instance read back is used as
                // is.
                val navigatorChanged = composer.f(navigator)
                var backHandler = composer.P()
                val empty = i1.n_2.a
                if (navigatorChanged || backHandler === empty) {
                    backHandler = BackLambda(navigator, 1)
                    composer.m0(backHandler)
                }
                // The remembered BackLambda goes to md.f_2.F together with the constant true.
                md.f_2.F(true, backHandler as () -> Unit, composer, 6, 0)

                // The view model is scoped to the parent graph entry when there is one.
                composer.b0(1643677465)
                // The route comes from backStackEntry.b.c. When there is no such graph, or its b.b
                // route is null, the view model is resolved from the local owner instead.
                val parentGraph = backStackEntry.b.c
                val parentRoute: String? = if (parentGraph != null) parentGraph.b.b as String? else null
                val viewModelInstance: ViewModel?
                if (parentRoute == null) {
                    composer.b0(-126632397)
                    // A missing ViewModelStoreOwner ends the call with IllegalStateException, both
                    // here and in the fallback further down.
                    val owner = r5.a_2.a(composer)
                        ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                    val scope = wu.a_2.n(owner, composer)
                    // Owners that provide a default factory supply their own creation extras. Any
                    // other owner gets CreationExtras.Empty.
                    val extras = if (owner is HasDefaultViewModelProviderFactory)
                        owner.defaultViewModelCreationExtras else CreationExtras.Empty
                    viewModelInstance = k6.x_2.G0(ListingDetailViewModel::class, owner, scope, extras, composer)
                    composer.p(false)
                    composer.p(false)
                } else {
                    val entryChanged = com.google.android.gms.internal.ads.a_2.t(composer, -973917140, false, backStackEntry)
                    var rememberedParent = composer.P()
                    if (entryChanged || rememberedParent === empty) {
                        var parentEntry: w5.j_2? = null
                        // navController.a throws IllegalArgumentException when it cannot resolve
                        // the route. The catch leaves parentEntry null, and that null is stored,
                        // so the lookup is not repeated until the entry check reports a change.
                        try {
                            parentEntry = navController.a(parentRoute)
                        } catch (e: IllegalArgumentException) {
                        }
                        composer.m0(parentEntry)
                        rememberedParent = parentEntry
                    }
                    // The parent entry must itself offer defaultViewModelCreationExtras, which it
                    // passes to G0 together with the scope computed from it.
                    val parentEntry = rememberedParent as w5.j_2?
                    var resolved: ViewModel?
                    if (parentEntry == null) {
                        composer.b0(-126396209)
                        composer.p(false)
                        resolved = null
                    } else {
                        composer.b0(-126396208)
                        val scope = wu.a_2.n(parentEntry, composer)
                        val extras = parentEntry.defaultViewModelCreationExtras
                        resolved = k6.x_2.G0(ListingDetailViewModel::class, parentEntry, scope, extras, composer)
                        composer.p(false)
                    }
                    // resolved is null only when the parent lookup failed. In that case the view
                    // model comes from LocalViewModelStoreOwner, exactly as on the path with no
                    // route.
                    if (resolved == null) {
                        composer.b0(-973907704)
                        val owner = r5.a_2.a(composer)
                            ?: throw IllegalStateException("No ViewModelStoreOwner was provided via LocalViewModelStoreOwner")
                        val scope = wu.a_2.n(owner, composer)
                        val extras = if (owner is HasDefaultViewModelProviderFactory)
                            owner.defaultViewModelCreationExtras else CreationExtras.Empty
                        resolved = k6.x_2.G0(ListingDetailViewModel::class, owner, scope, extras, composer)
                    } else {
                        composer.b0(-973909006)
                    }
                    composer.p(false)
                    composer.p(false)
                    // Both paths leave viewModelInstance assigned before the cast below, whichever
                    // owner supplied it.
                    viewModelInstance = resolved
                }
                val viewModel = viewModelInstance as ListingDetailViewModel
                // The holder is kept as well as its value: its value is read later as listing, and
                // the holder itself is passed to NavigationClickLambda.
                val listingStateHolder = ne.b_2.r(viewModel.listingState, composer)

                val entryChanged = composer.f(backStackEntry)
                var rememberedListingId = composer.P()
                // The parent listing id is recomputed only when the back stack entry changes.
                // Missing graph, null route, failed lookup and a failed conversion to
                // DetailParentRoute all give null; any Exception is caught, including a failed
                // cast.
                if (entryChanged || rememberedListingId === empty) {
                    val graph = backStackEntry.b.c
                    val parentListingId: String?
                    if (graph != null) {
                        val route = graph.b.b as String?
                        if (route != null) {
                            parentListingId = try {
                                (w5.k.n(navController.a(route), DetailParentRoute::class) as DetailParentRoute).listingId
                            } catch (e: Exception) {
                                null
                            }
                        } else {
                            parentListingId = null
                        }
                    } else {
                        parentListingId = null
                    }
                    composer.m0(parentListingId)
                    rememberedListingId = parentListingId
                }
                val parentListingId = rememberedListingId as String?

                val listingIdChanged = composer.f(parentListingId) or composer.h(viewModel)
                var loadEffect = composer.P()
                if (listingIdChanged || loadEffect === empty) {
                    loadEffect = ScreenEffectLambda(parentListingId, viewModel, null, 26)
                    composer.m0(loadEffect)
                }
                i1.t_2.f(composer, parentListingId, loadEffect as suspend CoroutineScope.() -> Unit)

                val entryChangedForForm = composer.f(backStackEntry)
                var rememberedFormSubmitted = composer.P()
                if (entryChangedForForm || rememberedFormSubmitted === empty) {
                    // The flag is read from the entry's a() object under
                    // "FAST_TRACK_FORM_SUBMITTED_KEY" and cast to Boolean?. An absent value stays
                    // null here and counts as false at fastTrackSubmitted below.
                    rememberedFormSubmitted = backStackEntry.a().c("FAST_TRACK_FORM_SUBMITTED_KEY") as Boolean?
                    composer.m0(rememberedFormSubmitted)
                }
                val fastTrackFormSubmitted = rememberedFormSubmitted as Boolean?

                val tracker = composer.j(AppLocals.LocalEventTracker) as EventTracker
                val userManager = composer.j(AppLocals.LocalUserManager) as ListingActions

                val shownChanged = composer.f(screenShownCallback) or composer.h(viewModel)
                var shownEffect = composer.P()
                if (shownChanged || shownEffect === empty) {
                    // The lambda is rebuilt when the callback or the view model changes, but the
                    // key given to i1.t_2.f is the constant Unit.
                    shownEffect = ScreenEffectLambda(screenShownCallback, viewModel, null, 27)
                    composer.m0(shownEffect)
                }
                i1.t_2.f(composer, Unit, shownEffect as suspend CoroutineScope.() -> Unit)

                val sellerInfoState = ne.b_2.r(viewModel.sellerInfo, composer)
                val inspectionReportState = ne.b_2.r(viewModel.inspectionReport, composer)
                val specificationsState = ne.b_2.r(viewModel.specifications, composer)
                val featuresState = ne.b_2.r(viewModel.features, composer)
                val similarListingsState = ne.b_2.r(viewModel.similarListings, composer)
                val priceHistoryState = ne.b_2.r(viewModel.priceHistory, composer)
                val reviewsState = ne.b_2.p(viewModel.reviews, composer)
                val warrantyState = ne.b_2.r(viewModel.warranty, composer)
                val resources = composer.j(y2.n0_2.c) as Resources
                // This is a snapshot of current() taken on each invocation. The message, share and
                // contact-message lambdas below include it in their change checks.
                val appConfig = (composer.j(AppLocals.LocalConfigProvider) as ConfigProvider).current()
                // The result of getCount() is used only as a key and a captured value for the
                // message, share and contact-message lambdas.
                val userId = userManager.getCount()
                val favoriteState = ne.b_2.r(viewModel.isFavorite, composer)
                val financingOffersState = ne.b_2.r(viewModel.financingOffers, composer)
                val financingPlansState = ne.b_2.r(viewModel.financingPlans, composer)
                val selectedDurationState = ne.b_2.r(viewModel.selectedDuration, composer)

                val listing = listingStateHolder.value as ListingUiState?
                val specifications = specificationsState.value as LoadState?
                val features = featuresState.value as LoadState?
                val similarListings = similarListingsState.value as LoadState?
                val isDescriptionExpanded = viewModel.isDescriptionExpanded.value as Boolean
                val sellerInfo = sellerInfoState.value as LoadState?
                val inspectionReport = inspectionReportState.value as LoadState?
                val showFastTrack = viewModel.showFastTrack.value as Boolean?
                val warranty = warrantyState.value as LoadState?
                val isEditable = !viewModel.isOwnListing
                val currentListingId = viewModel.listingId
                // The elvis applies to the whole let, so the config link is used when listingId is
                // null and also when the stored listing's shareLink is null. Example: id "42" with
                // shareLink "s" gives "s"; id "42" with a null link, or a null id, both give
                // current().shareLink().
                val shareLink = currentListingId?.let { viewModel.listingStore.get(it).shareLink }
                    ?: viewModel.configProvider.current().shareLink()
                // Here the page type comes from the view model, whereas case 0 gets it from its
                // PageTypeProvider.
                val pageType = viewModel.pageType()

                val toggleChanged = composer.h(viewModel)
                var toggleDescription = composer.P()
                if (toggleChanged || toggleDescription === empty) {
                    // These bound references (toggleDescription, recordPageViewed, phoneClick and
                    // whatsAppClick) depend only on viewModel, so each one is rebuilt only when
                    // composer.h(viewModel) returns true.
                    toggleDescription = viewModel::toggleDescriptionViewMore
                    composer.m0(toggleDescription)
                }
                val priceHistory = priceHistoryState.value as LoadState?
                val reviews = reviewsState.value as ReviewState?

                val recordChanged = composer.h(viewModel)
                var recordPageViewed = composer.P()
                if (recordChanged || recordPageViewed === empty) {
                    recordPageViewed = viewModel::recordDetailPageViewed
                    composer.m0(recordPageViewed)
                }

                val phoneChanged = composer.h(viewModel)
                var phoneClick = composer.P()
                if (phoneChanged || phoneClick === empty) {
                    phoneClick = viewModel::handlePhoneClick
                    composer.m0(phoneClick)
                }

                val whatsAppChanged = composer.h(viewModel)
                var whatsAppClick = composer.P()
                if (whatsAppChanged || whatsAppClick === empty) {
                    whatsAppClick = viewModel::handleWhatsAppClick
                    composer.m0(whatsAppClick)
                }

                val isFavorite = favoriteState.value as Boolean
                // The flag is looked up again in remoteConfig on every invocation of this branch
                // and is not stored.
                val showTotalBanner = viewModel.remoteConfig.flags.isEnabled("show_total_banner")
                val primaryBanner = viewModel.primaryBanner.value as BannerInfo?
                val secondaryBanner = viewModel.secondaryBanner.value as BannerInfo?
                val fastTrackSubmitted = fastTrackFormSubmitted == true
                val financingOffers = financingOffersState.value as LoadState?
                val financingPlans = financingPlansState.value as LoadState?
                val selectedDuration = (selectedDurationState.value as Number).toInt()

                val durationChanged = composer.h(viewModel)
                var durationChipSelected = composer.P()
                if (durationChanged || durationChipSelected === empty) {
                    durationChipSelected = viewModel::onDurationChipSelected
                    composer.m0(durationChipSelected)
                }
                // This holder is read for its value straight away and not kept.
                val currentUser = ne.b_2.r(viewModel.currentUser, composer).value as UserProfile?

                val firstActionChanged = composer.h(viewModel)
                var firstViewModelAction = composer.P()
                if (firstActionChanged || firstViewModelAction === empty) {
                    // ViewModelCallLambda instances with tags 2 and 3 are passed as the ninth and
                    // fifteenth arguments of ListingDetailContent.
                    firstViewModelAction = ViewModelCallLambda(viewModel, 2)
                    composer.m0(firstViewModelAction)
                }

                val secondActionChanged = composer.h(viewModel)
                var secondViewModelAction = composer.P()
                if (secondActionChanged || secondViewModelAction === empty) {
                    secondViewModelAction = ViewModelCallLambda(viewModel, 3)
                    composer.m0(secondViewModelAction)
                }

                val firstListingActionChanged = composer.h(viewModel)
                var firstListingAction = composer.P()
                if (firstListingActionChanged || firstListingAction === empty) {
                    // ViewModelActionLambda instances with tags 0, 1 and 3 are each keyed only on
                    // viewModel and go into three different one-argument slots of
                    // ListingDetailContent.
                    firstListingAction = ViewModelActionLambda(viewModel, 0)
                    composer.m0(firstListingAction)
                }

                // The `or` operator evaluates every check, with no short-circuit, so each key is
                // examined on every invocation.
                val listingClickChanged = composer.f(listingSelectedCallback) or composer.h(backStackEntry) or
                        composer.h(viewModel)
                var listingClick = composer.P()
                if (listingClickChanged || listingClick === empty) {
                    listingClick = ListingClickLambda(listingSelectedCallback, backStackEntry, viewModel, 2)
                    composer.m0(listingClick)
                }

                val listingActionChanged = composer.h(viewModel) or composer.f(listingActionCallback) or
                        composer.h(backStackEntry)
                var listingAction = composer.P()
                if (listingActionChanged || listingAction === empty) {
                    listingAction = DetailLambda(viewModel, listingActionCallback, backStackEntry, 5)
                    composer.m0(listingAction)
                }

                // The key here is listingStateHolder itself, not its value, so a new listing value
                // alone does not rebuild this lambda.
                val navigationClickChanged = composer.h(tracker) or composer.h(userManager) or
                        composer.f(listingStateHolder) or composer.h(backStackEntry) or composer.h(navController)
                var navigationClick = composer.P()
                if (navigationClickChanged || navigationClick === empty) {
                    navigationClick = NavigationClickLambda(tracker, userManager, backStackEntry, navController, listingStateHolder)
                    composer.m0(navigationClick)
                }

                val secondListingActionChanged = composer.h(viewModel)
                var secondListingAction = composer.P()
                if (secondListingActionChanged || secondListingAction === empty) {
                    secondListingAction = ViewModelActionLambda(viewModel, 1)
                    composer.m0(secondListingAction)
                }

                val messageChanged = composer.f(messageCallback) or composer.h(resources) or composer.h(appConfig) or
                        composer.f(userId)
                var messageAction = composer.P()
                if (messageChanged || messageAction === empty) {
                    messageAction = MessageLambda(messageCallback, resources, appConfig, userId, 1)
                    composer.m0(messageAction)
                }

                // Share captures the same inputs as messageAction except resources, so a change in
                // resources rebuilds only the message lambda.
                val shareChanged = composer.f(messageCallback) or composer.h(appConfig) or composer.f(userId)
                var shareAction = composer.P()
                if (shareChanged || shareAction === empty) {
                    shareAction = DetailLambda(messageCallback, appConfig, userId, 6)
                    composer.m0(shareAction)
                }

                val contactChanged = composer.h(tracker) or composer.h(userManager) or composer.h(navController)
                var contactAction = composer.P()
                if (contactChanged || contactAction === empty) {
                    contactAction = ContactLambda(tracker, userManager, navController)
                    composer.m0(contactAction)
                }

                val contactMessageChanged = composer.h(tracker) or composer.h(userManager) or
                        composer.f(messageCallback) or composer.h(resources) or composer.h(appConfig) or
                        composer.f(userId)
                var contactMessageAction = composer.P()
                if (contactMessageChanged || contactMessageAction === empty) {
                    // This action combines the tracking inputs of ContactLambda with the messaging
                    // inputs of messageAction, and it is rebuilt when any of the six changes.
                    contactMessageAction = ContactActionLambda(tracker, userManager, messageCallback, resources, appConfig, userId, 14)
                    composer.m0(contactMessageAction)
                }

                val thirdListingActionChanged = composer.h(viewModel)
                var thirdListingAction = composer.P()
                if (thirdListingActionChanged || thirdListingAction === empty) {
                    thirdListingAction = ViewModelActionLambda(viewModel, 3)
                    composer.m0(thirdListingAction)
                }

                // Arguments are matched by position. Each remembered value is cast to the function
                // shape its slot expects, and these generic casts are unchecked, so a mismatch
                // shows up only when the content calls that slot. financingCallback and navigator
                // are passed through unwrapped.
                ListingDetailContent(
                    null,
                    listing,
                    features,
                    specifications,
                    sellerInfo,
                    inspectionReport,
                    similarListings,
                    isDescriptionExpanded,
                    firstViewModelAction as () -> Unit,
                    shareLink,
                    pageType,
                    warranty,
                    isEditable,
                    showFastTrack,
                    secondViewModelAction as () -> Unit,
                    navigator,
                    toggleDescription as () -> Unit,
                    firstListingAction as (Any?) -> Unit,
                    listingClick as (Any?) -> Unit,
                    listingAction as (Any?, Any?) -> Unit,
                    navigationClick as (Any?) -> Unit,
                    priceHistory,
                    secondListingAction as (Any?) -> Unit,
                    reviews,
                    messageAction as (Any?, Any?, Any?, Any?) -> Unit,
                    shareAction as (Any?, Any?) -> Unit,
                    recordPageViewed as () -> Unit,
                    phoneClick as (Any?, Any?) -> Unit,
                    whatsAppClick as (Any?) -> Unit,
                    isFavorite,
                    contactAction as Function<*>,
                    contactMessageAction as () -> Unit,
                    showTotalBanner,
                    thirdListingAction as (Any?) -> Unit,
                    primaryBanner,
                    secondaryBanner,
                    fastTrackSubmitted,
                    financingOffers,
                    financingCallback,
                    financingPlans,
                    selectedDuration,
                    durationChipSelected as (Any?) -> Unit,
                    currentUser,
                    composer,
                    0
                )
                Unit
            }
        }
    }

    /**
     * Builds the feedback variant. Its parameters come in a different order from the slots they
     * fill, so the assignments below, not the parameter list, define what invoke reads from each
     * slot.
     */
    constructor(
        feedbackUiState: FeedbackUiState,
        onSubmit: () -> Unit,
        onReportIssue: () -> Unit,
        onDone: () -> Unit,
        onNavigate: (Any?) -> Unit,
        onFeedbackChange: (Any?) -> Unit,
        onIssueSelected: (Any?, Any?) -> Unit
    ) {
        caseIndex = 1
        firstArg = onNavigate
        secondArg = feedbackUiState
        thirdArg = onIssueSelected
        fourthArg = onFeedbackChange
        fifthArg = onSubmit
        sixthArg = onReportIssue
        seventhArg = onDone
    }

    /**
     * Builds the filter-submit variant. Its backStackEntry is later given to the ResultNavigator,
     * and its navController to the call after navigation.
     */
    constructor(
        pageTypeProvider: PageTypeProvider,
        tracker: EventTracker,
        userManager: ListingActions,
        routeBuilder: SearchRouteBuilder,
        resultNavigator: ResultNavigator,
        backStackEntry: w5.j_2,
        animatedScope: AnimatedContentScope,
        navController: w5.o_2
    ) {
        caseIndex = 0
        firstArg = pageTypeProvider
        secondArg = tracker
        thirdArg = userManager
        fourthArg = routeBuilder
        fifthArg = resultNavigator
        sixthArg = backStackEntry
        seventhArg = navController
    }
}
