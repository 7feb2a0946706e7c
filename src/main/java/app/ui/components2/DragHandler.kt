package app.ui.components2

/** Handles pointer drag changes.
 *
 * 1. Computes the drag progress from the pointer position and [maxWidth], clamped to [0f, 1f],
 *    and stores it in [progressState].
 *
 * 2. If the drag hasn't started yet and a pending item and index are set:
 *    => Checks if the position moved more than [threshold] away from [startEvent].
 *    => Launches [ScrollToItem] for the pending item, marks the drag as started and clears the pending values.
 *
 * 3. Calls [SelectionUpdateJob.updateSelection] with the current position.
 *
 * 4. Calls `change.a()` at the end to consume the pointer change.
 */
class DragHandler(
    private val maxWidth: Float,
    private val dragStarted: kotlin.jvm.internal.t_2,
    private val pendingItem: kotlin.jvm.internal.x_2<b0.n_2>,
    private val pendingIndex: kotlin.jvm.internal.x_2<Int>,
    private val startEvent: r2.w_2,
    private val threshold: Float,
    private val coroutineScope: fv.a0_2,
    private val progressState: i1.c1,
    private val pages: List<b0.l_2>,
    private val items: List<*>,
    private val selectedIndexRef: kotlin.jvm.internal.v_2,
    private val feedbackIssues: m2.a_2,
    private val feedbackDispatcher: f0.u_2
) : kotlin.jvm.functions.Function1<r2.w_2, kotlin.Unit> {

    override fun invoke(change: r2.w_2) {
        // The low 32 bits of the packed position hold the float bits of the y coordinate.
        val position = Float.fromBits((change.c and 0xFFFFFFFFL).toInt())
        // Progress is position over width clamped, e.g. 150 over 300 gives 0.5 and -20 gives 0.
        val progress = w5.p_2.i(position / maxWidth, 0f, 1f)
        progressState.i(progress)

        // The scroll is launched only once per drag, when the threshold is first crossed.
        if (!dragStarted.a) {
            if (pendingItem.a != null && pendingIndex.a != null) {
                val yDiff = kotlin.math.abs(position - Float.fromBits((startEvent.c and 0xFFFFFFFFL).toInt()))
                // Strictly greater, so moving exactly the threshold distance does not start the
                // drag.
                if (yDiff > threshold) {
                    // Set before launching so a later change during the same drag cannot launch
                    // again.
                    dragStarted.a = true
                    val item = pendingItem.a!!
                    val index = pendingIndex.a!!
                    fv.c0_2.B(
                        coroutineScope,
                        null,
                        null,
                        ScrollToItem(
                            pages,
                            index,
                            item,
                            1
                        ),
                        3
                    )
                    // Pending values are cleared so the same item is never sent twice.
                    pendingItem.a = null
                    pendingIndex.a = null
                }
            }
        }

        // Runs on every change, whether or not the drag has started.
        SelectionUpdateJob.updateSelection(
            maxWidth,
            items,
            selectedIndexRef,
            feedbackIssues,
            coroutineScope,
            feedbackDispatcher,
            position
        )

        // Consumes the change so other handlers do not act on the same pointer movement.
        change.a()
    }

}
