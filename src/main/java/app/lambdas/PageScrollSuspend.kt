/*
 * Runs one of five suspending page moves on a pager, picked by caseIndex and fixed for the life of
 * each instance. invoke makes a fresh copy through create, which keeps caseIndex, targetPage and
 * pagerState, and starts it with invokeSuspend. label records whether the single suspending call
 * has been made, so a resume re-enters at state 1 and only rethrows a failed result. Case 0 and
 * the default case call PagerModel.scrollToPage directly, case 3 calls it only when the current
 * page differs, case 1 waits on awaitReady and then snaps, and case 2 collects a stream of
 * distinct observed values into a PageCollector.
 */
package app.lambdas

import checks.Requirements
import collectors.PageCollector
import coroutines.SuspendBlock
import flows.FlowOps
import pager.PagerModel
import readers.SnapshotReader
import results.Results
import runtime.ComposeSupport
import runtime.IntValue
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/** Suspend block that moves [pagerState] to [targetPage]; [caseIndex] selects the variant. */
class PageScrollSuspend : SuspendBlock, (Any?, Any?) -> Any? {
    /**
     * Step state: 0 before the first run and 1 once the suspending call has been made;
     * invokeSuspend throws if it re-enters with any other value.
     */
    @JvmField var label: Int = 0
    /**
     * Chooses the branch in both create and invokeSuspend; create maps any value outside 0..3 to
     * 4, which invokeSuspend handles in its default branch.
     */
    @JvmField val caseIndex: Int
    @JvmField val targetPage: Int
    @JvmField val pagerState: PagerModel

    /**
     * Always builds case 2, with targetPage before pagerState; create's case 2 calls this
     * constructor, and every other case uses the general one.
     */
    constructor(targetPage: Int, pagerState: PagerModel, completion: Continuation<*>?) : super(2, completion) {
        caseIndex = 2
        this.targetPage = targetPage
        this.pagerState = pagerState
    }

    constructor(
        pagerState: PagerModel,
        targetPage: Int,
        completion: Continuation<*>?,
        caseIndex: Int
    ) : super(2, completion) {
        this.caseIndex = caseIndex
        this.pagerState = pagerState
        this.targetPage = targetPage
    }

    /**
     * Makes a new instance with the same caseIndex, targetPage and pagerState, bound to the given
     * completion, so each invoke starts at label 0; value is not used.
     */
    override fun create(value: Any?, completion: Continuation<*>): Continuation<*> {
        when (caseIndex) {
            0 -> return PageScrollSuspend(pagerState, targetPage, completion, 0)
            1 -> return PageScrollSuspend(pagerState, targetPage, completion, 1)
            2 -> return PageScrollSuspend(targetPage, pagerState, completion)
            3 -> return PageScrollSuspend(pagerState, targetPage, completion, 3)
            else -> return PageScrollSuspend(pagerState, targetPage, completion, 4)
        }
    }

    /**
     * p2 must be the Continuation; the fresh copy runs invokeSuspend with Unit until it suspends
     * or finishes.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? =
        (create(p1, p2 as Continuation<*>) as PageScrollSuspend).invokeSuspend(Unit)

    override fun invokeSuspend(result: Any?): Any? {
        val suspended = COROUTINE_SUSPENDED
        when (caseIndex) {
            0 -> {
                // Re-entry after a suspension: label 1 means scrollToPage already ran, so only a
                // failed result is rethrown before Unit is returned.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    // label is set before the call so that, if the call suspends, the resume lands
                    // in the label 1 branch and does not scroll again.
                    label = 1
                    if (PagerModel.scrollToPage(pagerState, targetPage, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            1 -> {
                val pagerState = this.pagerState
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    label = 1
                    // If awaitReady returns without suspending, the snap below runs within this
                    // same call.
                    if (pagerState.awaitReady(this) === suspended) {
                        return suspended
                    }
                }
                // fraction is fixed at 0.0, which lies within -0.5..0.5, so Requirements.fail is
                // not reached and the snap uses a 0.0f offset.
                val fraction = 0.0
                if (!(-0.5 <= fraction) || !(fraction <= 0.5)) {
                    Requirements.fail("pageOffsetFraction 0.0 is not within the range -0.5 to 0.5")
                }
                // targetPage is first mapped through pageIndex, and snapToPage receives that
                // result, not targetPage itself.
                pagerState.snapToPage(0.0f, pagerState.pageIndex(targetPage), true)
                return Unit
            }
            2 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val page = targetPage
                    // Builds a stream of observed values with repeats removed; each emitted value
                    // goes to a PageCollector bound to pagerState and targetPage.
                    val pages = FlowOps.distinctValues(ComposeSupport.observe(SnapshotReader(page, 4)))
                    val collector = PageCollector(pagerState, page, 2)
                    label = 1
                    // collect suspends for as long as the stream runs; a resume only rethrows a
                    // failure and returns Unit.
                    if (pages.collect(collector, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
            3 -> {
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    val pagerState = this.pagerState
                    // The current page is checked first: current 2 with target 2 returns Unit at
                    // once with label still 0, while current 1 with target 2 sets label 1 and
                    // scrolls.
                    val currentPage = (pagerState.scrollPosition.currentPageState as IntValue).getInt()
                    val page = targetPage
                    if (currentPage != page) {
                        label = 1
                        if (PagerModel.scrollToPage(pagerState, page, this) === suspended) {
                            return suspended
                        }
                    }
                }
                return Unit
            }
            else -> {
                // Default branch, reached for caseIndex 4 and any other value; it behaves like
                // case 0.
                if (label != 0) {
                    if (label != 1) {
                        throw IllegalStateException("call to 'resume' before 'invoke' with coroutine")
                    }
                    Results.throwOnFailure(result)
                } else {
                    Results.throwOnFailure(result)
                    label = 1
                    if (PagerModel.scrollToPage(pagerState, targetPage, this) === suspended) {
                        return suspended
                    }
                }
                return Unit
            }
        }
    }
}
