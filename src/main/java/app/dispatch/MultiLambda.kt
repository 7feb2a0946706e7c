package app.dispatch

import alignment.HorizontalAlign
import android.content.Context
import android.os.Build
import android.os.Bundle
import androidx.lifecycle.LifecycleOwner
import animation.AnimationStep
import app.adcards.AdCard
import app.adevents.OpenListing
import app.adevents.ShowConfirmation
import app.analytics.AnalyticsLogger
import app.auth.navigation.AuthScreenContent
import app.auth.navigation.AuthTransition
import app.auth.navigation.ChooseNewPasswordRoute
import app.auth.navigation.EmailVerificationRoute
import app.auth.navigation.ForgotPasswordRoute
import app.auth.navigation.LinkExpiredRoute
import app.auth.navigation.LoginOptions
import app.auth.navigation.LoginRoute
import app.auth.navigation.ResetPasswordContent
import app.auth.navigation.ResetPasswordRoute
import app.auth.navigation.SignUpContent
import app.auth.navigation.SignUpOptions
import app.auth.navigation.SignUpRoute
import app.callbacks.ClickCallback
import app.mylisting2.ApplyProductConfirmationBottomSheetData
import app.core.NavActionHandler
import app.core.NavigateAction
import app.core.NavigateAnalyticsAction
import app.core.RouteHandler
import app.core.TooltipDismissHandler
import app.events.DismissEvent
import app.events.RefreshEvent
import app.grid.GridItemHandler
import app.home.HomeFavoriteCallback
import app.home.HomeViewModel
import app.items.ItemDetailRoute
import app.items.ItemListRoute
import app.listing.ListingModel
import app.listing.ListingSection
import app.menuactions.MenuClick
import app.mylisting.MyListingAdUiModel
import app.navutil.NavHelpers
import app.navutil.SlideTransition
import app.util2.PhoneValidator
import app.screens.AuthActionContent
import app.screens.RouteContent
import app.search.CarSearchViewModel
import app.search.GridSpanProvider
import app.theme.AppPalette
import app.tracking.EventTracking
import app.user.UserItem
import app.dto.ListingActions
import app.util.Helpers
import composable.ContentFunction
import contextmenu.ActionEntry
import contextmenu.MenuEntry
import contextmenu.MenuModel
import contextmenu.MenuState
import contextmenu.PlatformEntry
import contextmenu.SeparatorEntry
import coroutines.TaskScope
import com.google.android.gms.tasks.Tasks
import androidx.compose.ui.graphics.drawscope.DrawContext
import drawing.DrawingScope
import drawing.FillStyle
import drawnode.NodeDrawScope
import drawscope.DrawContextOps
import drawtransform.DrawTransformImpl
import editing.DeleteCommand
import effects.SavedStateDisposer
import fieldui.FieldAction
import fieldui.ScrollableFieldNode
import fieldui.SizeState
import geometry.SizeValue
import graphics.ColorValue
import graphics.DrawCanvas
import graphics.LayerScope
import graphics.ShadowSpec
import history.LinkedEntry
import imageload.ErrorState
import imageload.ImageState
import imageload.LoadingState
import imagerequest.MissingDataException
import kotlin.jvm.internal.Ref
import kotlin.reflect.typeOf
import lazygrid.GridScope
import lazylist.LazyRowScope
import lifecycleeffects.EffectDisposer
import lifecycleeffects.EventSource
import lifecycleobservers.EventObserver
import listitems.IndexedItemContent
import listitems.ItemContent
import listitems.ItemContentType
import lists.Lists
import material.ActionTarget
import material.BottomSheetController
import material.CollapsingState
import material.MenuIconContent
import material.OutlineDefaults
import material.SheetHideHandler
import material.SheetSettleTask
import androidx.appcompat.view.menu.MenuBuilder
import menubuilder.MenuItem
import motion.MotionSpecs
import navigation.BackStackEntry
import com.google.common.graph.GraphBuilder
import navigation.GraphDestinations
import navigation.HostNavigator
import androidx.navigation.Navigator
import observers.SavedStateObserver
import padding.PaddingSpec
import painting.ImagePainter
import placement.LookaheadContext
import placement.MeasureContext
import androidx.compose.ui.layout.Placeable
import placement.PlacementScope
import platformmenu.PlatformMenuItems
import rounding.Rounding
import saveable.RegistryEntry
import saveable.StateRegistryHolder
import scrolling.ScrollOrientation
import semantics.LabeledAction
import semantics.SemanticsKeys
import semantics.SemanticsReceiver
import serialization.JsonFormats
import shapes.OverlayShapes
import state.EffectScope
import state.FloatHolder
import state.MutableValue
import state.ObservedState
import state.StateValue
import strings.EntryLabel
import text.SelectionRange
import text.StyledRange
import text.TextSpanStyle
import textfield.CommitText
import textfield.FieldValue
import textfield.InputSession
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.foundation.text.KeyCommand
import textinput.KeyInputHandler
import textinput.LegacyFieldState
import textselection.PreparedSelection
import textstyle.NoForeground
import textstyle.TextDecorationSpec
import tooltip.TooltipAnimation
import tooltip.TooltipBuilder
import tooltip.TooltipClickListener
import tooltipstyle.SpanFactory
import tooltipstyle.TooltipColors
import ui.ItemModifier

/**
 * Several callback bodies in one class; [stateIndex] selects which one [invoke] runs.
 */
