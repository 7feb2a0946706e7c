/*
 * Supplies the pointer input for a page indicator as one of two gesture loops, chosen by a
 * caseIndex that each constructor fixes. Case 0 wires state callbacks on dragState and a
 * PagerChangeHandler into a DragLoop, so each drag update is mapped to a page and may launch a
 * scroll in scope. Case 1 hands the tap-tracking states to a TapHandler. Both run through
 * Gestures.awaitPointerLoop on the receiving PointerInputScope and return either
 * COROUTINE_SUSPENDED or Unit.
 */
package app.lambdas

import adapters.ArgumentAdapter
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope
import callbacks.CallbackAdapter
import callbacks.StateAction
import callbacks.StateCallback
import gestures.DragDefaults
import gestures.DragLoop
import gestures.Gestures
import indicators.TapHandler
import pager.PagerModel
import predicates.ConstantPredicate
import androidx.compose.runtime.MutableState
import runtime.SnapshotValue
import androidx.compose.runtime.State
import tasks.TaskScope
import units.Direction
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED
import kotlin.coroutines.intrinsics.suspendCoroutineUninterceptedOrReturn

/**
 * Pointer input for the page indicator. Case 0 runs a drag loop that scrolls the pager; case 1
 * runs a tap loop, and then [direction], [pagerState] and [scope] hold tap-tracking states.
 */
class PagerPointerHandler : PointerInputEventHandler {
    @JvmField val caseIndex: Int
    @JvmField val dragState: MutableState
    @JvmField val pageSize: Int
    /**
     * The constructors store a MutableState here in case 0 and a SnapshotValue in case 1; invoke
     * casts it back accordingly.
     */
    @JvmField val pageCountState: MutableState
    /**
     * Case 1 stores positionState here, offsetState in pagerState and boundsState in scope, and
     * case 1 of invoke reads them back from these slots.
     */
    @JvmField val direction: Any?
    @JvmField val pagerState: Any?
    @JvmField val scope: Any?

    constructor(
        dragState: MutableState,
        pageSize: Int,
        pageCountState: SnapshotValue,
        positionState: SnapshotValue,
        offsetState: SnapshotValue,
        boundsState: State
    ) {
        caseIndex = 1
        this.dragState = dragState
        this.pageSize = pageSize
        this.pageCountState = pageCountState
        this.direction = positionState
        this.pagerState = offsetState
        this.scope = boundsState
    }

    constructor(
        dragState: MutableState,
        pageSize: Int,
        direction: Direction,
        pagerState: PagerModel,
        scope: TaskScope,
        pageCountState: MutableState
    ) {
        caseIndex = 0
        this.dragState = dragState
        this.pageSize = pageSize
        this.direction = direction
        this.pagerState = pagerState
        this.scope = scope
        this.pageCountState = pageCountState
    }

    /**
     * The loop either finishes within this call and its result is returned, or returns
     * COROUTINE_SUSPENDED and later resumes through continuation.
     */
    override suspend fun PointerInputScope.invoke() = suspendCoroutineUninterceptedOrReturn<Unit> { continuation ->
        when (caseIndex) {
            0 -> {
                val dragState = this@PagerPointerHandler.dragState
                // The start callback and the end and cancel actions all act on dragState; start is
                // wrapped in an ArgumentAdapter and end in a CallbackAdapter before DragLoop
                // receives them.
                val onStart = StateCallback(dragState, 9)
                val endAction = StateAction(dragState, 5)
                val cancelAction = StateAction(dragState, 6)
                // Uses the PagerChangeHandler constructor that fixes caseIndex 0, so each drag
                // event runs its position-to-page mapping and may launch a scroll.
                val onDrag = PagerChangeHandler(
                    pageSize,
                    direction as Direction,
                    pagerState as PagerModel,
                    scope as TaskScope,
                    pageCountState
                )
                val threshold = DragDefaults.threshold
                val startAdapter = ArgumentAdapter(1, onStart)
                val endAdapter = CallbackAdapter(13, endAction)
                val awaitSlop = ConstantPredicate(25)
                val overSlop = kotlin.jvm.internal.w_2()
                var outcome = Gestures.awaitPointerLoop(
                    this,
                    DragLoop(awaitSlop, overSlop, null, startAdapter, onDrag, cancelAction, endAdapter, null),
                    continuation
                )
                val suspended = COROUTINE_SUSPENDED
                // Any result other than COROUTINE_SUSPENDED is replaced by Unit, so the caller
                // sees only those two values.
                if (outcome !== suspended) {
                    outcome = Unit
                }
                if (outcome !== suspended) {
                    outcome = Unit
                }
                if (outcome === suspended) outcome else Unit
            }
            else -> {
                val pageCountState = this@PagerPointerHandler.pageCountState as SnapshotValue
                val positionState = direction as SnapshotValue
                val offsetState = pagerState as SnapshotValue
                val boundsState = scope as State
                // TapHandler receives dragState and pageSize together with the four states cast
                // back from the shared slots.
                val outcome = Gestures.awaitPointerLoop(
                    this,
                    TapHandler(dragState, pageSize, pageCountState, positionState, offsetState, boundsState, null),
                    continuation
                )
                if (outcome === COROUTINE_SUSPENDED) outcome else Unit
            }
        }
    }
}
