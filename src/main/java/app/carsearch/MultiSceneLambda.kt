/*
 * Implements one two-argument function object whose behaviour is fixed by the integer kind given
 * at construction, so one class serves many callbacks. Each constructor stores up to four captured
 * values and a boolean in first through fourth and flag. invoke casts these back to the types its
 * branch expects. Most branches treat p1 as the Composer and p2 as the changed bits, and forward
 * the captures to one composable; kind 2 instead takes a back-stack entry and a source string and
 * navigates. Every branch returns Unit, and a capture whose runtime type does not match its
 * branch's cast throws ClassCastException.
 */
package app.carsearch

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.SheetState
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.updateChangedFlags
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.brarotia.brarotia_egypt.R
import app.result.Error
import app.result.Loading
import app.result.Result
import app.result.Success
import app.dto.ListingActions
import app.analytics.AnalyticsLogger
import postlisting.presentation.ChangePasswordContent
import app.dispatch2.ObjectSingleton
import app.work.NavigationHelper
import app.navigation.ScreenNavigator
import app.ui.state.ChangePhoneUiState
import app.telvoza.TelvoZaUiState
import app.util.AppUtils
import app.theme.AppUiConfig
import app.theme.AppLocalShapes.LocalAppShapes
import app.ui.systembar.ButtonUtils
import app.search.ui.FeaturedDealers
import app.search.ui.FeaturedShowrooms
import app.ui.StringResources
import app.ui.buttons.ActionButtonsRow
import app.ui.modifier.ClickModifiers
import app.ui.chips.ChipGroup
import app.selection.SelectionOption
import app.selection.SelectionState
import app.profile.EditFieldController
import app.profile.actions.EditActionLambda
import app.common.actions.ToggleActionLambda
import app.seller.SellerReview
import app.seller.ui.OptionChipsList
import app.seller.ui.SelectionCard
import app.seller.ui.SellerReviewContent
import app.listing.DealerButton
import app.listing.ui.ListingActionBar
import app.listing.ui.ListingDetailsContentBlock
import app.home.FavoritesPopulatedContent
import app.home.HomeActiveListingContent
import app.home.HomeEvents

/**
 * Shared body of several composable and navigation callbacks; [kind] selects which body runs.
 */
