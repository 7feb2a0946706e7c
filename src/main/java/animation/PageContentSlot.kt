/*
 * Fills a padded content slot of the sheet screen. It emits one box node, sized from the bottom
 * padding value and given the background color. Inside the box it shows a loading screen, an error
 * with a retry action, or SheetContent, depending on uiState.content. The loading overlay comes
 * last, inside the same node. Callbacks are kept between calls through composer.P and composer.m0.
 * A callback is rebuilt only when the stored value is the sentinel i1.n_2.a, or, for the
 * page-change handler, when the coroutine scope or host is reported changed.
 */
package animation

import app.actions.StateActions
import app.callbacks.StaticActions
import app.errors.ErrorMapper
import app.events.StatePairActions
import app.handlers.PagerActions
import app.telvoza.TelvoZaUiState
import app.result.Error
import app.result.Loading
import app.result.Success
import app.sheet.SheetModel
import app.sheet.SheetScreens
import app.theme.AppPalette
import app.ui.ComposeErrors
import app.ui.error.ErrorContentKt
import app.compose.ListingComponentsKt
import d0.m2_2
import d0.q_2
import d0.x1_2
import d2.g0_2
import f0.u_2
import fv.a0_2
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.Composer
import app.functions.convert.t_2
import androidx.compose.runtime.MutableState

class PageContentSlot(
    val state: TelvoZaUiState, val host: u_2, val expanded: Boolean,
    val scope: a0_2, val onEvent: (Any?) -> Unit, val density: MutableIntState,
    val visibleState: MutableState<Boolean>, val listState: MutableState<Any?>, val gridState: MutableState<Any?>,
    val rowState: MutableState<Any?>, val pendingState: MutableState<Any?>, val pendingTarget: MutableState<Any?>,
) : Function3<x1_2, Composer, Int, Unit> {

    override fun invoke(paddingValues: x1_2, composer: Composer, changed: Int) {
        var dirty = changed
        // When bits 6 are clear, dirty gets 4 or 2 from composer.f(paddingValues).
        if ((dirty and 6) == 0) {
            dirty = dirty or if (composer.f(paddingValues)) 4 else 2
        }
        // The second argument is false only when dirty and 0x13 equals 18, meaning bits 16 and 2
        // are set and bit 1 is clear. In that case the whole body is replaced by composer.V().
        if (composer.S(dirty and 1, (dirty and 0x13) != 18)) {
            val bottomPadding = paddingValues.a()
            val modifier = w1.m_2.b
            // The value from paddingValues.a() is passed as the bottom argument, so only the
            // bottom edge is padded; the color comes from LocalColorScheme.
            val boxModifier = x.n_2.f(
                m2_2.d(d0.e_2.H(modifier, 0.0f, 0.0f, 0.0f, bottomPadding, 7), 1.0f),
                composer.j(AppPalette.LocalColorScheme).background,
                g0_2.b,
            )
            val measurePolicy = q_2.d(w1.c_2.a, false)
            val compositeKeyHash = composer.T.hashCode()
            val localMap = composer.l()
            val materializedModifier = w1.a_2.c(composer, boxModifier)
            // Emits the box node that hosts the sheet content and applies its properties.
            val constructor = x2.g_2.b
            // The node opened here stays open until composer.p(true) at the end. Everything
            // emitted in between, including the overlay, is inside it.
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            // The measure policy, local map, key hash and modifier are each applied to the node
            // through the x2.g_2 targets before any child is emitted.
            t_2.I(composer, measurePolicy, x2.g_2.f)
            t_2.I(composer, localMap, x2.g_2.e)
            t_2.z(composer, compositeKeyHash, x2.g_2.g)
            t_2.E(composer, x2.g_2.h)
            t_2.I(composer, materializedModifier, x2.g_2.d)
            val uiState = state
            val content = uiState.content
            if (content is Loading) {
                composer.b0(625533199)
                SheetScreens.SheetLoading(0, composer)
                composer.p(false)
            } else {
                val empty = i1.n_2.a
                if (content is Error) {
                    composer.b0(625535365)
                    val message = ErrorMapper.toMessage(content.error)
                    // The retry callback is built once and then reused from the composer, because
                    // no input is checked before reusing it.
                    var onRetry = composer.P()
                    if (onRetry === empty) {
                        onRetry = StaticActions(1)
                        composer.m0(onRetry)
                    }
                    // The error content gets the bare modifier, not the padded box modifier.
                    ErrorContentKt.ErrorContent(modifier, message, onRetry as () -> Unit, composer, 390, 0)
                    composer.p(false)
                } else {
                    if (content !is Success<*>) {
                        // Content that is not Loading, Error or Success throws here.
                        throw ComposeErrors.unexpectedState(625532163, composer, false)
                    }
                    composer.b0(-2082967549)
                    // The cast fails with ClassCastException if a Success carries anything other
                    // than a SheetModel.
                    val sheetModel = content.data as SheetModel
                    val status = uiState.status
                    val selection = density
                    val selectedIndex = selection.h()
                    val isVisible = visibleState.value
                    val coroutineScope = scope
                    val scopeChanged = composer.h(coroutineScope)
                    val lazyState = host
                    // Because or does not short-circuit, composer.h and composer.f both run on
                    // every pass.
                    val invalid = scopeChanged or composer.f(lazyState)
                    var onPageChange = composer.P()
                    // The page handler is rebuilt whenever the scope or host changes, because it
                    // captures both.
                    if (invalid || onPageChange === empty) {
                        onPageChange = PagerActions(listState, coroutineScope, selection, lazyState, 23)
                        composer.m0(onPageChange)
                    }
                    var onFirstAction = composer.P()
                    // These three handlers check no inputs, so each is created once for its slot
                    // and then reused. They depend only on the state holders passed to this class.
                    if (onFirstAction === empty) {
                        onFirstAction = StateActions(gridState, 10)
                        composer.m0(onFirstAction)
                    }
                    var onSecondAction = composer.P()
                    if (onSecondAction === empty) {
                        onSecondAction = StateActions(rowState, 11)
                        composer.m0(onSecondAction)
                    }
                    var onPendingAction = composer.P()
                    if (onPendingAction === empty) {
                        onPendingAction = StatePairActions(pendingState, pendingTarget, 6)
                        composer.m0(onPendingAction)
                    }
                    // The current visibility flag and selected index are read just before this
                    // call, so a change in either one reaches SheetContent.
                    SheetScreens.SheetContent(
                        sheetModel, status, lazyState, isVisible, expanded, selectedIndex,
                        onPageChange as (Any?) -> Unit, onEvent, onFirstAction as () -> Unit,
                        onSecondAction as () -> Unit, onPendingAction as (Any?) -> Unit, composer, 905969664,
                    )
                    composer.p(false)
                }
            }
            // The overlay comes after all three branches, so it is emitted whatever state the
            // content is in.
            ListingComponentsKt.LoadingOverlay(visibleState.value, 0L, composer, 0, 2)
            composer.p(true)
        } else {
            // When the check above is false, nothing inside the slot is emitted.
            composer.V()
        }
    }

}
