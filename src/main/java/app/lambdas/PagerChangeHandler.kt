/*
 * Turns a drag position on a page indicator into a target page and starts a scroll when that page
 * differs from the current one. For every other case value, it calls one composable with the four
 * stored arguments, the composer and recomputed flags. The primary constructor stores everything,
 * while the three secondary constructors fix caseIndex at 0, 12 and 6 and place their arguments
 * into the shared slots. In case 0 the page math reads pageCountState and pageSize, maps the
 * position through the layout Direction, and hands the scroll to a PageScrollSuspend launched in
 * scope.
 */
package app.lambdas

import cards.Cards
import chips.Chips
import composables.ComposableBlock
import details.Details
import androidx.compose.ui.graphics.Fields
import listing.Entry
import material.Controls
import material.Palette
import media.MediaItem
import observers.Observers
import options.OptionItem
import pager.PagerModel
import prompts.Prompts
import ranges.Ranges
import runtime.ComposeScope
import runtime.ComposeSupport
import runtime.IntValue
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import screens.ScreenParts
import settings.SettingsRows
import styles.Appearance
import tasks.TaskScope
import com.google.android.gms.tasks.Tasks
import ui.ViewModifier
import units.Direction

/**
 * Two-argument callback selected by [caseIndex]. Case 0 turns a drag on the page indicator into a
 * page change; the other cases re-run a composable with the stored arguments, so the slots
 * [direction], [pagerState], [scope] and [pageCountState] then hold that composable's arguments.
 */
class PagerChangeHandler(
    @JvmField val direction: Any?,
    @JvmField val pagerState: Any?,
    @JvmField val scope: Any?,
    @JvmField val pageCountState: Any?,
    @JvmField val pageSize: Int,
    @JvmField val caseIndex: Int
) : (Any?, Any?) -> Any? {

    /**
     * Drag case: pageSize and pageCountState feed the position-to-page math in case 0 of invoke.
     */
    constructor(
        pageSize: Int,
        direction: Direction,
        pagerState: PagerModel,
        scope: TaskScope,
        pageCountState: MutableState<*>
    ) : this(direction, pagerState, scope, pageCountState, pageSize, 0)

    /**
     * Fixes caseIndex 12, which invoke reaches in its else branch. items, onSelect, selection and
     * modifier fill the four slots in that order, and pageSize becomes chipGroup's last argument;
     * flags is not stored.
     */
    constructor(
        items: List<*>,
        onSelect: Function1<*, *>,
        selection: List<*>,
        modifier: ViewModifier,
        flags: Int,
        pageSize: Int
    ) : this(items as Any?, onSelect, selection, modifier, pageSize, 12)

    /**
     * Fixes caseIndex 6: option, label, onChange and modifier fill the slots in that order, and
     * pageSize is passed as optionRow's second argument; flags is not stored.
     */
    constructor(
        option: OptionItem,
        pageSize: Int,
        label: String,
        onChange: Function1<*, *>,
        modifier: ViewModifier,
        flags: Int
    ) : this(option, label, onChange, modifier, pageSize, 6)

    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (caseIndex) {
            0 -> {
                val direction = this.direction as Direction
                val pagerState = this.pagerState as PagerModel
                val scope = this.scope as TaskScope
                val pageCountState: State<*> = this.pageCountState as MutableState<*>
                val change = p1 as r2.w_2
                // Nothing happens until pageCountState holds a positive number; at 0 the method
                // returns Unit without launching anything.
                if ((pageCountState.value as Number).toInt() > 0) {
                    val pageCount = (pageCountState.value as Number).toInt()
                    val pageSize = this.pageSize
                    // inset is half the gap between pageSize and the stored count, using integer
                    // division before conversion, so pageSize 301 and count 200 give 50, not 50.5.
                    val inset = ((pageSize - pageCount) / 2).toFloat()
                    // The pointer's x coordinate is packed in the high 32 bits of the position
                    val fraction = (Float.fromBits((change.c shr 32).toInt()) + inset) / pageSize
                    // Example: pageSize 300, count 200, inset 50 and position 40 give fraction
                    // (40+50)/300 = 0.3. With 4 pages, Ltr gives 1, while any other direction
                    // gives (1-0.3)*4 = 2.8, truncated to 2; the result is then clamped to 0..3.
                    val target = Ranges.clamp(
                        if (direction == Direction.Ltr) (fraction * pagerState.pageCount()).toInt()
                        else ((1.0f - fraction) * pagerState.pageCount()).toInt(),
                        0,
                        pagerState.pageCount() - 1
                    )
                    // Launches only when the target differs from the current page, so drag events
                    // over the same page start no new scroll; the launched block is case 0 of
                    // PageScrollSuspend.
                    if ((pagerState.scrollPosition.currentPageState as IntValue).getInt() != target) {
                        Tasks.launch(scope, null, null, PageScrollSuspend(pagerState, target, null, 0), 3)
                    }
                }
                return Unit
            }
            // In cases 1 to 11 pageSize holds the caller's change flags, and bit 0 is set before
            // updateFlags; p1 is taken as the composer and p2 is ignored.
            1 -> Controls.button(
                direction as Function0<*>?,
                pagerState as ViewModifier?,
                scope as Appearance?,
                pageCountState as ComposableBlock?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            2 -> Prompts.show(
                direction as ViewModifier?,
                pagerState as Palette?,
                scope as Function0<*>?,
                pageCountState as Function0<*>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            3 -> Observers.observeLifecycle(
                direction as Boolean?,
                pagerState,
                scope as androidx.lifecycle.w_2?,
                pageCountState as Function1<*, *>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            4 -> Fields.labeledField(
                direction as ViewModifier?,
                pagerState as String?,
                scope as String?,
                pageCountState as Function1<*, *>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            // Case 5 calls render on the stored block itself and sets bit 0 after updateFlags
            // rather than before it.
            5 -> (direction as ComposableBlock).render(
                pagerState,
                scope,
                pageCountState,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize) or 1
            )
            // Cases 6 and 12 pass updateFlags(1) as the flags and forward pageSize as a plain Int
            // argument.
            6 -> SettingsRows.optionRow(
                direction as OptionItem?,
                pageSize,
                pagerState as String?,
                scope as Function1<*, *>?,
                pageCountState as ViewModifier?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(1)
            )
            7 -> SettingsRows.switchRow(
                direction as String?,
                pagerState as Function1<*, *>?,
                scope as Boolean?,
                pageCountState as ViewModifier?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            8 -> Cards.infoCard(
                direction as String?,
                pagerState as String?,
                scope as String?,
                pageCountState as Function0<*>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            9 -> Cards.detailCard(
                direction as ViewModifier?,
                pagerState as Details?,
                scope as MediaItem?,
                pageCountState as String?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            10 -> ScreenParts.confirmBar(
                direction as String?,
                pagerState as String?,
                scope as Function0<*>?,
                pageCountState as Function0<*>?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            11 -> ScreenParts.entryRow(
                direction as Entry?,
                pagerState as Function0<*>?,
                scope as Function0<*>?,
                pageCountState as ViewModifier?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(pageSize or 1)
            )
            else -> Chips.chipGroup(
                direction as List<*>?,
                pagerState as Function1<*, *>?,
                scope as List<*>?,
                pageCountState as ViewModifier?,
                p1 as ComposeScope?,
                ComposeSupport.updateFlags(1),
                pageSize
            )
        }
        // Every branch except case 0 falls through to this return, whatever the called composable
        // returned.
        return Unit
    }
}