class MultiSceneLambda : Function2<Any?, Any?, Any?> {
    /**
     * Selects the branch in invoke. Values 0 through 11 each have their own branch; any other
     * value, including the 12 set by the ChipGroup constructor, runs the else branch.
     */
    val kind: Int
    /**
     * The meaning of first through fourth depends on kind: kind 0 stores a Result here, kind 2 a
     * NavHostController, and kind 9 a nullable drawable id.
     */
    val first: Any?
    val second: Any?
    val flag: Boolean
    val third: Any?
    val fourth: Any?

    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, fourth: Function<*>?, changed: Int, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
        this.third = third
        this.fourth = fourth
    }

    /**
     * p1 and p2 mean different things per kind. For every kind except 2 they are a Composer and an
     * Int of changed bits; for kind 2 they are a NavBackStackEntry and a source String.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            0 -> {
                val result = first as Result<*>
                val analytics = second as AnalyticsLogger
                val actions = third as ListingActions
                val onDealerSelected = fourth as Function3<*, *, *, *>
                val composer = p1 as Composer
                val changed = p2 as Int
                // Low two bits of changed equal to 2 report unchanged parameters, letting the
                // composer skip; the lowest bit is passed as the second argument. For example,
                // changed = 2 gives false and may skip, while changed = 3 gives true.
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    Column(Modifier) {
                        if (flag) {
                            // Opens the group that the single endReplaceGroup after the if/else
                            // closes; the else path opens its own group, so that call is balanced
                            // on both paths.
                            composer.startReplaceGroup(-29858550)
                            when (result) {
                                is Success<*> -> {
                                    composer.startReplaceGroup(-29783282)
                                    val data = result.data
                                    // An empty dealer list renders nothing but still opens and
                                    // closes an empty group, so the slot structure stays the same
                                    // shape.
                                    if (!(data as Collection<*>).isEmpty()) {
                                        composer.startReplaceGroup(-29702899)
                                        val list = data as List<*>
                                        // Uses or rather than ||, so every changed check runs and
                                        // records its slot on each composition. The remembered
                                        // callback is rebuilt when any of the three captures
                                        // differs from the previous composition.
                                        val invalid = composer.changedInstance(analytics) or
                                            composer.changedInstance(actions) or
                                            composer.changed(onDealerSelected)
                                        var callback = composer.rememberedValue()
                                        // Composer.Empty marks a slot that was never written, so
                                        // the first composition always creates the callback.
                                        if (invalid || callback === Composer.Empty) {
                                            // Built from the same three values checked above, so
                                            // the remembered callback is replaced whenever any of
                                            // them changes.
                                            callback = FeaturedDealerSelectAction(analytics, actions, onDealerSelected, 1)
                                            composer.updateRememberedValue(callback)
                                        }
                                        FeaturedDealers(list, callback as Function3<*, *, *, *>, null, composer, 0)
                                        // Spacing comes from the AppUiConfig provided through
                                        // LocalAppShapes; a differently typed provided value would
                                        // fail this cast.
                                        ButtonUtils.addSpacer(
                                            Modifier,
                                            (composer.consume(LocalAppShapes) as AppUiConfig).spacing,
                                            composer,
                                            false
                                        )
                                        composer.endReplaceGroup()
                                    } else {
                                        composer.startReplaceGroup(-68047977)
                                        composer.endReplaceGroup()
                                    }
                                    composer.endReplaceGroup()
                                }
                                is Loading -> {
                                    // This group is closed here, after the showroom placeholder
                                    // and spacer.
                                    composer.startReplaceGroup(-28378052)
                                    // While loading, the showroom composable is shown with a null
                                    // first argument, followed by the same spacer as the success
                                    // path.
                                    FeaturedShowrooms(null, composer, 0)
                                    ButtonUtils.addSpacer(
                                        Modifier,
                                        (composer.consume(LocalAppShapes) as AppUiConfig).spacing,
                                        composer,
                                        false
                                    )
                                    composer.endReplaceGroup()
                                }
                                is Error -> {
                                    // An error renders nothing for this section; only an empty
                                    // group is recorded.
                                    composer.startReplaceGroup(-28102059)
                                    composer.endReplaceGroup()
                                }
                                else -> throw ButtonUtils.noMatchingBranch(-970794504, composer, false)
                            }
                        } else {
                            // With flag false the section is hidden entirely; this group uses the
                            // same key as the empty-list case.
                            composer.startReplaceGroup(-68047977)
                        }
                        composer.endReplaceGroup()
                    }
                } else {
                    // Skipping keeps the previous output of this slot; nothing inside the Column
                    // runs.
                    composer.skipToGroupEnd()
                }
            }
            // Forwarder that ignores p2 after the cast and passes updateChangedFlags(1) as the
            // changed argument, with flag first in ChangePasswordContent's parameter list.
            1 -> {
                val selectionState = first as SelectionState
                val onFirstChange = second as Function2<String, String, Unit>
                val onSecondChange = third as Function2<String, String, Unit>
                val onDismiss = fourth as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                ChangePasswordContent(
                    flag, selectionState, onFirstChange, onSecondChange,
                    onDismiss, composer, updateChangedFlags(1)
                )
            }
            // Navigation callback that runs only while NavigationHelper.canNavigate accepts the
            // entry. It records the source through AppUtils.trackSource, then picks a destination
            // from the toggle state.
            2 -> {
                val analytics = second as AnalyticsLogger
                val actions = third as ListingActions
                val navController = first as NavHostController
                val toggleState = fourth as State<Boolean?>
                val entry = p1 as NavBackStackEntry
                val source = p2 as String
                if (NavigationHelper.canNavigate(entry)) {
                    AppUtils.trackSource(actions, source, analytics)
                    // Only a value of exactly true navigates to ObjectSingleton; false and null
                    // both go on to the maintenance screen branch.
                    if (toggleState.value == true) {
                        navController.navigate(ObjectSingleton, null)
                    } else if (NavigationHelper.canNavigate(entry)) {
                        // flag is passed as the third argument of ScreenNavigator.open; the other
                        // arguments are literals fixed for this path.
                        ScreenNavigator.open(navController, false, flag, false, "myMaintenance", null, 21)
                    }
                }
            }
            // Builds a cancel/save button row whose enabled states come from uiState and the
            // current text.
            3 -> {
                val uiState = first as ChangePhoneUiState
                val onEvent = second as Function1<*, *>
                val controller = third as EditFieldController
                val textState: State<String?> = fourth as MutableState<String?>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    val modifier: Modifier = Modifier.fillMaxWidth()
                    val cancelText = StringResources.get(R.string.cancel, composer)
                    val saveText = StringResources.get(R.string.save, composer)
                    // Save is enabled only when not loading, when the text differs from
                    // savedValue, and when saving is not blocked. For example, savedValue "a" with
                    // text "a" disables it, while text "ab" enables it.
                    val saveEnabled = !uiState.isLoading &&
                        !uiState.savedValue.equals(textState.value) &&
                        !uiState.isSaveBlocked
                    val cancelEnabled = !uiState.isLoading
                    // The cancel callback depends only on onEvent and controller, so it is rebuilt
                    // only when one of those changes.
                    val cancelInvalid = composer.changed(onEvent) or composer.changed(controller)
                    var onCancel = composer.rememberedValue()
                    val empty = Composer.Empty
                    if (cancelInvalid || onCancel === empty) {
                        onCancel = EditActionLambda(onEvent, controller, 5)
                        composer.updateRememberedValue(onCancel)
                    }
                    val cancelAction = onCancel as Function0<*>
                    // Read into a local, so the changed check and the captured value are the same
                    // value.
                    val flag = this.flag
                    // The save callback is keyed on flag and onEvent only; textState is captured
                    // as the State object itself, not as its current text.
                    val saveInvalid = composer.changed(flag) or composer.changed(onEvent)
                    // Each rememberedValue call reads the next slot, so the cancel and save
                    // callbacks occupy two consecutive slots, and their order must stay the same
                    // across compositions.
                    var onSave = composer.rememberedValue()
                    if (saveInvalid || onSave === empty) {
                        onSave = ToggleActionLambda(flag, onEvent, textState, 1)
                        composer.updateRememberedValue(onSave)
                    }
                    ActionButtonsRow(
                        modifier, cancelText, cancelAction, saveText, onSave as Function0<*>,
                        cancelEnabled, saveEnabled, composer, 0, 0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwarder that, unlike the others, passes updateChangedFlags(7) as the changed
            // argument to OptionChipsList.
            4 -> {
                val modifier = first as Modifier
                val options = second as ArrayList<String>
                val selected = third as String
                val onSelect = fourth as Function1<String, Unit>
                val composer = p1 as Composer
                p2 as Int
                OptionChipsList(modifier, options, flag, selected, onSelect, composer, updateChangedFlags(7))
            }
            // Kinds 5 through 8 follow one pattern: cast four captures, cast p2 but ignore it, and
            // pass flag in the third position (or first, for kind 8) of the target composable.
            5 -> {
                val modifier = first as Modifier
                val option = second as SelectionOption
                val text = third as String
                val onClick = fourth as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                SelectionCard(modifier, option, flag, text, onClick, composer, updateChangedFlags(1))
            }
            6 -> {
                val modifier = first as Modifier
                val review = second as SellerReview
                val text = third as String
                val onClick = fourth as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                SellerReviewContent(modifier, review, flag, text, onClick, composer, updateChangedFlags(1))
            }
            7 -> {
                val button = first as DealerButton
                val text = second as String
                val onFirstClick = third as Function0<Unit>
                val onSecondClick = fourth as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                ListingDetailsContentBlock(
                    button, text, flag, onFirstClick, onSecondClick,
                    composer, updateChangedFlags(1)
                )
            }
            8 -> {
                val sheetState = first as SheetState
                val onFirstAction = second as Function0<Unit>
                val onSecondAction = third as Function0<Unit>
                val onThirdAction = fourth as Function0<Unit>
                val composer = p1 as Composer
                p2 as Int
                ListingActionBar(
                    flag, sheetState, onFirstAction, onSecondAction, onThirdAction,
                    composer, updateChangedFlags(1)
                )
            }
            // Draws the icon only when flag is true and iconRes is non-null; otherwise an empty
            // group keeps the structure balanced.
            9 -> {
                val iconRes = first as Int?
                val query = second as String
                val onClick = third as Function0<Unit>
                val tint = fourth as ColorFilter?
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.shouldExecute((changed and 3) != 2, changed and 1)) {
                    if (flag && iconRes != null) {
                        composer.startReplaceGroup(-77493351)
                        val painter = AppUtils.loadPainter(iconRes, 0, composer)
                        // hasQuery is handed to ClickModifiers.clickableWhen together with
                        // onClick; query "" gives false and "a" gives true.
                        val hasQuery = query.length > 0
                        Image(
                            painter = painter,
                            contentDescription = "Search Icon",
                            modifier = ClickModifiers.clickableWhen(Modifier, hasQuery, onClick, composer, 6, 6),
                            colorFilter = tint
                        )
                    } else {
                        composer.startReplaceGroup(-80543441)
                    }
                    // Closes whichever group either branch opened above.
                    composer.endReplaceGroup()
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Forwarder for HomeActiveListingContent, with flag as its second argument.
            10 -> {
                val uiState = first as TelvoZaUiState
                val onFirstEvent = second as Function1<*, *>
                val onSecondEvent = third as Function1<*, *>
                val events = fourth as HomeEvents
                val composer = p1 as Composer
                p2 as Int
                HomeActiveListingContent(
                    uiState, flag, onFirstEvent, onSecondEvent, events,
                    composer, updateChangedFlags(1)
                )
            }
            // Forwarder for FavoritesPopulatedContent, with flag placed after the item list.
            11 -> {
                val sheetState = first as SheetState
                val items = second as List<*>
                val onDismiss = third as Function0<Unit>
                val onSelect = fourth as Function1<*, *>
                val composer = p1 as Composer
                p2 as Int
                FavoritesPopulatedContent(
                    sheetState, items, flag, onDismiss, onSelect,
                    composer, updateChangedFlags(1)
                )
            }
            else -> {
                // Reached by kind 12 from the ChipGroup constructor and by any other kind without
                // a branch; captures of other types fail these casts.
                val modifier = first as Modifier
                val text = second as String
                val onSelect = third as Function1<*, *>
                val sheetState = fourth as SheetState
                val composer = p1 as Composer
                p2 as Int
                ChipGroup(modifier, text, onSelect, flag, sheetState, composer, updateChangedFlags(1))
            }
        }
        // Every branch falls through to this return, so callers always receive Unit.
        return Unit
    }

    /**
     * Builds the kind 3 button row. textState is stored in fourth, and invoke reads it there as a
     * State.
     */
    constructor(
        uiState: ChangePhoneUiState,
        onEvent: Function1<*, *>,
        controller: EditFieldController,
        flag: Boolean,
        textState: MutableState<String?>
    ) {
        kind = 3
        this.first = uiState
        second = onEvent
        third = controller
        this.flag = flag
        fourth = textState
    }

    /**
     * Builds kind 10; the changed argument is not stored.
     */
    constructor(
        uiState: TelvoZaUiState,
        flag: Boolean,
        onFirstEvent: Function1<*, *>,
        onSecondEvent: Function1<*, *>,
        events: HomeEvents,
        changed: Int
    ) {
        kind = 10
        this.first = uiState
        this.flag = flag
        second = onFirstEvent
        third = onSecondEvent
        fourth = events
    }

    /**
     * Builds the kind 2 navigation callback. The argument order differs from the storage order:
     * navController is passed third but stored in first.
     */
    constructor(
        analytics: AnalyticsLogger,
        actions: ListingActions,
        navController: NavHostController,
        flag: Boolean,
        toggleState: State<Boolean?>
    ) {
        kind = 2
        second = analytics
        third = actions
        this.first = navController
        this.flag = flag
        fourth = toggleState
    }

    /**
     * Builds kind 12, which invoke handles in its else branch.
     */
    constructor(
        modifier: Modifier,
        text: String,
        onSelect: Function1<*, *>,
        flag: Boolean,
        sheetState: SheetState,
        changed: Int
    ) {
        kind = 12
        this.first = modifier
        second = text
        third = onSelect
        this.flag = flag
        fourth = sheetState
    }

    /**
     * General constructor whose second through fourth captures must be function types or null;
     * kind decides which branch casts them.
     */
    constructor(
        flag: Boolean,
        first: Any?,
        second: Function<*>?,
        third: Function<*>?,
        fourth: Function0<*>?,
        changed: Int,
        kind: Int
    ) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }

    /**
     * Most general form with untyped captures; the caller must supply values that match the casts
     * of the chosen kind.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, third: Any?, fourth: Any?, kind: Int) {
        this.kind = kind
        this.flag = flag
        this.first = first
        this.second = second
        this.third = third
        this.fourth = fourth
    }
}