class MultiLambda(
    val firstCapture: Any?,
    val secondCapture: Any?,
    val thirdCapture: Any?,
    val stateIndex: Int
) : (Any?) -> Any? {

    /**
     * Captures are stored as (navigator, loadingState, entry) so that branch 4 reads the navigator
     * from firstCapture and the back-stack entry from thirdCapture; the argument order here
     * differs from the field order on purpose.
     */
    constructor(entry: BackStackEntry, navigator: Navigator, loadingState: MutableValue) :
        this(navigator, loadingState, entry, 4)

    /**
     * Runs a hardware-keyboard command against the prepared text selection.
     */
    private fun applyEditCommand(focusDirection: Any?): Any? {
        val command = firstCapture as KeyCommand
        val editor = secondCapture as KeyInputHandler
        val justDeleted = thirdCapture as Ref.BooleanRef
        val prepared = focusDirection as PreparedSelection
        var restored: FieldValue? = null
        // Left and right are resolved by text direction: for a non-collapsed selection, left
        // collapses to the visual left edge, which is the minimum offset in LTR and the maximum in
        // RTL.
        when (command.ordinal) {
            0 -> {
                // Clearing the cached horizontal position makes the next vertical move measure
                // from the new cursor instead of an earlier column.
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    if (SelectionRange.isCollapsed(prepared.selection)) {
                        prepared.moveLeft()
                    } else if (prepared.isLtr()) {
                        val start = SelectionRange.min(prepared.selection)
                        prepared.setSelection(start, start)
                    } else {
                        val end = SelectionRange.max(prepared.selection)
                        prepared.setSelection(end, end)
                    }
                }
            }

            1 -> {
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    if (SelectionRange.isCollapsed(prepared.selection)) {
                        prepared.moveRight()
                    } else if (prepared.isLtr()) {
                        val end = SelectionRange.max(prepared.selection)
                        prepared.setSelection(end, end)
                    } else {
                        val start = SelectionRange.min(prepared.selection)
                        prepared.setSelection(start, start)
                    }
                }
            }

            // Word moves follow text direction: the next word lies to the right in LTR and to the
            // left in RTL; a null offset leaves the selection as it is.
            2 -> {
                val cache = prepared.cursorCache
                cache.cachedX = null
                val styled = prepared.styledText
                val text = styled.text
                val sameText = styled.text
                if (text.length > 0) {
                    if (prepared.isLtr()) {
                        cache.cachedX = null
                        if (sameText.length > 0) {
                            val offset = prepared.nextWordOffset()
                            if (offset != null) {
                                val value = offset.toInt()
                                prepared.setSelection(value, value)
                            }
                        }
                    } else {
                        cache.cachedX = null
                        if (sameText.length > 0) {
                            val offset = prepared.previousWordOffset()
                            if (offset != null) {
                                val value = offset.toInt()
                                prepared.setSelection(value, value)
                            }
                        }
                    }
                }
            }

            3 -> {
                val cache = prepared.cursorCache
                cache.cachedX = null
                val styled = prepared.styledText
                val text = styled.text
                val sameText = styled.text
                if (text.length > 0) {
                    if (prepared.isLtr()) {
                        cache.cachedX = null
                        if (sameText.length > 0) {
                            val offset = prepared.previousWordOffset()
                            if (offset != null) {
                                val value = offset.toInt()
                                prepared.setSelection(value, value)
                            }
                        }
                    } else {
                        cache.cachedX = null
                        if (sameText.length > 0) {
                            val offset = prepared.nextWordOffset()
                            if (offset != null) {
                                val value = offset.toInt()
                                prepared.setSelection(value, value)
                            }
                        }
                    }
                }
            }

            4 -> prepared.moveToNextParagraph()

            5 -> prepared.moveToPreviousParagraph()

            6 -> prepared.moveToLineStart()

            7 -> prepared.moveToLineEnd()

            8 -> {
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveToLineStart()
                    } else {
                        prepared.moveToLineEnd()
                    }
                }
            }

            9 -> {
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveToLineEnd()
                    } else {
                        prepared.moveToLineStart()
                    }
                }
            }

            // Line moves need a laid-out text; with no layout yet the key does nothing.
            10 -> if (prepared.styledText.text.length > 0) {
                val layout = prepared.layout
                if (layout != null) {
                    val offset = prepared.lineOffset(layout, -1)
                    prepared.setSelection(offset, offset)
                }
            }

            11 -> if (prepared.styledText.text.length > 0) {
                val layout = prepared.layout
                if (layout != null) {
                    val offset = prepared.lineOffset(layout, 1)
                    prepared.setSelection(offset, offset)
                }
            }

            // These commands are deliberately ignored.
            12, 48 -> {
            }

            13 -> if (prepared.styledText.text.length > 0) {
                val proxy = prepared.layoutProxy
                if (proxy != null) {
                    val offset = prepared.pageOffset(proxy, -1)
                    prepared.setSelection(offset, offset)
                }
            }

            14 -> if (prepared.styledText.text.length > 0) {
                val proxy = prepared.layoutProxy
                if (proxy != null) {
                    val offset = prepared.pageOffset(proxy, 1)
                    prepared.setSelection(offset, offset)
                }
            }

            15 -> {
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    prepared.setSelection(0, 0)
                }
            }

            16 -> {
                prepared.cursorCache.cachedX = null
                val styled = prepared.styledText
                if (styled.text.length > 0) {
                    val length = styled.text.length
                    prepared.setSelection(length, length)
                }
            }

            17 -> editor.selectionManager.copy(false)

            18 -> editor.selectionManager.paste()

            19 -> editor.selectionManager.cut()

            20 -> {
                // Each delete variant asks the selection for edit commands; null means nothing to
                // delete, so no edit is applied.
                val commands = prepared.deleteOr(DeleteCommand(6))
                if (commands != null) {
                    editor.applyCommands(commands)
                }
            }

            21 -> {
                val commands = prepared.deleteOr(DeleteCommand(7))
                if (commands != null) {
                    editor.applyCommands(commands)
                }
            }

            22 -> {
                val commands = prepared.deleteOr(DeleteCommand(8))
                if (commands != null) {
                    editor.applyCommands(commands)
                }
            }

            23 -> {
                val commands = prepared.deleteOr(DeleteCommand(9))
                if (commands != null) {
                    editor.applyCommands(commands)
                }
            }

            24 -> {
                val commands = prepared.deleteOr(DeleteCommand(10))
                if (commands != null) {
                    editor.applyCommands(commands)
                }
            }

            25 -> {
                val commands = prepared.deleteOr(DeleteCommand(11))
                if (commands != null) {
                    editor.applyCommands(commands)
                }
            }

            26 -> {
                prepared.cursorCache.cachedX = null
                val styled = prepared.styledText
                if (styled.text.length > 0) {
                    prepared.setSelection(0, styled.text.length)
                }
            }

            // Shift variants move the cursor as their plain counterparts do, then extend the
            // selection from its anchor to the new position.
            27 -> {
                prepared.moveLeft()
                prepared.extendSelection()
            }

            28 -> {
                prepared.moveRight()
                prepared.extendSelection()
            }

            29 -> {
                if (prepared.styledText.text.length > 0) {
                    val layout = prepared.layout
                    if (layout != null) {
                        val offset = prepared.lineOffset(layout, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.extendSelection()
            }

            30 -> {
                if (prepared.styledText.text.length > 0) {
                    val layout = prepared.layout
                    if (layout != null) {
                        val offset = prepared.lineOffset(layout, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.extendSelection()
            }

            31 -> {
                if (prepared.styledText.text.length > 0) {
                    val proxy = prepared.layoutProxy
                    if (proxy != null) {
                        val offset = prepared.pageOffset(proxy, -1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.extendSelection()
            }

            32 -> {
                if (prepared.styledText.text.length > 0) {
                    val proxy = prepared.layoutProxy
                    if (proxy != null) {
                        val offset = prepared.pageOffset(proxy, 1)
                        prepared.setSelection(offset, offset)
                    }
                }
                prepared.extendSelection()
            }

            33 -> {
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    prepared.setSelection(0, 0)
                }
                prepared.extendSelection()
            }

            34 -> {
                prepared.cursorCache.cachedX = null
                val styled = prepared.styledText
                if (styled.text.length > 0) {
                    val length = styled.text.length
                    prepared.setSelection(length, length)
                }
                prepared.extendSelection()
            }

            35 -> {
                val cache = prepared.cursorCache
                cache.cachedX = null
                val styled = prepared.styledText
                val text = styled.text
                val sameText = styled.text
                if (text.length > 0) {
                    if (prepared.isLtr()) {
                        cache.cachedX = null
                        if (sameText.length > 0) {
                            val offset = prepared.previousWordOffset()
                            if (offset != null) {
                                val value = offset.toInt()
                                prepared.setSelection(value, value)
                            }
                        }
                    } else {
                        cache.cachedX = null
                        if (sameText.length > 0) {
                            val offset = prepared.nextWordOffset()
                            if (offset != null) {
                                val value = offset.toInt()
                                prepared.setSelection(value, value)
                            }
                        }
                    }
                }
                prepared.extendSelection()
            }

            36 -> {
                val cache = prepared.cursorCache
                cache.cachedX = null
                val styled = prepared.styledText
                val text = styled.text
                val sameText = styled.text
                if (text.length > 0) {
                    if (prepared.isLtr()) {
                        cache.cachedX = null
                        if (sameText.length > 0) {
                            val offset = prepared.nextWordOffset()
                            if (offset != null) {
                                val value = offset.toInt()
                                prepared.setSelection(value, value)
                            }
                        }
                    } else {
                        cache.cachedX = null
                        if (sameText.length > 0) {
                            val offset = prepared.previousWordOffset()
                            if (offset != null) {
                                val value = offset.toInt()
                                prepared.setSelection(value, value)
                            }
                        }
                    }
                }
                prepared.extendSelection()
            }

            37 -> {
                prepared.moveToNextParagraph()
                prepared.extendSelection()
            }

            38 -> {
                prepared.moveToPreviousParagraph()
                prepared.extendSelection()
            }

            39 -> {
                prepared.moveToLineStart()
                prepared.extendSelection()
            }

            40 -> {
                prepared.moveToLineEnd()
                prepared.extendSelection()
            }

            41 -> {
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveToLineStart()
                    } else {
                        prepared.moveToLineEnd()
                    }
                }
                prepared.extendSelection()
            }

            42 -> {
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    if (prepared.isLtr()) {
                        prepared.moveToLineEnd()
                    } else {
                        prepared.moveToLineStart()
                    }
                }
                prepared.extendSelection()
            }

            43 -> {
                prepared.cursorCache.cachedX = null
                if (prepared.styledText.text.length > 0) {
                    val packed = prepared.selection
                    // the selection end sits in the low 32 bits
                    val end = (packed and 0xffffffffL).toInt()
                    prepared.setSelection(end, end)
                }
            }

            44 -> {
                if (!editor.singleLine) {
                    editor.applyCommands(Lists.single(CommitText("\n", 1)))
                } else {
                    val controller = editor.state.controller
                    val imeAction = editor.imeAction
                    // In single-line mode Enter runs the IME action instead of inserting a
                    // newline; the action's result is written to the captured flag.
                    justDeleted.element = controller.keyboardActions.runner.run(imeAction)
                }
            }

            45 -> {
                if (!editor.singleLine) {
                    editor.applyCommands(Lists.single(CommitText("\t", 1)))
                } else {
                    // Tab in single-line mode inserts nothing and clears the captured flag.
                    justDeleted.element = false
                }
            }

            46 -> {
                val history = editor.undoManager
                if (history != null) {
                    // The current field value is recorded first, so an unsaved edit becomes the
                    // top of the undo stack and one undo returns to the state before it.
                    history.record(FieldValue.copy(prepared.originalValue, prepared.styledText, prepared.selection, 4))
                }
                val undoHistory = editor.undoManager
                if (undoHistory != null) {
                    val top = undoHistory.undoStack
                    if (top != null) {
                        // Undo needs an entry below the top; with a single entry the stack is left
                        // untouched and nothing is restored.
                        val previous = top.next as LinkedEntry?
                        if (previous != null) {
                            undoHistory.undoStack = previous
                            // The popped entry's text length is subtracted so storedChars keeps
                            // matching the characters held on the undo stack; redo adds the same
                            // amount back when it pushes an entry.
                            undoHistory.storedChars -= (top.value as FieldValue).annotated.text.length
                            val current = top.value as FieldValue
                            val redoTop = undoHistory.redoStack
                            undoHistory.redoStack = LinkedEntry(12, redoTop, current)
                            restored = previous.value as FieldValue
                        }
                    }
                    // onValueChange fires only when an entry was actually popped, so an empty or
                    // single-entry history produces no change event.
                    if (restored != null) {
                        editor.onValueChange.invoke(restored)
                    }
                }
            }

            47 -> {
                val history = editor.undoManager
                if (history != null) {
                    val top = history.redoStack
                    if (top != null) {
                        // The popped redo entry is pushed onto the undo stack, keeping undo and
                        // redo symmetric.
                        history.redoStack = top.next as LinkedEntry?
                        val current = top.value as FieldValue
                        val undoTop = history.undoStack
                        history.undoStack = LinkedEntry(12, undoTop, current)
                        val stored = history.storedChars
                        history.storedChars = current.annotated.text.length + stored
                        restored = top.value as FieldValue
                    }
                    if (restored != null) {
                        editor.onValueChange.invoke(restored)
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        return Unit
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? {
        return when (stateIndex) {
            0 -> {
                val viewModel = firstCapture as CarSearchViewModel
                val navigateAction = secondCapture as NavigateAnalyticsAction
                val navBackStackEntry = thirdCapture as BackStackEntry
                val listing = p1 as ListingModel
                val favorites = viewModel.favoriteRepository
                val analytics = viewModel.analytics
                val userManager = viewModel.userManager
                // The event is logged before the login check, so guests' taps are counted too.
                EventTracking.logFavorite(listing, userManager, "searchresults", null, analytics)
                if (userManager.isReady()) {
                    // Logged-in users toggle the favorite directly; guests have the listing
                    // remembered and are sent to login, presumably to complete the favorite
                    // afterwards.
                    favorites.toggle(listing, SearchFavoriteCallback(viewModel, 15), SearchFavoriteCallback(viewModel, 16))
                } else {
                    favorites.selectedItem = listing
                    navigateAction.invoke(navBackStackEntry)
                }
                Unit
            }

            1 -> {
                val section = firstCapture as ListingSection
                val modifier = secondCapture as ItemModifier
                val itemClick = thirdCapture as (Any?, Any?, Any?) -> Any?
                val scope = p1 as LazyRowScope
                val items = section.items
                val size = items.size
                val contentType = ItemContentType(1, items)
                val content = ItemContent(items, modifier, itemClick, 0)
                scope.items(size, null, contentType, ContentFunction(content, true, 802480018))
                Unit
            }

            2 -> {
                val selected = secondCapture as ArrayList<*>
                val onItemClick = thirdCapture as (Any?) -> Any?
                val scope = p1 as LazyRowScope
                val listings = firstCapture as List<*>
                val size = listings.size
                val contentType = ItemContentType(3, listings)
                val content = IndexedItemContent(1, selected, listings, onItemClick)
                scope.items(size, null, contentType, ContentFunction(content, true, 802480018))
                Unit
            }

            3 -> {
                val navigator = firstCapture as Navigator
                val authActions = secondCapture as NavActionHandler
                val signUpActions = thirdCapture as NavActionHandler
                val builder = p1 as GraphBuilder
                val loginOptionsType = typeOf<LoginOptions>()
                val json = JsonFormats.standard
                val loginOptionsNavType = JsonNavType(json, 9, false)
                val signUpOptionsType = typeOf<SignUpOptions>()
                val signUpOptionsNavType = JsonNavType(json, 10, false)
                val loginTypes = mapOf(
                    Pair(loginOptionsType, loginOptionsNavType),
                    Pair(signUpOptionsType, signUpOptionsNavType)
                )
                val loginContent = ContentFunction(AuthScreenContent(navigator, authActions, 0), true, 2090641341)
                val motion = MotionSpecs.standard
                val loginEnter = RouteTransition(motion, 22)
                val loginExit = AuthTransition(motion, 2)
                val loginPopEnter = AuthTransition(motion, 3)
                val loginPopExit = AuthTransition(motion, 4)
                val noDeepLinks = emptyList<Any>()
                GraphDestinations.composable(
                    builder, LoginRoute::class, loginTypes, noDeepLinks,
                    loginEnter, loginExit, loginPopEnter, loginPopExit, loginContent
                )

                val signUpTypes = mapOf(Pair(typeOf<SignUpOptions>(), JsonNavType(json, 11, false)))
                val signUpContent = ContentFunction(SignUpContent(navigator, authActions, signUpActions, 0), true, -1856797466)
                val signUpEnter = AuthTransition(motion, 5)
                val signUpExit = AuthTransition(motion, 6)
                val signUpPopEnter = AuthTransition(motion, 7)
                val signUpPopExit = AuthTransition(motion, 8)
                GraphDestinations.composable(
                    builder, SignUpRoute::class, signUpTypes, noDeepLinks,
                    signUpEnter, signUpExit, signUpPopEnter, signUpPopExit, signUpContent
                )

                val resetContent = ContentFunction(ResetPasswordContent(navigator, 0), true, 166702085)
                val resetEnter = AuthTransition(motion, 9)
                val resetExit = RouteTransition(motion, 12)
                val resetPopEnter = RouteTransition(motion, 13)
                val resetPopExit = RouteTransition(motion, 14)
                val noTypes = emptyMap<Any, Any>()
                GraphDestinations.composable(
                    builder, ResetPasswordRoute::class, noTypes, noDeepLinks,
                    resetEnter, resetExit, resetPopEnter, resetPopExit, resetContent
                )

                val newPasswordContent = ContentFunction(AuthScreenContent(navigator, authActions, 1), true, -2104765660)
                val newPasswordEnter = RouteTransition(motion, 15)
                val newPasswordExit = RouteTransition(motion, 16)
                val newPasswordPopEnter = RouteTransition(motion, 17)
                val newPasswordPopExit = RouteTransition(motion, 18)
                GraphDestinations.composable(
                    builder, ChooseNewPasswordRoute::class, noTypes, noDeepLinks,
                    newPasswordEnter, newPasswordExit, newPasswordPopEnter, newPasswordPopExit, newPasswordContent
                )

                val verificationContent = ContentFunction(AuthScreenContent(navigator, authActions, 2), true, -81266109)
                val verificationEnter = RouteTransition(motion, 19)
                val verificationExit = RouteTransition(motion, 20)
                val verificationPopEnter = RouteTransition(motion, 21)
                val verificationPopExit = RouteTransition(motion, 23)
                GraphDestinations.composable(
                    builder, EmailVerificationRoute::class, noTypes, noDeepLinks,
                    verificationEnter, verificationExit, verificationPopEnter, verificationPopExit, verificationContent
                )

                val forgotContent = ContentFunction(AuthScreenContent(navigator, authActions, 3), true, 1942233442)
                val forgotEnter = RouteTransition(motion, 24)
                val forgotExit = RouteTransition(motion, 25)
                val forgotPopEnter = RouteTransition(motion, 26)
                val forgotPopExit = RouteTransition(motion, 27)
                GraphDestinations.composable(
                    builder, ForgotPasswordRoute::class, noTypes, noDeepLinks,
                    forgotEnter, forgotExit, forgotPopEnter, forgotPopExit, forgotContent
                )

                val expiredContent = ContentFunction(AuthActionContent(authActions, 3), true, -329234303)
                val expiredEnter = RouteTransition(motion, 28)
                val expiredExit = RouteTransition(motion, 29)
                val expiredPopEnter = AuthTransition(motion, 0)
                val expiredPopExit = AuthTransition(motion, 1)
                GraphDestinations.composable(
                    builder, LinkExpiredRoute::class, noTypes, noDeepLinks,
                    expiredEnter, expiredExit, expiredPopEnter, expiredPopExit, expiredContent
                )
                Unit
            }

            4 -> {
                val navBackStackEntry = thirdCapture as BackStackEntry
                val navigator = firstCapture as Navigator
                val loadingState = secondCapture as MutableValue
                p1 as Throwable?
                loadingState.setValue(false)
                // Navigation happens only if this entry is still resumed, so a late error callback
                // cannot push a screen from a screen already left.
                if (Helpers.isResumed(navBackStackEntry)) {
                    Navigator.navigate(navigator, ChooseNewPasswordRoute, 6)
                }
                Unit
            }

            5 -> {
                val onTooltipClick = firstCapture as () -> Any?
                val analytics = secondCapture as AnalyticsLogger
                val userManager = thirdCapture as ListingActions
                val builder = p1 as TooltipBuilder
                builder.applyArrowStyle()
                val animation = TooltipAnimation.FADE
                builder.applyAnimation()
                TooltipColors.setBackground(builder, AppPalette.brand)
                TooltipColors.setText(builder, ColorValue.lightColor)
                TooltipColors.setOverlay(builder, ColorValue.withAlpha(AppPalette.scrim, 0.7F))
                builder.applyCornerRadius()
                builder.overlayShape = OverlayShapes.defaultShape
                builder.dismissOnOutsideClick = true
                val clickCallback = ClickCallback(6, onTooltipClick)
                builder.clickListener = TooltipClickListener(clickCallback)
                builder.setOnDismiss(TooltipDismissHandler(analytics, userManager, 0))
                Unit
            }

            6 -> {
                val analytics = firstCapture as AnalyticsLogger
                val userManager = secondCapture as ListingActions
                val hostNavigator = thirdCapture as HostNavigator
                val navBackStackEntry = p1 as BackStackEntry
                if (Helpers.isResumed(navBackStackEntry)) {
                    EventTracking.logLoginPrompt(analytics, "banner", userManager, 12)
                    NavHelpers.popBack(hostNavigator, null, true)
                }
                Unit
            }

            7 -> {
                val lastValue = firstCapture as Ref.FloatRef
                val collapsingState = secondCapture as CollapsingState
                val lastVelocity = thirdCapture as Ref.FloatRef
                val step = p1 as AnimationStep
                // The animation yields absolute values; the delta since the last frame is what
                // gets applied to the offset.
                val delta = (step.valueState.getValue() as Number).toFloat() - lastValue.element
                val before = collapsingState.offsetState.floatValue()
                collapsingState.updateOffset(before + delta)
                // consumed can be smaller than delta when the offset is clamped at a bound.
                val consumed = Math.abs(before - collapsingState.offsetState.floatValue())
                lastValue.element = (step.valueState.getValue() as Number).toFloat()
                lastVelocity.element = (step.animation.velocityConverter.invoke(step.velocityVector) as Number).toFloat()
                // stop once the state no longer absorbs the animated change
                if (Math.abs(delta - consumed) > 0.5F) {
                    step.cancel()
                }
                Unit
            }

            8 -> {
                val scope = firstCapture as TaskScope
                val sheetState = secondCapture as BottomSheetController
                val onDismiss = thirdCapture as () -> Any?
                val velocity = p1 as Float
                // Settling runs in the scope; the hide handler runs on completion, so onDismiss
                // follows the sheet settling.
                Tasks.launch(scope, null, null, SheetSettleTask(sheetState, velocity, null, 0), 3)
                    .onCompletion(SheetHideHandler(sheetState, onDismiss, 1))
                Unit
            }

            9 -> {
                val labelSize = firstCapture as SizeState
                val padding = secondCapture as PaddingSpec
                val alignment = thirdCapture as HorizontalAlign
                val scope = p1 as NodeDrawScope
                val packedSize = (labelSize.get() as SizeValue).packed
                // The high 32 bits of a packed size hold the width as float bits, the low 32 bits
                // the height.
                val labelWidth = Float.fromBits((packedSize shr 32).toInt())
                // An unmeasured or zero-width label draws the outline without a gap.
                if (labelWidth > 0.0F) {
                    // cut a gap out of the outline where the label sits
                    val gap = scope.toPx(OutlineDefaults.borderGap)
                    val canvasScope = scope.canvasScope
                    val startPadding = scope.toPx(padding.start(scope.getLayoutDirection()))
                    val endPadding = scope.toPx(padding.end(scope.getLayoutDirection()))
                    // The label is aligned within the width between the start and end paddings,
                    // then shifted by the start padding into canvas coordinates.
                    val labelLeft = alignment.align(
                        Rounding.round(labelWidth),
                        Rounding.round(Float.fromBits((canvasScope.size() shr 32).toInt()) - startPadding - endPadding),
                        scope.getLayoutDirection()
                    ) + startPadding
                    val divisor = 2f
                    val halfWidth = labelWidth / divisor
                    val labelCenter = labelLeft + halfWidth
                    // Example: label left 16, width 40, gap 4 gives a clip from 12 to 60, limited
                    // to 0 and the canvas width.
                    val rawLeft = labelCenter - halfWidth - gap
                    val clipLeft = if (rawLeft < 0.0F) 0.0F else rawLeft
                    val rawRight = labelCenter + halfWidth + gap
                    val canvasWidth = Float.fromBits((canvasScope.size() shr 32).toInt())
                    val clipRight = if (rawRight > canvasWidth) canvasWidth else rawRight
                    val labelHeight = Float.fromBits((packedSize and 0xffffffffL).toInt())
                    // The clip band is centred on y = 0, where the top edge of the outline is
                    // drawn, and spans the label height.
                    val clipTop = -labelHeight / divisor
                    val clipBottom = labelHeight / divisor
                    val drawContext = canvasScope.drawContext
                    val previousSize = drawContext.size()
                    // The clip is undone in finally so a failure while drawing content cannot
                    // leave the canvas clipped for later drawing.
                    drawContext.canvas().save()
                    try {
                        ((drawContext.transform as DrawTransformImpl).drawContext as DrawContext).canvas()
                            .clipRect(clipLeft, clipTop, clipRight, clipBottom, 0)
                        scope.drawContent()
                    } finally {
                        DrawContextOps.restore(drawContext, previousSize)
                    }
                } else {
                    scope.drawContent()
                }
                Unit
            }

            10 -> {
                val label = firstCapture as String
                val scope = secondCapture as TaskScope
                val target = thirdCapture as ActionTarget
                val receiver = p1 as SemanticsReceiver
                val action = FieldAction(0, scope, target)
                receiver.set(SemanticsKeys.clickAction, LabeledAction(label, action))
                Unit
            }

            11 -> {
                val context: MeasureContext = firstCapture as LookaheadContext
                val node = secondCapture as ScrollableFieldNode
                val placeable = thirdCapture as Placeable
                val placementScope = p1 as PlacementScope
                // During lookahead the target scroll offset is used so that the layout settles
                // where the scroll will end.
                val offset: Float = if (context.isLookingAhead()) {
                    node.scrollState.offsetTransform().apply((node.scrollState.offsetValue as StateValue).getValue())
                } else {
                    node.scrollState.offset()
                }
                val orientation = node.orientation
                // The child moves only along the scroll axis; the other coordinate stays 0.
                val x = if (orientation == ScrollOrientation.Horizontal) offset else 0.0F
                val y = if (orientation != ScrollOrientation.Vertical) 0.0F else offset
                // The layer flag is set only for this single place call and reset right after it.
                placementScope.placingWithLayer = true
                placementScope.place(placeable, Rounding.round(x), Rounding.round(y), 0.0F)
                placementScope.placingWithLayer = false
                Unit
            }

            12 -> {
                val onAction = firstCapture as (Any?) -> Any?
                val adBanner = secondCapture as MyListingAdUiModel
                val sheetState = thirdCapture as MutableValue
                p1 as Throwable?
                sheetState.setValue(null)
                val product = adBanner.product
                onAction.invoke(
                    ShowConfirmation(
                        ApplyProductConfirmationBottomSheetData(
                            adBanner.adId,
                            product.id,
                            product.name,
                            adBanner.price - adBanner.discount,
                            product.duration,
                            product.type,
                            adBanner.currency
                        )
                    )
                )
                Unit
            }

            13 -> {
                val onAction = firstCapture as (Any?) -> Any?
                val adCard = secondCapture as AdCard
                val dialogVisible = thirdCapture as MutableValue
                p1 as Throwable?
                dialogVisible.setValue(false)
                onAction.invoke(OpenListing(adCard.ad))
                Unit
            }

            14 -> {
                val context = firstCapture as Context
                val adCard = secondCapture as AdCard
                val dialogVisible = thirdCapture as MutableValue
                p1 as Throwable?
                dialogVisible.setValue(false)
                Helpers.openLink(context, adCard.ad.link)
                Unit
            }

            15 -> {
                val owner = firstCapture as LifecycleOwner
                val bundle = secondCapture as Bundle
                val contentState = thirdCapture as MutableValue
                p1 as EffectScope
                val observer = SavedStateObserver(2, bundle, contentState)
                owner.lifecycle.addObserver(observer)
                // The disposer receives the observer and bundle so the observer can be removed
                // when the effect leaves.
                SavedStateDisposer(bundle, owner, observer, contentState, 0)
            }

            16 -> {
                val fieldState = firstCapture as LegacyFieldState
                val value = secondCapture as FieldValue
                val offsetMapping = thirdCapture as OffsetMapping
                val drawScope = p1 as DrawingScope
                val proxy = fieldState.layoutProxy()
                if (proxy != null) {
                    val canvas = drawScope.drawContext().canvas()
                    val selectionRange = (fieldState.selectionHighlight.getValue() as SelectionRange).packed
                    val deletionRange = (fieldState.deletionHighlight.getValue() as SelectionRange).packed
                    val layout = proxy.layout
                    val paragraphs = layout.paragraphs
                    val input = layout.input
                    val paint = fieldState.highlightPaint
                    val highlightColor = fieldState.highlightColor
                    // highlight first, then paint the text on top
                    if (!SelectionRange.isCollapsed(selectionRange)) {
                        paint.setColor(highlightColor)
                        val start = offsetMapping.toTransformed(SelectionRange.min(selectionRange))
                        val end = offsetMapping.toTransformed(SelectionRange.max(selectionRange))
                        // Offsets go through the offset mapping because the layout holds
                        // transformed text; an empty mapped range draws nothing.
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!SelectionRange.isCollapsed(deletionRange)) {
                        val styleColor = input.style.color()
                        var color: ColorValue? = ColorValue(styleColor)
                        // 16 is treated as the unspecified text color, so the default color is
                        // used as the base.
                        if (styleColor == 16L) {
                            color = null
                        }
                        val base = if (color != null) color.packed else ColorValue.defaultColor
                        // The deletion preview uses the text color at a fifth of its alpha.
                        paint.setColor(ColorValue.withAlpha(base, ColorValue.alphaOf(base) * 0.2F))
                        val start = offsetMapping.toTransformed(SelectionRange.min(deletionRange))
                        val end = offsetMapping.toTransformed(SelectionRange.max(deletionRange))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    } else if (!SelectionRange.isCollapsed(value.selection)) {
                        paint.setColor(highlightColor)
                        val selection = value.selection
                        val start = offsetMapping.toTransformed(SelectionRange.min(selection))
                        val end = offsetMapping.toTransformed(SelectionRange.max(selection))
                        if (start != end) {
                            canvas.drawPath(layout.pathForRange(start, end), paint)
                        }
                    }
                    // Text is clipped to the layout size only when it overflows and the overflow
                    // mode is not 3.
                    val clip = layout.hasOverflow() && input.overflow != 3
                    if (clip) {
                        val size = layout.size
                        val bounds = Helpers.rectOf(
                            0L,
                            ((size shr 32).toInt().toFloat().toRawBits().toLong() shl 32)
                                or (0xffffffffL and (size and 0xffffffffL).toInt().toFloat().toRawBits().toLong())
                        )
                        canvas.save()
                        DrawCanvas.clipToRect(canvas, bounds)
                    }
                    val spanStyle = input.style.spanStyle
                    val decoration = spanStyle.decoration
                    val foreground = spanStyle.foreground
                    val textDecoration = decoration ?: TextDecorationSpec.none
                    val shadowSpec = spanStyle.shadow
                    val shadow = shadowSpec ?: ShadowSpec.none
                    val styleSpec = spanStyle.drawStyle
                    val drawStyle = styleSpec ?: FillStyle.fill
                    // The restore in finally pairs with the save taken only when clipping.
                    try {
                        val brush = foreground.brush()
                        val unspecified = NoForeground.instance
                        // A brush foreground paints with the brush at the style's alpha; otherwise
                        // a solid color is used.
                        if (brush != null) {
                            paragraphs.paintWithBrush(
                                canvas, brush,
                                if (foreground !== unspecified) foreground.alpha() else 1.0F,
                                shadow, textDecoration, drawStyle
                            )
                        } else {
                            paragraphs.paintWithColor(
                                canvas,
                                if (foreground !== unspecified) foreground.color() else ColorValue.defaultColor,
                                shadow, textDecoration, drawStyle
                            )
                        }
                    } finally {
                        if (clip) {
                            canvas.restore()
                        }
                    }
                }
                Unit
            }

            17 -> {
                val previousMatched = firstCapture as Ref.BooleanRef
                val target = secondCapture as StyledRange
                val replacementStyle = thirdCapture as TextSpanStyle?
                val range = p1 as StyledRange
                val result: StyledRange
                if (previousMatched.element) {
                    val item = range.item
                    val end = range.end
                    val start = range.start
                    // Only a TextSpanStyle range with exactly the target's start and end is
                    // swapped; a null replacement becomes a default TextSpanStyle rather than
                    // removing the range.
                    result = if (item is TextSpanStyle && start == target.start && end == target.end) {
                        StyledRange(replacementStyle ?: TextSpanStyle(), start, end)
                    } else {
                        range
                    }
                } else {
                    result = range
                }
                // Recorded after the result is chosen, so a range is replaced only when the range
                // just before it equalled target; the first range is never replaced.
                previousMatched.element = target.equals(range)
                result
            }

            18 -> {
                val processor = firstCapture as LinkedEntry
                val onValueChange = secondCapture as (Any?) -> Any?
                val sessionRef = thirdCapture as Ref.ObjectRef<*>
                val commands = p1 as List<*>
                val session = sessionRef.element as InputSession?
                val newValue = processor.applyCommands(commands)
                if (session != null) {
                    session.update(null, newValue)
                }
                onValueChange.invoke(newValue)
                Unit
            }

            19 -> applyEditCommand(p1)

            20 -> {
                val owner = firstCapture as LifecycleOwner
                val source = secondCapture as EventSource
                val onEvent = thirdCapture as (Any?) -> Any?
                p1 as EffectScope
                val observerRef = Ref.ObjectRef<Any?>()
                val observer = EventObserver(source, observerRef, onEvent, 1)
                owner.lifecycle.addObserver(observer)
                // The returned disposer is expected to remove the observer when the effect leaves.
                EffectDisposer(owner, observer, observerRef, 0)
            }

            21 -> {
                val hostNavigator = firstCapture as HostNavigator
                val listHandler = secondCapture as RouteHandler
                val detailHandler = thirdCapture as RouteHandler
                val builder = p1 as GraphBuilder
                val itemsType = typeOf<List<UserItem>>()
                val json = JsonFormats.standard
                val itemsNavType = JsonNavType(json, 29, false)
                val typeMap = mapOf(Pair(itemsType, itemsNavType))
                val listContent = ContentFunction(RouteContent(2, hostNavigator, listHandler), true, -1260005543)
                val motion = MotionSpecs.standard
                val listEnter = SlideTransition(motion, 2)
                val listExit = SlideTransition(motion, 3)
                val listPopEnter = SlideTransition(motion, 4)
                val listPopExit = SlideTransition(motion, 5)
                val noDeepLinks = emptyList<Any>()
                GraphDestinations.composable(
                    builder, ItemListRoute::class, typeMap, noDeepLinks,
                    listEnter, listExit, listPopEnter, listPopExit, listContent
                )
                val detailContent = ContentFunction(RouteContent(3, hostNavigator, detailHandler), true, 762790530)
                val detailEnter = SlideTransition(motion, 6)
                val detailExit = SlideTransition(motion, 7)
                val detailPopEnter = SlideTransition(motion, 8)
                val detailPopExit = SlideTransition(motion, 9)
                GraphDestinations.composable(
                    builder, ItemDetailRoute::class, emptyMap<Any, Any>(), noDeepLinks,
                    detailEnter, detailExit, detailPopEnter, detailPopExit, detailContent
                )
                Unit
            }

            22 -> {
                val items = firstCapture as List<*>
                val itemHandler = secondCapture as GridItemHandler
                val itemContent = thirdCapture as ContentFunction
                val scope = p1 as GridScope
                val spanFactory = SpanFactory(1)
                val size = items.size
                val span = GridSpanProvider(9, spanFactory, items)
                val contentType = ItemContentType(27, items)
                val content = ItemContent(items, itemHandler, itemContent, 2)
                scope.items(size, span, null, contentType, ContentFunction(content, true, -1942245546))
                Unit
            }

            23 -> {
                val onEvent = firstCapture as (Any?) -> Any?
                val onResult = secondCapture as (Any?) -> Any?
                val loadingState = thirdCapture as MutableValue
                p1 as Throwable?
                loadingState.setValue(false)
                onEvent.invoke(DismissEvent.instance)
                onResult.invoke(RefreshEvent.instance)
                Unit
            }

            24 -> {
                val menu = firstCapture as MenuModel
                val context = secondCapture as Context
                val menuState = thirdCapture as MenuState
                val builder = p1 as MenuBuilder
                val entries = menu.entries
                val size = (entries as Collection<*>).size
                for (index in 0 until size) {
                    val entry = (entries as List<*>)[index] as MenuEntry
                    if (entry is ActionEntry) {
                        val label = EntryLabel(entry, 22)
                        val icon: ContentFunction? = if (entry.iconRes == 0) {
                            null
                        } else {
                            ContentFunction(MenuIconContent(entry, 2), true, -1930700965)
                        }
                        // Icons are created only for entries with a non-zero icon resource.
                        MenuBuilder.addItem(builder, label, icon, MenuClick(16, entry, menuState), 6)
                    } else if (entry is PlatformEntry) {
                        // Platform entries are added only on API level 28 and above and are
                        // skipped on older devices.
                        if (Build.VERSION.SDK_INT >= 28) {
                            PlatformMenuItems.add(builder, context, entry)
                        }
                    } else if (entry is SeparatorEntry) {
                        builder.items.add(MenuItem.separator)
                    }
                }
                Unit
            }

            25 -> {
                val scaleState = firstCapture as ObservedState
                val offsetX = secondCapture as FloatHolder
                val offsetY = thirdCapture as FloatHolder
                val layer = p1 as LayerScope
                // Scale is clamped to the 0.5 to 3.0 range; a value of 5 draws at 3.
                layer.setScaleX(Math.max(0.5F, Math.min(3.0F, (scaleState.getValue() as Number).toFloat())))
                layer.setScaleY(Math.max(0.5F, Math.min(3.0F, (scaleState.getValue() as Number).toFloat())))
                layer.setTranslationX(offsetX.floatValue())
                layer.setTranslationY(offsetY.floatValue())
                Unit
            }

            26 -> {
                val viewModel = firstCapture as HomeViewModel
                val navigateAction = secondCapture as NavigateAction
                val navBackStackEntry = thirdCapture as BackStackEntry
                val listing = p1 as ListingModel
                val favorites = viewModel.favoriteRepository
                val analytics = viewModel.analytics
                val userManager = viewModel.userManager
                EventTracking.logFavorite(listing, userManager, "home", "explore_used_cars", analytics)
                if (userManager.isReady()) {
                    favorites.toggle(listing, HomeFavoriteCallback(viewModel, 0), HomeFavoriteCallback(viewModel, 1))
                } else {
                    favorites.selectedItem = listing
                    navigateAction.invoke(navBackStackEntry)
                }
                Unit
            }

            27 -> {
                val region = firstCapture as String
                val validState = secondCapture as MutableValue
                val phoneState = thirdCapture as MutableValue
                var normalized = p1 as String
                // A plus sign is prefixed to non-empty input that lacks one; empty input stays
                // empty.
                if (normalized.length > 0 && !normalized.startsWith("+")) {
                    normalized = "+" + normalized
                }
                // Validity is computed from the normalized number, and that same normalized text
                // is stored.
                validState.setValue(PhoneValidator.validate(normalized, region))
                phoneState.setValue(normalized)
                Unit
            }

            28 -> {
                val holder = firstCapture as StateRegistryHolder
                val entry = thirdCapture as RegistryEntry
                p1 as EffectScope
                val registries = holder.registries
                // A key may be registered only once at a time; a duplicate throws instead of
                // overwriting an existing entry.
                if (registries.containsKey(secondCapture)) {
                    val message = "Key " + secondCapture + " was used multiple times "
                    throw IllegalArgumentException(message.toString())
                }
                // Pending saved state for the key is dropped once the live entry registers.
                holder.savedStates.remove(secondCapture)
                registries.set(secondCapture, entry)
                EffectDisposer(holder, secondCapture, entry, 1)
            }

            else -> {
                val loadingPainter = firstCapture as ImagePainter?
                val missingDataPainter = secondCapture as ImagePainter?
                val errorPainter = thirdCapture as ImagePainter?
                var state = p1 as ImageState
                // Each state gets its painter only if that painter was supplied; otherwise the
                // state passes through unchanged.
                if (state is LoadingState) {
                    state = if (loadingPainter != null) LoadingState(loadingPainter) else state
                } else if (state is ErrorState) {
                    val errorState = state
                    val result = errorState.result
                    // A missing-data failure uses its own painter and does not fall back to the
                    // general error painter.
                    if (result.error is MissingDataException) {
                        if (missingDataPainter != null) {
                            state = ErrorState(missingDataPainter, result)
                        }
                    } else if (errorPainter != null) {
                        state = ErrorState(errorPainter, result)
                    }
                }
                state
            }
        }
    }
}
