/*
 * Runs one of eight suspend jobs, chosen by caseIndex, and casts three untyped slots plus a flag
 * to whatever that job needs. The secondary constructors reorder their arguments into the primary
 * layout; the press and list constructors fix caseIndex at 4 and 5. The jobs collect snapshot
 * flows, show or dismiss a no-internet snackbar, combine view-model state for navigation, and
 * animate a value and then call back. Others end a pending press, stream list snapshots into a
 * producer, emit a delayed press, and report the first row holding a selected entry. A slot that
 * does not match its case fails its cast at run time.
 */
@file:Suppress("UNCHECKED_CAST")

package app.carsearch

import android.content.res.Resources
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.AnimationSpec
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshotFlow
import app.change.InitialLoad
import app.collectors.ItemsCollector
import app.flows.FlowTransform
import app.core.MainViewModel
import app.main.NavigationCollector
import app.main.StateReader
import app.model.SelectableItem
import app.network.NetworkStatus
import app.snackbar.SnackbarType
import app.snackbar.showAppSnackbar
import app.sync.ListSynchronizer
import app.sync.SyncBlock
import com.brarotia.brarotia_egypt.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine

class SuspendActionLambda2(
    private val flag: Boolean,
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val caseIndex: Int,
) : suspend (CoroutineScope) -> Unit {

    constructor(first: Any?, second: Any?, flag: Boolean, third: Any?, caseIndex: Int) :
        this(flag, first, second, third, caseIndex)

    /**
     * Typing the third slot as Function<*> means callers must pass a lambda there.
     */
    constructor(first: Any?, flag: Boolean, second: Any?, third: Function<*>, caseIndex: Int) :
        this(flag, first, second, third, caseIndex)

    /**
     * The press state goes to the second slot and the interaction source to the third. isRelease
     * chooses between emitting a release and a cancel.
     */
    constructor(
        pressState: MutableState<PressInteraction.Press?>,
        isRelease: Boolean,
        interactionSource: MutableInteractionSource?
    ) : this(isRelease, null, pressState, interactionSource, 4)

    /**
     * The list goes to the third slot and the synchronizer to the second.
     */
    constructor(items: ArrayList<Any?>, source: ListSynchronizer, flag: Boolean) :
        this(flag, null, source, items, 5)

    override suspend fun invoke(scope: CoroutineScope) {
        when (caseIndex) {
            0 -> {
                val state = first as e1.a6_2
                // Last values seen by the collector, compared against new snapshots
                val lastStart = Ref.ObjectRef<Any?>()
                // Both refs are filled before collection starts, so the collector already has a
                // prior value when the first emission arrives.
                lastStart.element = state.b.h()
                val lastEnd = Ref.ObjectRef<Any?>()
                lastEnd.element = state.c.h()
                // snapshotFlow does not complete on its own, so this collect suspends until the
                // coroutine is cancelled.
                snapshotFlow(androidx.lifecycle.v0_2(state, 1)).collect(
                    ValueChangeCollector(
                        flag,
                        lastStart,
                        second as (Any?) -> Unit,
                        lastEnd,
                        third as (Any?) -> Unit
                    )
                )
            }

            1 -> {
                val snackbarHostState = third as SnackbarHostState
                // A true flag skips the network check and goes straight to dismissing. Otherwise
                // the snackbar is dismissed only when the current network type is in
                // connectedTypes.
                if (!flag && !NetworkStatus.connectedTypes.contains((first as NetworkStatus).type())) {
                    // Not connected: show the no-internet snackbar until dismissed
                    val message = (second as Resources).getString(R.string.no_internet_message)
                    snackbarHostState.showAppSnackbar(
                        message,
                        type = SnackbarType.ERROR,
                        duration = SnackbarDuration.Indefinite
                    )
                } else {
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            }

            2 -> {
                val viewModel = first as MainViewModel
                // combine emits a new Pair whenever either flow emits, but only after both flows
                // have emitted at least once.
                combine(
                    FlowTransform(snapshotFlow(StateReader(viewModel, 6)), 13),
                    viewModel.state,
                    ::Pair
                ).collect(NavigationCollector(second as w5.f0_2, flag, viewModel, third as i1.s2_2))
            }

            3 -> {
                val animatable = first as Animatable<Float, AnimationVector1D>
                // animateTo suspends until the animation ends. If the animation is cancelled, it
                // throws, so the callback never runs.
                animatable.animateTo(if (flag) 1.0f else 0.0f, second as AnimationSpec<Float>)
                (third as () -> Unit).invoke()
            }

            4 -> {
                val pressState = second as MutableState<PressInteraction.Press?>
                // When no press is pending there is nothing to release or cancel, and nothing is
                // emitted.
                val press = pressState.value ?: return
                val interactionSource = third as MutableInteractionSource?
                val interaction = if (flag) PressInteraction.Release(press) else PressInteraction.Cancel(press)
                interactionSource?.emit(interaction)
                // The press is cleared even when the source is null, so a later call will not emit
                // again for the same press.
                pressState.value = null
            }

            5 -> {
                val items = third as ArrayList<Any?>
                val source = second as ListSynchronizer
                // The scope must be a producer scope, as inside a channel-backed flow builder. Any
                // other scope makes this cast fail.
                val producer = scope as ProducerScope<Any?>
                // The current items are sent before observing starts, so the producer receives a
                // full snapshot first. The collector then applies updates to the same list.
                source.sendSnapshot(producer, items, InitialLoad)
                source.store.observe(SyncBlock(items, null, source, flag))
                    .collect(ItemsCollector(items, source, producer, 10))
            }

            6 -> {
                val press = second as PressInteraction.Press
                // If the coroutine is cancelled during this delay, nothing is emitted and the node
                // is left unchanged.
                delay(x.z_2.a)
                (first as MutableInteractionSource).emit(press)
                val node = third as x.g_2
                // The flag decides which field of the node records the press.
                if (flag) {
                    node.O = press
                } else {
                    node.K = press
                }
            }

            else -> {
                val selectedIds = first as Set<Int>?
                val entries = second as List<SelectableItem>
                // Waits 300 ms before checking. Cancellation during the wait skips all the work
                // below.
                delay(300L)
                if (flag || selectedIds == null || entries.isEmpty()) {
                    return
                }
                // Rows hold two items when there are more than three, otherwise one
                val rowSize = if (entries.size > 3) 2 else 1
                // Example: with five entries, rows are [0,1], [2,3] and [4]. If the fourth entry
                // is selected, rowIndex is 1. With three entries, each row holds one entry, so
                // rowIndex equals the entry's index.
                val rowIndex = entries.chunked(rowSize).indexOfFirst { row ->
                    row.any { selectedIds.contains(it.id) }
                }
                // indexOfFirst gives -1 when no entry is selected, and then nothing is called.
                if (rowIndex >= 0) {
                    (third as f0.u_2).f(rowIndex, 0)
                }
            }
        }
    }
}
