/*
 * Runs one of several bodies picked by switchId, using up to four captured values as inputs; ids 0
 * through 28 each have a body, and any other id takes a final default body. Bodies 0 and 25 treat
 * the two arguments as plain values and navigate. Every other body treats p1 as a Compose Composer
 * and either hands the captured values to a screen or component composable, or runs its own skip
 * check, remembered click handlers and, in the default body, emits a layout node. The captured
 * slots are untyped, so each body casts them to the types it expects, and the constructor that is
 * used decides which object lands in which slot.
 */
package app.syvinia

import app.account.AccountScreen
import app.account.DraftAdCard
import app.accountsettings.AccountOptionsScreen
import app.home2.ActionAdapter
import app.accountsettings.CancelAction
import app.accountsettings.ChangeEmailScreen
import app.accountsettings.ChangeNameScreen
import app.accountsettings.ChangePasswordScreen
import app.accountsettings.ComposeWrapper
import app.home2.ValueForwarder
import app.adcomponents.ListingActionBar
import app.adcomponents.ListingSummary
import app.analytics.AnalyticsLogger
import app.balloon.BalloonController
import app.buttons.DialogButtons
import app.checkout.CheckoutState
import app.config.AppConfigurationProvider
import app.dialogs.DialogConfirmLambda
import app.dialogs.DialogTextLambda
import app.core.NavActionHandler2
import app.dispatch.ListingNavigator
import app.dispatch.PrimaryActionButton
import app.dispatch.PromptAction
import app.dispatch.SecondaryActionButton
import app.dispatch.TransitionRunner
import qy.PostAdDraftCard
import app.flow.StateSource
import app.gallery.GalleryGrid
import app.home.OptionChips
import app.home.PromptCard
import home.flow.FlowHolder
import app.lambdas.ContentLambda
import app.lambdas.rememberContentLambda
import app.layout.boxMeasurePolicy
import app.layout.fillWidth
import app.layoutnode.onLayoutPlaced
import app.listing.ListingModel
import app.listingdetails.ListingFullDetails
import app.listingdetails.ListingImageSection
import data.maintenance.UserMaintenanceCar
import app.maintenancecar.MaintenanceCarScreen
import app.material.AppTheme
import app.material.BottomSheetState
import app.material.DialogModel
import app.material.DialogShape
import app.material.MaterialAlertDialog
import app.material.TabsState
import app.material.ThemeColors
import app.material.ThemeShapes
import app.material.ThemeTypography
import androidx.navigation.NavController
import home.data.model.LatestNewCarDomain
import home.data.model.LatestNewCarsDomain
import app.node.UiNodeSetters
import app.paymentscreens.CheckoutScreen
import app.pullrefresh.StateContainer
import app.refresh.StateResetAction
import app.resources.resolveString
import app.result.ResultHolder
import app.routes.ListingRoute
import app.routing.buildRoute
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.runtime.applyNodeBlock
import app.runtime.updateChangedFlags
import app.runtime.updateNode
import app.runtime.updateNodeHash
import app.search2.ExpandableState
import app.sections.LatestNewCarItem
import app.sections.LatestNewCarsSection
import app.selectors.BodyTypeSelector
import app.selectors.ComposeLambda
import app.selectors.ItemListWithMore
import app.selectors.SegmentedTabs
import app.selectors.SelectorLambda
import app.servicedialogs.ServiceDialog
import app.functions.convert.ComposerEmpty
import app.services.ServiceRecord
import app.maintenance.StatusIndicator
import app.tracking.createUserBundle
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.uicore.ModifierChain
import app.uicore.materializeModifier
import app.ui.state.ChangeEmailUiState
import app.ui.state.ChangeNameUiState
import app.ui.state.ChangePasswordUiState
import app.dto.ListingActions
import com.brarotia.brarotia_egypt.R

