package app.ui.components2

import flows.FlowOperator
import flows.StateCollector
import app.carsearch.PagerStateProvider

/** Writes into [stateHolder] whether the list can still scroll forward.
 *
 * Mode 0 computes the value from the list layout info; other modes collect a flow
 * of the list state into [stateHolder].
 *
 * @param feedbackDispatcher List state to observe.
 * @param stateHolder Mutable state holder tracking the "canScrollForward" status.
 */
internal class ScrollStateCollector(
    private val mode: Int,
    private val feedbackDispatcher: f0.u_2,
    private val stateHolder: i1.x0_2<Boolean>
) : suspend (fv.a0_2) -> Unit {

    override suspend fun invoke(scope: fv.a0_2) {
        when (mode) {
            0 -> {
                // Takes the first value of the layout info flow, suspending until one is emitted.
                val layoutInfo = iv.n_2.l(
                    FlowOperator(
                        i1.t_2.J(PagerStateProvider(feedbackDispatcher, 7)), 2
                    )
                ) as f0.m_2
                val totalItemsCount = layoutInfo.n

                // With fewer than two items there is nothing to scroll to.
                if (totalItemsCount < 2) {
                    stateHolder.value = false
                } else {
                    val visibleItemsInfo = layoutInfo.k as List<*>
                    // Viewport end minus the after-content padding gives the limit the last item
                    // must reach.
                    val viewportExtendedEndOffset = layoutInfo.m - layoutInfo.l
                    var canScrollForward = true
                    // If some items are not visible the list can always scroll forward; only when
                    // all are visible is the last item checked.
                    if (totalItemsCount <= visibleItemsInfo.size) {
                        val lastVisibleItem = visibleItemsInfo.lastOrNull() as f0.n_2?
                        if (lastVisibleItem == null || lastVisibleItem.o + lastVisibleItem.p <= viewportExtendedEndOffset) {
                            canScrollForward = false
                        }
                    }
                    stateHolder.value = canScrollForward
                }
            }
            else -> {
                // Collects until the coroutine is cancelled, updating the holder on every
                // emission.
                iv.n_2.h(i1.t_2.J(PagerStateProvider(feedbackDispatcher, 10))).a(
                    StateCollector(stateHolder, 15)
                )
            }
        }
    }

}
