package app.ui.lambda

import android.os.Trace
import android.view.View
import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import animation.ExitState
import app.support3.AssetLoader
import campaign.CampaignPayload
import androidx.compose.runtime.CompositionLocal
import conditions.ConditionHolder
import content.ContentHolder
import coroutines.CoroutineLauncher
import drag.DragState
import app.condition.model.AttributeFilter
import kotlinx.coroutines.flow.Flow
import flowslot.FlowSlot
import holders.ScopeHolder
import androidx.compose.runtime.ValueHolder
import kotlin.jvm.internal.Lambda
import androidx.compose.ui.node.LayoutNode
import nodes.ChildNode
import nodes.NodeProvider
import popup.PopupState
import positioning.PositionTracker
import screen.ContentProvider
import screen.ViewState
import signup.SignUpOptions
import slots.SlotInfo
import androidx.compose.runtime.SlotTable
import values.ValuesStore

/**
 * A single class serves many zero-argument callbacks. caseId selects the branch, and target must
 * be of the type that branch casts to, or the cast throws.
 */
class DispatchLambda(
    @JvmField val target: Any?,
    @JvmField val caseId: Int,
) : Lambda<Any?>(0), () -> Any? {
    // Only the payload is kept; it is all the log message needs.
    constructor(
        holder: ConditionHolder,
        payload: CampaignPayload,
    ) : this(payload, 12)

    /**
     * The wrapped function is stored as target and run by case 5, which returns Unit whatever it
     * produced.
     */
    constructor(
        action: () -> Any?,
    ) : this(action as Lambda<*>, 5)

    override fun invoke(): Any? {
        when (caseId) {
            0 -> {
                (target as ScreenController).refresh()
                return Unit
            }

            1 -> {
                val positionTracker = target as PositionTracker
                // The pending child is cleared before dispatch, so callbacks fired during dispatch
                // see it as already handled.
                positionTracker.pendingLocalChild = null
                Trace.beginSection("OnPositionedDispatch")
                // endSection sits in finally so the trace section is always closed, even when
                // dispatch throws.
                try {
                    positionTracker.dispatchOnPositioned()
                } finally {
                    Trace.endSection()
                }
                return Unit
            }

            2 -> {
                val signUpOptions = target as SignUpOptions
                signUpOptions.expanded.value = Unit
                return Unit
            }

            3 -> {
                val view = (target as AssetLoader).view as View
                // Here, "input_method" is Context.INPUT_METHOD_SERVICE.
                return view.context.getSystemService("input_method") as InputMethodManager
            }

            4 -> {
                val view2 = (target as CompositionLocal).base as View
                return BaseInputConnection(view2, false)
            }

            5 -> {
                ((target as Lambda<*>) as () -> Any?).invoke()
                return Unit
            }

            6 -> {
                val flows = target as Array<Flow?>
                return arrayOfNulls<FlowSlot>(flows.size)
            }

            7 -> {
                return (target as ViewState).items
            }

            8 -> {
                return (target as ContentProvider).getCurrentState()
            }

            9 -> {
                val dragState = target as DragState
                val anchorValue = dragState.anchorState.latestValue()
                val postExit = ExitState.PostExit
                // This is true only when both the anchor's latest value and the current value are
                // PostExit.
                return anchorValue === postExit && dragState.currentValue.value === postExit
            }

            10 -> {
                val childNode = target as ChildNode
                // The handle is disposed only when the child is not visible. A null handle is
                // skipped.
                if (!(childNode.isVisible.value as Boolean)) {
                    val disposableHandle = childNode.handle
                    if (disposableHandle != null) {
                        disposableHandle.dispose()
                    }
                }
                return Unit
            }

            11 -> {
                val childNodeState = (target as NodeProvider).getCurrentState()
                val layoutNode = childNodeState.node
                val groupsSize = ((layoutNode.getSlotTable() as SlotTable).info as SlotInfo).groupsSize
                // When the slot-table group count is unchanged, the cached children stay valid and
                // the walk is skipped.
                if (childNodeState.lastCount != groupsSize) {
                    val scatterMap = childNodeState.cache
                    val objArr = scatterMap.values
                    val jArr = scatterMap.keys
                    // The loop stops at keys.size - 2. If keys holds fewer than two words, no walk
                    // happens.
                    val length = jArr.size - 2
                    if (length >= 0) {
                        var index = 0
                        // Walks the occupied slots group by group (8 per control word) and marks each child as stale.
                        while (true) {
                            var j = jArr[index]
                            // This test is false only when every byte in the word has its top bit
                            // set. Otherwise at least one byte is a live entry.
                            if ((j.inv() shl 7 and j and -9187201950435737472L) != -9187201950435737472L) {
                                // This gives 8 for every word before the last index and 7 on the
                                // last word, where index == length.
                                val count = 8 - ((index - length).inv() ushr 31)
                                for (i4 in 0 until count) {
                                    // A byte below 128 marks an occupied slot. Each control word
                                    // has 8 byte lanes, so the entry index is index*8 + lane.
                                    if ((j and 0xffL) < 128L) {
                                        (objArr[(index shl 3) + i4] as ChildNode).isStale = true
                                    }
                                    // The shift moves to the next byte lane.
                                    j = j shr 8
                                }
                                if (count != 8) {
                                    break
                                }
                            }
                            if (index == length) {
                                break
                            }
                            index++
                        }
                    }
                    // With an owner, a remeasure is requested unless a lookahead measure is
                    // already pending. A node with no owner that is not attached gets a relayout
                    // instead.
                    if (layoutNode.owner != null) {
                        if (!layoutNode.lookahead.measurePending) {
                            LayoutNode.requestRemeasure(layoutNode, false, 7)
                        }
                    } else if (!layoutNode.isAttached()) {
                        LayoutNode.requestRelayout(layoutNode, false, 7)
                    }
                }
                return Unit
            }

            12 -> {
                return "ConditionEvaluator_FilterConditionEvaluator evaluate(): " + (target as CampaignPayload)
            }

            13 -> {
                val conditionHolder = target as ConditionHolder
                val attributeFilter = conditionHolder.filter as AttributeFilter
                return "ConditionEvaluator_FilterConditionEvaluator evaluate(): no value exist for " + attributeFilter.name
            }

            14 -> {
                val lookaheadDelegate = (target as LayoutNode).lookahead
                // The flags are set directly. Placement may be null, and then only the layout
                // request flag is set.
                lookaheadDelegate.measureDelegate.layoutRequested = true
                val placement = lookaheadDelegate.placement
                if (placement != null) {
                    placement.measuredDuringThisPass = true
                }
                return Unit
            }

            15 -> {
                CoroutineLauncher.cancel((target as ScopeHolder).scope, null)
                return Unit
            }

            16 -> {
                return Unit
            }

            17 -> {
                val valuesStore = (target as ValueHolder).store.value as ValuesStore
                // A store already composing is left as it is. Entering a second time is an error
                // (IllegalStateException); a first entry runs enter().
                if (!valuesStore.isComposing) {
                    if (valuesStore.hasEntered) {
                        error("ManagedValuesStore tried to enter composition twice. Did you attempt to install the same store multiple times or into two compositions?")
                    }
                    valuesStore.enter()
                    valuesStore.hasEntered = true
                }
                return Unit
            }

            18 -> {
                return target as ContentHolder
            }

            else -> {
                val popupState = target as PopupState
                val anchor = PopupState.getAnchor(popupState)
                // The result is true only when the anchor exists, is attached, and the popup
                // content size is known.
                return (if (anchor == null || !anchor.isAttached()) null else anchor) != null &&
                    popupState.popupContentSize != null
            }
        }
    }
}