// One class serves several lambdas; switchId selects which body runs.
class SwitchLambda(
    @JvmField val captured1: Any?,
    @JvmField val captured2: Any?,
    @JvmField val captured3: Any?,
    @JvmField val captured4: Any?,
    @JvmField val switchId: Int
) : Function2<Any?, Any?, Any> {

    /**
     * Accepts an extra Int that is discarded; the other values reach the primary constructor in
     * the same order, so (a, b, c, d, 9, 3) behaves exactly like (a, b, c, d, 3).
     */
    constructor(
        captured1: Any?,
        captured2: Any?,
        captured3: Any?,
        captured4: Any?,
        unused: Int,
        switchId: Int
    ) : this(captured1, captured2, captured3, captured4, switchId)

    /**
     * Reorders its typed arguments so the logger lands in captured1, the listing actions in
     * captured2 and the balloon controller in captured3, which is the layout that bodies 5, 6 and
     * 15 cast back. Kotlin picks this overload over the primary constructor whenever the first
     * three arguments are statically typed as BalloonController, AnalyticsLogger and
     * ListingActions.
     */
    constructor(
        captured3BalloonController: BalloonController,
        captured1AnalyticsLogger: AnalyticsLogger,
        captured2ListingActions: ListingActions,
        captured4: Any?,
        switchId: Int
    ) : this(
        captured1AnalyticsLogger,
        captured2ListingActions,
        captured3BalloonController,
        captured4,
        switchId
    )

    /**
     * Always returns Unit, whether a body returns early or falls through to the final return. Each
     * cast throws ClassCastException if the instance built for this switchId holds, or is called
     * with, values of other types.
     */
    override fun invoke(p1: Any?, p2: Any?): Any {
        // No id is rejected: any value outside 0 to 28, negative or larger, runs the else body.
        when (switchId) {
            // Not composable: p1 is the listing id and p2 its slug. The click is logged with the
            // sell, ad_success and back_to_my_ads fields before runner.invoke, so the event is
            // sent ahead of the route change. With 12 and "civic", the runner receives
            // ListingRoute(4, 12, "civic") and the captured NavController.
            0 -> {
                val logger = captured1 as AnalyticsLogger
                val listingActions = captured2 as ListingActions
                val runner = captured3 as TransitionRunner
                val navController = captured4 as NavController
                val listingId = p1 as Int
                val listingSlug = p2 as String
                val bundle = createUserBundle(logger, "<this>", listingActions, "userManager", listingActions)
                bundle.putString("website_section", "sell")
                bundle.putString("page_type", "ad_success")
                bundle.putString("page_section", "back_to_my_ads")
                logger.logEvent(bundle, "click")
                runner.invoke(ListingRoute(4, listingId, listingSlug), navController)
            }
            // p1 is the Composer and p2 is never read, because the flags handed on come from
            // updateChangedFlags with a fixed value. The same holds in every branch that only
            // forwards to a composable and then falls through to the final return.
            1 -> {
                val modifier = captured1 as ModifierChain
                val selected = captured3 as ArrayList<*>
                val onSelect = captured4 as Function1<*, *>
                val sScreen = p1 as Composer
                val changedFlags = updateChangedFlags(7)
                BodyTypeSelector(modifier, captured2 as List<*>, selected, onSelect, sScreen, changedFlags)
            }
            // captured3 must be a one-argument function and captured4 a zero-argument one; both
            // are passed on in capture order.
            2 -> {
                val items = captured1 as List<*>
                val moreItems = captured2 as ArrayList<*>
                val onItemClick = captured3 as Function1<*, *>
                val onMoreClick = captured4 as Function0<*>
                val sScreen = p1 as Composer
                ItemListWithMore(items, moreItems, onItemClick, onMoreClick, sScreen, updateChangedFlags(1))
            }
            // Both FlowHolder slots are passed in capture order, so swapping captured3 and
            // captured4 swaps which holder SegmentedTabs receives first.
            3 -> {
                val modifier = captured1 as ModifierChain
                val tabsState = captured2 as TabsState
                val firstHolder = captured3 as FlowHolder
                val secondHolder = captured4 as FlowHolder
                val sScreen = p1 as Composer
                SegmentedTabs(modifier, tabsState, firstHolder, secondHolder, sScreen, updateChangedFlags(28103))
            }
            // The modifier is passed third, after the expandable state, unlike the modifier-first
            // order of bodies 1, 11 and 26.
            4 -> {
                val images = captured1 as List<*>
                val expandableState = captured2 as ExpandableState
                val modifier = captured3 as ModifierChain
                val onClose = captured4 as Function0<*>
                val sScreen = p1 as Composer
                GalleryGrid(images, expandableState, modifier, onClose, sScreen, updateChangedFlags(1))
            }
            // Runs the body unless the lowest two bits of p2 equal 2 and the composer lets the
            // group skip; for p2 = 2 the first argument is false and the second 0, and if
            // shouldExecute then returns false, skipToGroupEnd keeps the button emitted earlier.
            // The click handler is remembered and rebuilt only when one of its four inputs changed
            // or nothing is stored yet.
            5 -> {
                val balloonController = captured3 as BalloonController
                val logger = captured1 as AnalyticsLogger
                val listingActions = captured2 as ListingActions
                val onAction = captured4 as Function0<*>
                val sScreen = p1 as Composer
                val intValue = p2 as Int
                if (sScreen.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Uses the non-short-circuit or so every changed and changedInstance call runs
                    // on each pass; each call compares and records its value in the composer, so
                    // skipping one after an earlier true would leave that stored value stale for
                    // the next comparison.
                    val inputsChanged = sScreen.changed(balloonController) or sScreen.changedInstance(logger) or
                        sScreen.changedInstance(listingActions) or sScreen.changed(onAction)
                    var onClick = sScreen.rememberedValue()
                    // Composer.Empty marks that no value has been remembered yet, as on the first
                    // pass; the new ComposeLambda captures the current inputs and is stored for
                    // reuse until an input changes.
                    if (inputsChanged || onClick === Composer.Empty) {
                        onClick = ComposeLambda(balloonController, logger, listingActions, onAction, 2)
                        sScreen.updateRememberedValue(onClick)
                    }
                    PrimaryActionButton(0, sScreen, onClick as Function0<*>, null)
                } else {
                    sScreen.skipToGroupEnd()
                }
                return Unit
            }
            // Same skip-and-remember pattern as body 5, with a second BalloonController in place
            // of the callback and ComposeLambda variant 1 feeding SecondaryActionButton.
            6 -> {
                val balloonController = captured3 as BalloonController
                val logger = captured1 as AnalyticsLogger
                val listingActions = captured2 as ListingActions
                val otherBalloonController = captured4 as BalloonController
                val sScreen = p1 as Composer
                val intValue = p2 as Int
                if (sScreen.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val inputsChanged = sScreen.changed(balloonController) or sScreen.changedInstance(logger) or
                        sScreen.changedInstance(listingActions) or sScreen.changed(otherBalloonController)
                    var onClick = sScreen.rememberedValue()
                    if (inputsChanged || onClick === Composer.Empty) {
                        onClick = ComposeLambda(balloonController, logger, listingActions, otherBalloonController, 1)
                        sScreen.updateRememberedValue(onClick)
                    }
                    SecondaryActionButton(0, sScreen, onClick as Function0<*>, null)
                } else {
                    sScreen.skipToGroupEnd()
                }
                return Unit
            }
            // The captured ContentLambda is handed to AppTheme together with the captured colors,
            // shapes and typography; it is not invoked here.
            7 -> {
                val colors = captured1 as ThemeColors
                val shapes = captured2 as ThemeShapes
                val typography = captured3 as ThemeTypography
                val content = captured4 as ContentLambda
                val sScreen = p1 as Composer
                AppTheme(colors, shapes, typography, content, sScreen, updateChangedFlags(3073))
            }
            // captured2 must be the String title and captured4 a two-argument function passed as
            // the dialog content.
            8 -> {
                val status = captured1 as StatusIndicator
                val title = captured2 as String
                val onDismiss = captured3 as Function0<*>
                val content = captured4 as Function2<*, *, *>
                val sScreen = p1 as Composer
                ServiceDialog(status, title, onDismiss, content, sScreen, updateChangedFlags(385))
            }
            // captured4 is cast to Boolean, so it must hold a boolean value and not null.
            9 -> {
                val sheetState = captured1 as BottomSheetState
                val onConfirm = captured2 as Function0<*>
                val onDismiss = captured3 as Function0<*>
                val visible = captured4 as Boolean
                val sScreen = p1 as Composer
                AccountScreen(sheetState, onConfirm, onDismiss, visible, sScreen, updateChangedFlags(1))
            }
            // Under the same skip check as body 5, opens the alert dialog with the captured
            // dismiss callback and shape. Its three content slots are built from the captured
            // model and callbacks, each passed through rememberContentLambda with its own fixed
            // key, and the two nulls and 0.0f are passed as they are.
            10 -> {
                val onDismiss = captured1 as Function0<*>
                val shape = captured2 as DialogShape
                val dialogModel = captured3 as DialogModel
                val onValueChange = captured4 as Function1<*, *>
                val sScreen = p1 as Composer
                val intValue = p2 as Int
                if (sScreen.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // A new WindowSpec is built on every executed pass rather than remembered.
                    val windowSpec = WindowSpec(3)
                    MaterialAlertDialog(
                        onDismiss,
                        rememberContentLambda(-819927168, DialogConfirmLambda(dialogModel, onValueChange, onDismiss, 11), sScreen),
                        null,
                        rememberContentLambda(-2133757054, SelectorLambda(8, onDismiss), sScreen),
                        null,
                        0.0f,
                        shape,
                        windowSpec,
                        rememberContentLambda(194023703, DialogTextLambda(dialogModel, shape, onDismiss, 7), sScreen),
                        sScreen,
                        113249328
                    )
                } else {
                    sScreen.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val modifier = captured1 as ModifierChain
                val details = captured2 as ComposerEmpty
                val onFirstClick = captured3 as Function0<*>
                val onSecondClick = captured4 as Function0<*>
                val sScreen = p1 as Composer
                ListingImageSection(modifier, details, onFirstClick, onSecondClick, sScreen, updateChangedFlags(1))
            }
            // captured2 must be a three-argument function, passed on as content, with the two
            // one-argument callbacks following in capture order.
            12 -> {
                val record = captured1 as ServiceRecord
                val content = captured2 as Function3<*, *, *, *>
                val onFirstAction = captured3 as Function1<*, *>
                val onSecondAction = captured4 as Function1<*, *>
                val sScreen = p1 as Composer
                ListingFullDetails(record, content, onFirstAction, onSecondAction, sScreen, updateChangedFlags(1))
            }
            // captured1 must be a UserMaintenanceCar; the edit, back and select callbacks pass
            // through in capture order.
            13 -> {
                val car = captured1 as UserMaintenanceCar
                val onEdit = captured2 as Function1<*, *>
                val onBack = captured3 as Function0<*>
                val onSelect = captured4 as Function1<*, *>
                val sScreen = p1 as Composer
                MaintenanceCarScreen(car, onEdit, onBack, onSelect, sScreen, updateChangedFlags(1))
            }
            // captured4 is a StateSource passed as the screen's event input. The flags constant
            // differs from most other branches but is still fixed, not taken from p2.
            14 -> {
                val checkoutState = captured1 as CheckoutState
                val onFirstAction = captured2 as Function1<*, *>
                val onSecondAction = captured3 as Function1<*, *>
                val events = captured4 as StateSource
                val sScreen = p1 as Composer
                CheckoutScreen(checkoutState, onFirstAction, onSecondAction, events, sScreen, updateChangedFlags(9))
            }
            // Same pattern as body 5 with a PromptAction as the fourth remembered input;
            // ComposeLambda variant 15 becomes the PromptCard click handler.
            15 -> {
                val balloonController = captured3 as BalloonController
                val logger = captured1 as AnalyticsLogger
                val listingActions = captured2 as ListingActions
                val promptAction = captured4 as PromptAction
                val sScreen = p1 as Composer
                val intValue = p2 as Int
                if (sScreen.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val inputsChanged = sScreen.changed(balloonController) or sScreen.changedInstance(logger) or
                        sScreen.changedInstance(listingActions) or sScreen.changed(promptAction)
                    var onClick = sScreen.rememberedValue()
                    if (inputsChanged || onClick === Composer.Empty) {
                        onClick = ComposeLambda(balloonController, logger, listingActions, promptAction, 15)
                        sScreen.updateRememberedValue(onClick)
                    }
                    PromptCard(0, sScreen, onClick as Function0<*>, null)
                } else {
                    sScreen.skipToGroupEnd()
                }
                return Unit
            }
            16 -> {
                val options = captured1 as List<*>
                val selected = captured2 as String
                val onSelect = captured3 as Function1<*, *>
                val modifier = captured4 as ModifierChain
                val sScreen = p1 as Composer
                OptionChips(options, selected, onSelect, modifier, sScreen, updateChangedFlags(1))
            }
            17 -> {
                val uiState = captured1 as ChangeEmailUiState
                val onEvent = captured2 as Function1<*, *>
                val onDismiss = captured3 as Function0<*>
                val email = captured4 as MutableState<*>
                val sScreen = p1 as Composer
                val intValue = p2 as Int
                if (sScreen.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val fullWidth = fillWidth(Modifier.empty)
                    val cancelText = resolveString(R.string.cancel, sScreen)
                    val saveText = resolveString(R.string.save, sScreen)
                    val saveEnabled = !uiState.isLoading && !uiState.currentEmail.equals(email.value as String)
                    val cancelEnabled = !uiState.isLoading && uiState.changeSuccess
                    // The cancel handler is keyed on both callbacks, so a change to either
                    // rebuilds it. The save handler below is keyed only on onEvent, so a new email
                    // MutableState instance alone would not rebuild it.
                    val callbacksChanged = sScreen.changed(onEvent) or sScreen.changed(onDismiss)
                    var onCancel = sScreen.rememberedValue()
                    if (callbacksChanged || onCancel === Composer.Empty) {
                        onCancel = CancelAction(onEvent, onDismiss, 1)
                        sScreen.updateRememberedValue(onCancel)
                    }
                    val cancelAction = onCancel as Function0<*>
                    val eventChanged = sScreen.changed(onEvent)
                    // The two rememberedValue reads take consecutive slots, so the cancel handler
                    // must be read and stored before the save handler; reordering them would hand
                    // each one the other's stored value on the next pass.
                    var onSave = sScreen.rememberedValue()
                    if (eventChanged || onSave === Composer.Empty) {
                        onSave = ValueForwarder(onEvent, email, 0)
                        sScreen.updateRememberedValue(onSave)
                    }
                    // cancelEnabled is passed before saveEnabled, following DialogButtons'
                    // cancel-then-save order for text, action and flag.
                    DialogButtons(fullWidth, cancelText, cancelAction, saveText, onSave as Function0<*>, cancelEnabled, saveEnabled, sScreen, 0, 0)
                } else {
                    sScreen.skipToGroupEnd()
                }
                return Unit
            }
            // Forwards the email state, event source and callbacks to ChangeEmailScreen in capture
            // order.
            18 -> {
                val uiState = captured1 as ChangeEmailUiState
                val events = captured2 as StateSource
                val onEvent = captured3 as Function1<*, *>
                val onBack = captured4 as Function0<*>
                val sScreen = p1 as Composer
                ChangeEmailScreen(uiState, events, onEvent, onBack, sScreen, updateChangedFlags(9))
            }
            // Same skip check and button layout as body 17, but for the name. The cancel handler
            // here is an ActionAdapter over the navigation handler, not a CancelAction over the
            // event and dismiss callbacks.
            19 -> {
                val uiState = captured1 as ChangeNameUiState
                val handler = captured2 as NavActionHandler2
                val onEvent = captured3 as Function1<*, *>
                val name = captured4 as MutableState<*>
                val sScreen = p1 as Composer
                val intValue = p2 as Int
                if (sScreen.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    val fullWidth = fillWidth(Modifier.empty)
                    val cancelText = resolveString(R.string.cancel, sScreen)
                    val saveText = resolveString(R.string.save, sScreen)
                    // Saving needs a changed, valid name of at most 40 characters.
                    val saveEnabled = !uiState.isLoading && !uiState.currentName.equals(name.value as String) &&
                        com.bumptech.glide.b_2.F(name.value as String) && (name.value as String).length <= 40
                    // Cancel depends only on loading, so a 41-character name that differs from the
                    // current one leaves save disabled but cancel enabled.
                    val cancelEnabled = !uiState.isLoading
                    val handlerChanged = sScreen.changed(handler)
                    var onCancel = sScreen.rememberedValue()
                    // Keyed only on the handler, so changes to onEvent or to the name state do not
                    // rebuild the cancel action.
                    if (handlerChanged || onCancel === Composer.Empty) {
                        onCancel = ActionAdapter(handler, 0)
                        sScreen.updateRememberedValue(onCancel)
                    }
                    val cancelAction = onCancel as Function0<*>
                    val eventChanged = sScreen.changed(onEvent)
                    var onSave = sScreen.rememberedValue()
                    if (eventChanged || onSave === Composer.Empty) {
                        // ValueForwarder gets variant 1 and the name state here, where the email
                        // dialog uses variant 0 and the email state.
                        onSave = ValueForwarder(onEvent, name, 1)
                        sScreen.updateRememberedValue(onSave)
                    }
                    DialogButtons(fullWidth, cancelText, cancelAction, saveText, onSave as Function0<*>, cancelEnabled, saveEnabled, sScreen, 0, 0)
                } else {
                    sScreen.skipToGroupEnd()
                }
                return Unit
            }
            // The name and password screens take the same four inputs in the same order; only the
            // UI state type differs.
            20 -> {
                val uiState = captured1 as ChangeNameUiState
                val events = captured2 as StateSource
                val onEvent = captured3 as Function1<*, *>
                val handler = captured4 as NavActionHandler2
                val sScreen = p1 as Composer
                ChangeNameScreen(uiState, events, onEvent, handler, sScreen, updateChangedFlags(1))
            }
            21 -> {
                val uiState = captured1 as ChangePasswordUiState
                val events = captured2 as StateSource
                val onEvent = captured3 as Function1<*, *>
                val handler = captured4 as NavActionHandler2
                val sScreen = p1 as Composer
                ChangePasswordScreen(uiState, events, onEvent, handler, sScreen, updateChangedFlags(1))
            }
            // The three zero-argument click callbacks follow the navigation handler in capture
            // order.
            22 -> {
                val handler = captured1 as NavActionHandler2
                val onFirstClick = captured2 as Function0<*>
                val onSecondClick = captured3 as Function0<*>
                val onThirdClick = captured4 as Function0<*>
                val sScreen = p1 as Composer
                AccountOptionsScreen(handler, onFirstClick, onSecondClick, onThirdClick, sScreen, updateChangedFlags(1))
            }
            // No modifier is captured here, so LatestNewCarsSection always receives
            // Modifier.empty.
            23 -> {
                val newCars = captured1 as LatestNewCarsDomain
                val title = captured2 as String
                val onCarClick = captured3 as Function1<*, *>
                val onViewAll = captured4 as Function0<*>
                val sScreen = p1 as Composer
                val changedFlags = updateChangedFlags(1)
                LatestNewCarsSection(newCars, title, onCarClick, onViewAll, Modifier.empty, sScreen, changedFlags)
            }
            24 -> {
                val newCar = captured1 as LatestNewCarDomain
                val title = captured2 as String
                val onClick = captured3 as Function0<*>
                val modifier = captured4 as ModifierChain
                val sScreen = p1 as Composer
                LatestNewCarItem(newCar, title, onClick, modifier, sScreen, updateChangedFlags(1))
            }
            // Not composable: p1 is a name and p2 a slug. config.baseUrl() is read on each call,
            // so a change in the configured base URL applies to the next navigation without
            // building a new instance; the route joins it with the captured path and the slug.
            25 -> {
                val navigator = captured1 as ListingNavigator
                val config = captured2 as AppConfigurationProvider
                val path = captured3 as String
                val navController = captured4 as NavController
                val name = p1 as String
                val slug = p2 as String
                navigator.navigate(name, buildRoute(config.baseUrl(), path, slug), navController)
            }
            // captured2 must be a PostAdDraftCard; the continue and delete callbacks follow in
            // that order.
            26 -> {
                val modifier = captured1 as ModifierChain
                val draft = captured2 as PostAdDraftCard
                val onContinue = captured3 as Function0<*>
                val onDelete = captured4 as Function0<*>
                val sScreen = p1 as Composer
                DraftAdCard(modifier, draft, onContinue, onDelete, sScreen, updateChangedFlags(1))
            }
            // The two callbacks come first and the listing third, unlike ListingSummary in body
            // 28, which takes the listing first.
            27 -> {
                val onFirstClick = captured1 as Function0<*>
                val onSecondClick = captured2 as Function0<*>
                val listing = captured3 as ListingModel
                val modifier = captured4 as ModifierChain
                val sScreen = p1 as Composer
                ListingActionBar(onFirstClick, onSecondClick, listing, modifier, sScreen, updateChangedFlags(1))
            }
            // captured4 must be a ResultHolder; it is passed after the modifier.
            28 -> {
                val listing = captured1 as ListingModel
                val onClick = captured2 as Function0<*>
                val modifier = captured3 as ModifierChain
                val result = captured4 as ResultHolder
                val sScreen = p1 as Composer
                ListingSummary(listing, onClick, modifier, result, sScreen, updateChangedFlags(1))
            }
            else -> {
                // Under the usual skip check, emits one layout node. Its modifier reports
                // placement through a remembered callback over the captured state. The node
                // composes the captured content first and then the container's content, which
                // receives a remembered reset action for the same state.
                val modifier = captured1 as ModifierChain
                val state = captured2 as MutableState<*>
                val content = captured3 as ContentLambda
                val container = captured4 as StateContainer
                val sScreen = p1 as Composer
                val intValue = p2 as Int
                if (sScreen.shouldExecute((intValue and 3) != 2, intValue and 1)) {
                    // Remembered with no keys, so the first ComposeWrapper is kept for the life of
                    // this group even if a different state object is captured later; the reset
                    // action below works the same way.
                    var onPlaced = sScreen.rememberedValue()
                    if (onPlaced === Composer.Empty) {
                        onPlaced = ComposeWrapper(state, 10)
                        sScreen.updateRememberedValue(onPlaced)
                    }
                    val placedModifier = onLayoutPlaced(modifier, onPlaced as Function1<*, *>)
                    val measurePolicy = boxMeasurePolicy(Alignment.topStart, true)
                    // compoundKeyHash is a Long folded into an Int by Long.hashCode, which XORs
                    // the high and low 32 bits; 0x0000000100000002 becomes 3.
                    val hashCode = java.lang.Long.hashCode(sScreen.compoundKeyHash)
                    val localMap = sScreen.currentCompositionLocalMap()
                    val materialized = materializeModifier(sScreen, placedModifier)
                    val nodeFactory = UiNodeSetters.create
                    // Emits a layout node that holds the content and the container's indicator.
                    sScreen.startReusableNode()
                    // On the first composition the composer is inserting and builds a new node
                    // from the factory; on later passes useNode takes the existing one, so the
                    // setters below must run on both paths.
                    if (sScreen.inserting) {
                        sScreen.createNode(nodeFactory)
                    } else {
                        sScreen.useNode()
                    }
                    // The measure policy, locals, key hash, attach block and modifier are applied
                    // before content runs, so the children compose under a node that is already
                    // set up.
                    updateNode(sScreen, measurePolicy, UiNodeSetters.setMeasurePolicy)
                    updateNode(sScreen, localMap, UiNodeSetters.setLocals)
                    updateNodeHash(sScreen, hashCode, UiNodeSetters.setKeyHash)
                    applyNodeBlock(sScreen, UiNodeSetters.onAttach)
                    updateNode(sScreen, materialized, UiNodeSetters.setModifier)
                    // Content composes before the container's content, so within this node the
                    // container's output comes after it.
                    content.invoke(sScreen, 0)
                    var onReset = sScreen.rememberedValue()
                    if (onReset === Composer.Empty) {
                        onReset = StateResetAction(state, 1)
                        sScreen.updateRememberedValue(onReset)
                    }
                    // The reset action wraps the same captured state that the placement callback
                    // was built over.
                    container.content(onReset as Function0<*>, sScreen, 6)
                    // Closes the node group opened by startReusableNode; without it the composer's
                    // groups would stay unbalanced for the rest of the composition.
                    sScreen.end(true)
                } else {
                    sScreen.skipToGroupEnd()
                }
                return Unit
            }
        }
        // Reached by every branch that does not return early, so all paths end with Unit.
        return Unit
    }
}
