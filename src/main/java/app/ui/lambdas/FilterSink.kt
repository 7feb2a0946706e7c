/*
 * Bundles 29 numbered two-argument behaviours and one fallback into a single Function2, with kind
 * choosing the branch and captured holding the object that branch reads. Each branch casts
 * captured, p1 and p2 to the types it expects, so a kind paired with the wrong values fails with
 * ClassCastException. The behaviours cover character search, packed alignment offsets,
 * bottom-sheet anchors, drag-to-reorder in a grid, forwarding snapshot changes, checking flow
 * emission context, flattening saver maps and rendering composable content. The branches share no
 * state; any mutation goes through captured or the arguments.
 */
package app.ui.lambdas

import actions.ActionState
import actions.Mapper
import alignment.AlignFn
import alignment.Alignment3
import anchors.AnchorMap
import android.app.RemoteAction
import android.graphics.RectF
import android.view.textclassifier.TextClassification
import bindings.Toggle
import bounds.Spec
import channels.Notifier
import classifier.ClassifierItems
import collection.FlatSet
import collections.CollectionBuilders
import collections.CollectionOps
import com.brarotia.brarotia_egypt.R
import composition.Holder
import app.coroutines2.CoroutineContextElement
import kotlin.coroutines.Continuation
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import coroutines.Key
import coroutines.Parent
import coroutines.Registry
import coroutines.ResumableContinuation
import app.listing4.Detail
import detailsui.DetailContent
import errors.ErrorViews
import filter.FilterState
import flow.KeyHolder
import foundation.StateBox
import gestures.ContentLambda
import gestures.ItemContent
import okio.Sink
import geometry.OffsetHolder
import graphics.RectConversions
import grid.GridItem
import grid.GridLayout
import grid.StopScrollTask
import input.Change
import items.Item
import kotlin.jvm.internal.Ref.FloatRef
import labels.TextHolder
import lists.SingletonLists
import app.core.MainViewModel
import main.NavHostContent
import dagger.hilt.android.components.ActivityComponent
import app.core2.ContentBinder
import androidx.compose.material3.SheetValue
import app.core2.TextComponent
import ui.nav.NavHostHolder
import app.util2.NumberFormats
import resources.StringResources
import app.result.Result
import resultsui.ResultContent
import com.google.firebase.events.Event
import androidx.lifecycle.Lifecycle
import runtime.Logger
import androidx.lifecycle.Observer
import runtime.RuntimeFlags
import runtime.SnapshotState
import runtime.StateHolder
import runtime.Status
import androidx.compose.runtime.Composer
import androidx.compose.runtime.saveable.SaverScope
import androidx.compose.runtime.collection.ScatterSetWrapper
import scopes.Element
import sizes.SizeConversions
import snapshot.Broadcaster
import androidx.compose.ui.node.Ref
import app.shop.model.OrderSummaryUiModel
import app.ui.card.SwipeAnimationState
import app.render2.DeferredTask
import app.dto.UiText
import textsui.UiTextContent
import app.theme.AppColorScheme
import app.theme.AppPalette
import app.theme.ThemeTypography
import app.format.SignedFormat
import androidx.compose.ui.unit.Constraints
import units.DebounceScope
import units.Layout
import units.OffsetValue

/** Two-argument callbacks sharing one class; [kind] selects the behaviour. */
class FilterSink(
    @JvmField val captured: Any?,
    @JvmField val kind: Int
) : Function2<Any?, Any?, Any?> {

    /**
     * The middle Int is dropped, so the selector must be the third argument here, not the second.
     */
    constructor(captured: Any?, ignored: Int, kind: Int) : this(captured, kind)

    /**
     * The result is Unit for side-effect branches and a value for the rest (Pair, OffsetValue,
     * Boolean, Int, list or the captured object). Callers must read it according to kind.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        return when (kind) {
            0 -> {
                // Kind 0 finds the first of the captured characters at or after startIndex,
                // matching case exactly.
                val chars = captured as CharArray
                val input = p1 as CharSequence
                val startIndex = p2 as Int
                val index = input.indexOfAny(chars, startIndex, ignoreCase = false)
                // The match length is always 1 because a single character matched. For example,
                // chars ['a','b'] in "xxb" from 0 gives Pair(2, 1), and no match gives null.
                if (index < 0) null else Pair(index, 1)
            }
            1 -> {
                val block = captured as Alignment3
                val constraints = p1 as DebounceScope
                // The high 32 bits are fixed at 0 and the low 32 bits hold the result of align(0,
                // low word of the constraint value). For example, if align returns 5, the packed
                // value is 5.
                OffsetValue(
                    (0L shl 32) or
                        (block.align(0, (constraints.value and 0xffffffffL).toInt()).toLong() and 0xffffffffL)
                )
            }
            2 -> {
                val block = captured as AlignFn
                val constraints = p1 as DebounceScope
                // Unlike kind 1, this branch passes the whole packed value and the Layout to align
                // and wraps the Long result unchanged.
                val value = block.align(0L, constraints.value, p2 as Layout)
                OffsetValue(value)
            }
            3 -> {
                val vm = captured as MainViewModel
                val state = p1 as FilterState
                val filter = p2 as () -> Unit
                // The ad flag is always true here; p2 is the action run through showAdThen
                // together with the filter state from p1.
                vm.showAdThen(action = filter, showAd = true, filter = state)
                Unit
            }
            4 -> {
                val holder = captured as NavHostHolder
                val composer = p1 as Composer
                // Each render branch in this class passes RuntimeFlags.updateChangedFlags(1) as
                // the changed flags and ignores p2.
                NavHostContent.render(holder, composer, RuntimeFlags.updateChangedFlags(1))
                Unit
            }
            5 -> {
                val searchContentProvider = captured as StateBox
                // Both arguments are ignored and the captured StateBox itself is returned.
                searchContentProvider
            }
            6 -> {
                val component = captured as ActivityComponent
                val composer = p1 as Composer
                component.render(RuntimeFlags.updateChangedFlags(1), composer)
                Unit
            }
            7 -> {
                val content = captured as ContentBinder
                val placements = p1 as DebounceScope
                // Kind 7 builds bottom-sheet anchors: p1's low 32 bits are the sheet content
                // height, and p2's maximum height is the space available.
                val visibleHeight = Constraints.maxHeight((p2 as Constraints).value).toFloat()
                val offSet = mutableMapOf<SheetValue, Float>()

                val topAnchor = SheetValue.Hidden
                // Hidden is always anchored at the full visible height, so the map is never empty.
                offSet[topAnchor] = visibleHeight

                // PartiallyExpanded exists only when the content is taller than half the space and
                // skipPartiallyExpanded is false. For example, visibleHeight 1000 and content 600
                // puts it at 500.
                if ((placements.value and 0xffffffffL).toInt() > visibleHeight / 2 && !content.skipPartiallyExpanded) {
                    offSet[SheetValue.PartiallyExpanded] = visibleHeight / 2f
                }

                val height = (placements.value and 0xffffffffL).toInt()
                // A content height of 0 gets no Expanded anchor. Otherwise Expanded sits at
                // visibleHeight minus the height, floored at 0: content 600 in 1000 gives 400, and
                // content 1200 gives 0.
                if (height != 0) {
                    offSet[SheetValue.Expanded] =
                        maxOf(0f, visibleHeight - height)
                }

                val anchors = AnchorMap(offSet)

                // The target anchor follows the draggable's current value but falls back when that
                // anchor was not added: PartiallyExpanded falls back to Expanded and then to
                // Hidden, and Expanded falls back to Hidden.
                val bottomAnchor =
                    when ((content.draggableState.currentValueState as SnapshotState).value as SheetValue) {
                        SheetValue.Hidden -> {
                            SheetValue.Hidden
                        }

                        SheetValue.PartiallyExpanded -> {
                            val startPosition = SheetValue.PartiallyExpanded
                            val hasPartial = offSet.containsKey(startPosition)

                            if (hasPartial) {
                                startPosition
                            } else {
                                val lastPosition = SheetValue.Expanded
                                val hasExpanded = offSet.containsKey(lastPosition)

                                if (hasExpanded) {
                                    lastPosition
                                } else {
                                    topAnchor
                                }
                            }
                        }

                        SheetValue.Expanded -> {
                            val position = SheetValue.Expanded
                            val hasExpanded = offSet.containsKey(position)

                            if (hasExpanded) {
                                position
                            } else {
                                topAnchor
                            }
                        }
                    }

                // Returns the anchor map paired with the chosen target value.
                Pair(anchors, bottomAnchor)
            }
            8 -> {
                val visibleHeight = captured as FloatRef
                val placements = p1 as Change
                val visibleHeight1 = p2 as Float
                // The change is consumed before the float from p2 is stored, so the shared
                // FloatRef holds the latest value for whoever captured it.
                placements.consume()
                visibleHeight.element = visibleHeight1
                Unit
            }
            9 -> {
                val throwable = captured as Throwable
                val composer = p1 as Composer
                val flags = p2 as Int
                // The low bits of p2 decide whether the group can be skipped. When it can't, the
                // error view is shown with the message that StringResources derives from the
                // captured throwable.
                if (composer.skipping(flags and 1, flags and 3 != 2)) {
                    ErrorViews.show(null, StringResources.errorMessage(throwable), null, composer, 384, 1)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            10 -> {
                val ref = captured as Holder
                // A value may be several of these types at once, so the checks are independent ifs
                // and more than one can apply.
                if (p2 is Observer) {
                    var deactivating = ref.deactivatingNodes
                    // The deactivation set is created lazily on the first Observer and then
                    // reused, so each Observer goes both into it and into nodeCallbacks.
                    if (deactivating == null) {
                        deactivating = FlatSet()
                        ref.deactivatingNodes = deactivating
                    }
                    deactivating.insert(p2)
                    ref.nodeCallbacks.add(p2)
                }
                if (p2 is Event) {
                    ref.remember(p2)
                }
                if (p2 is Lifecycle) {
                    p2.release()
                }
                Unit
            }
            11 -> {
                val manager = captured as StateHolder
                val indices = p1 as Set<*>
                var step: Continuation<*>?
                synchronized(manager.stateLock) {
                    if ((manager.state.value as Status) >= Status.Idle) {
                        val mutableSet = manager.snapshotInvalidations
                        if (indices is ScatterSetWrapper) {
                            val scatter = indices.set
                            val elements = scatter.elements
                            val metadata = scatter.metadata
                            // lastIndex is the last metadata word the loop reads, and a set with
                            // fewer than two words skips the walk entirely.
                            val lastIndex = metadata.size - 2
                            // Each metadata word describes 8 slots; a byte below 0x80 marks an occupied slot.
                            if (lastIndex >= 0) {
                                var i = 0
                                while (true) {
                                    var slot = metadata[i]
                                    // A word whose bytes all pass this mask test is skipped
                                    // without reading its 8 slots.
                                    if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                        // The result is 8 for every word before lastIndex and 7
                                        // for the word at lastIndex. For example, with i equal to
                                        // lastIndex, (0).inv() ushr 31 is 1, which gives 7, and
                                        // the loop then breaks.
                                        val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                        for (j in 0 until bitCount) {
                                            if ((slot and 0xffL) < 0x80L) {
                                                // The element index is the word number times 8 plus
                                                // the byte position. A Ref is recorded only if
                                                // isReadIn(1) is true, while any other element is
                                                // always recorded.
                                                val element = elements[(i shl 3) + j]
                                                if (element !is Ref || element.isReadIn(1)) {
                                                    mutableSet.add(element)
                                                }
                                            }
                                            // Shifting by one byte brings the next slot's metadata
                                            // into the low byte for the check above.
                                            slot = slot shr 8
                                        }
                                        if (bitCount != 8) {
                                            break
                                        }
                                    }
                                    if (i == lastIndex) {
                                        break
                                    }
                                    i++
                                }
                            }
                        } else {
                            // For any other Set, the same filter is applied by plain iteration.
                            for (element in indices) {
                                if (element is Ref && !element.isReadIn(1)) {
                                    continue
                                }
                                mutableSet.add(element)
                            }
                        }
                        // deriveStateLocked is called while stateLock is still held, and its
                        // continuation is kept to run after the lock is released.
                        step = manager.deriveStateLocked()
                    } else {
                        step = null
                    }
                }
                // The continuation is resumed outside the synchronized block, so the resumed work
                // runs without holding stateLock.
                if (step != null) {
                    (step as ResumableContinuation).resumeWith(Unit)
                }
                Unit
            }
            12 -> {
                val notifier = captured as Notifier
                val set = p1 as Set<*>
                // Kind 12 walks the same metadata layout as kind 11, but the filter uses
                // isReadIn(4).
                if (set is ScatterSetWrapper) {
                    val scatter = set.set
                    val elements = scatter.elements
                    val metadata = scatter.metadata
                    val lastIndex = metadata.size - 2
                    // Each metadata word describes 8 slots; a byte below 0x80 marks an occupied slot.
                    if (lastIndex >= 0) {
                        var i = 0
                        while (true) {
                            var slot = metadata[i]
                            if (((slot.inv() shl 7) and slot and -0x7f7f7f7f7f7f7f80L) != -0x7f7f7f7f7f7f7f80L) {
                                val bitCount = 8 - ((i - lastIndex).inv() ushr 31)
                                for (j in 0 until bitCount) {
                                    if ((slot and 0xffL) < 0x80L) {
                                        val element = elements[(i shl 3) + j]
                                        if (element !is Ref || element.isReadIn(4)) {
                                            // The whole set is sent, not the element, and the
                                            // branch returns at once. The set is therefore sent at
                                            // most once, on the first qualifying element.
                                            notifier.trySend(set)
                                            return Unit
                                        }
                                    }
                                    slot = slot shr 8
                                }
                                if (bitCount != 8) {
                                    break
                                }
                            }
                            if (i == lastIndex) {
                                break
                            }
                            i++
                        }
                    }
                } else if (set.any { it !is Ref || it.isReadIn(4) }) {
                    notifier.trySend(set)
                }
                Unit
            }
            13 -> {
                val spec = captured as Spec
                val existingBounds = p1 as RectF
                val newBounds = p2 as RectF
                val existing = RectConversions.toBounds(existingBounds)
                val target = RectConversions.toBounds(newBounds)
                // With spec.kind 25, any overlap between the two rectangles counts. For every
                // other kind, the new bounds must contain the existing rectangle's center. The
                // Boolean is returned as is.
                val tempRect =
                    when (spec.kind) {
                        25 -> {
                            existing.overlaps(target)
                        }

                        else -> {
                            target.contains(existing.center())
                        }
                    }
                tempRect
            }
            14 -> {
                val context = captured as KeyHolder
                // Kind 14 is a fold step over p2's context elements. p1 is the running count of
                // elements that match the collecting context.
                var countSoFar = p1 as Int
                val element2 = p2 as CoroutineContextElement
                val contextKey = element2.key
                val element1 = context.collectContext.get(contextKey)

                // For the job key, the emitting job is walked up its parents to check that it
                // descends from the collector's job.
                if (contextKey === Key.JOB) {
                    val outerJob = element1 as Job?
                    var job: Job? = element2 as Job
                    // Climb past scope coroutines to the job that actually owns this emission.
                    while (true) {
                        if (job == null) {
                            break
                        }
                        // The walk stops on reaching the outer job or on a job that is not an
                        // Element. Only Element jobs are climbed through.
                        if ((job === outerJob) || (job !is Element)) {
                            break
                        }
                        val handle = Registry.parentHandle.get(job) as Parent?
                        if (handle != null) {
                            job = handle.parent
                            continue
                        }
                        // A job with no registered parent ends the walk at null, which passes the
                        // check below only when the collector has no job.
                        job = null
                    }
                    // Any other job ending the walk means the emission came from a foreign
                    // coroutine, which is rejected with an exception.
                    if (job !== outerJob) {
                        throw IllegalStateException(
                            "Flow invariant is violated:\n" +
                                    "\t\tEmission from another coroutine is detected.\n" +
                                    "\t\tChild of $job, expected child of $outerJob.\n" +
                                    "\t\tFlowCollector is not thread-safe and concurrent emissions are prohibited.\n" +
                                    "\t\tTo mitigate this restriction please use 'channelFlow' builder instead of 'flow'"
                        )
                    }
                    // The job is counted only when the collector has one, so both sides lacking a
                    // job adds nothing.
                    if (outerJob != null) {
                        countSoFar++
                    }
                } else if (element2 !== element1) {
                    // Int.MIN_VALUE marks a mismatched element, and later increments from the
                    // remaining elements still leave the count far below zero.
                    countSoFar = Int.MIN_VALUE
                } else {
                    countSoFar++
                }
                countSoFar
            }
            15 -> {
                val result = captured as Result
                val composer = p1 as Composer
                ResultContent.render(result, composer, RuntimeFlags.updateChangedFlags(1))
                Unit
            }
            16 -> {
                val text = captured as UiText
                val composer = p1 as Composer
                UiTextContent.render(text, composer, RuntimeFlags.updateChangedFlags(1))
                Unit
            }
            17 -> {
                val item = captured as Item
                val composer = p1 as Composer
                ItemContent.render(item, composer, RuntimeFlags.updateChangedFlags(1))
                Unit
            }
            18 -> {
                val consumer = captured as Sink
                consumer.accept((p2 as OffsetHolder).packedValue)
                // p1 is ignored, and only p2's packed offset reaches the sink.
                Unit
            }
            19 -> {
                val lambda = captured as ContentLambda
                val composer = p1 as Composer
                lambda.render(RuntimeFlags.updateChangedFlags(1), composer)
                Unit
            }
            20 -> {
                val actionState = captured as ActionState
                val composer = p1 as Composer
                actionState.render(RuntimeFlags.updateChangedFlags(1), composer)
                Unit
            }
            21 -> {
                val state = captured as SwipeAnimationState
                val selectionTracker = p1 as Change
                val previous = p2 as OffsetHolder
                // Kind 21 drives drag-to-reorder. The pointer change is consumed first, then the
                // drag delta from p2 is added to the accumulated dragOffset state.
                selectionTracker.consume()

                val deltaY = previous.packedValue
                val currentFilter = state.gridState
                val previousOffset = state.dragOffset
                // Offsets are packed with x in the high 32 bits and y in the low 32 bits, as float
                // bits.
                val newOffsetY = OffsetHolder.plus((previousOffset.value as OffsetHolder).packedValue, deltaY)

                previousOffset.value = OffsetHolder(newOffsetY)

                // Without a dragged item, only the offset is updated; no move or scroll is
                // attempted.
                val swipeExtremes = state.draggingItem()
                if (swipeExtremes != null) {
                    val fromIndex = swipeExtremes.index
                    // The item rectangle runs from its layout offset plus the drag offset to that
                    // start plus its size. For example, start (100,200) and size (50,80) give an
                    // end of (150,280).
                    val itemStart = OffsetHolder.plus(
                        SwipeAnimationState.toOffset(swipeExtremes.offset),
                        state.draggingOffset()
                    )
                    val itemSize = SizeConversions.toSize(swipeExtremes.size)
                    val startX = Float.fromBits((itemStart shr 32).toInt())
                    val endX = Float.fromBits((itemSize shr 32).toInt()) + startX
                    val startYBits = (itemStart and 0xffffffffL).toInt()
                    val startY = Float.fromBits(startYBits)
                    val endY = Float.fromBits((itemSize and 0xffffffffL).toInt()) + startY
                    val endXBits = endX.toRawBits().toLong()
                    val itemEnd = (endY.toRawBits().toLong() and 0xffffffffL) or (endXBits shl 32)
                    // The center is the start plus half the span; in the example above, (125,240).
                    val center = OffsetHolder.plus(
                        itemStart,
                        OffsetHolder.div(OffsetHolder.minus(itemEnd, itemStart), 2.0f)
                    )
                    val layoutInfo = currentFilter.layoutInfo()
                    val scrollPosition = currentFilter.scrollPosition
                    // Find the visible item, other than the dragged one, that contains the dragged item's center.
                    val iterator = (layoutInfo.visibleItems as Iterable<*>).iterator()
                    var match: Any?
                    while (true) {
                        if (!iterator.hasNext()) {
                            match = null
                            break
                        }
                        match = iterator.next()
                        val candidate = match as GridItem
                        // A candidate's edges are read as integers from its packed offset and end,
                        // and the center is truncated to integers before the comparison.
                        val left = (candidate.offset shr 32).toInt()
                        val right = (SwipeAnimationState.itemEnd(candidate) shr 32).toInt()
                        val centerX = Float.fromBits((center shr 32).toInt()).toInt()
                        if (left > centerX || centerX > right) {
                            continue
                        }
                        val top = (candidate.offset and 0xffffffffL).toInt()
                        val bottom = (SwipeAnimationState.itemEnd(candidate) and 0xffffffffL).toInt()
                        val centerY = Float.fromBits((center and 0xffffffffL).toInt()).toInt()
                        // The dragged item's own index is excluded, so the match is always a
                        // different visible item.
                        if (top <= centerY && centerY <= bottom && fromIndex != candidate.index) {
                            break
                        }
                    }
                    val target = match as GridItem?
                    if (target != null) {
                        val firstIndexState = scrollPosition.index
                        val firstIndexState2 = scrollPosition.index
                        // When the move involves the first visible item, any running scroll is
                        // stopped and the current first index and offset are applied again. This
                        // pins the scroll position before onMove reorders the data.
                        if (fromIndex == firstIndexState.intValue() || target.index == firstIndexState2.intValue()) {
                            val firstIndex = firstIndexState2.intValue()
                            val firstOffset = scrollPosition.scrollOffset.intValue()
                            if (currentFilter.scrollableState.isScrollInProgress()) {
                                (currentFilter.layoutInfoState.value as GridLayout).coroutineScope.launch(
                                    block = StopScrollTask(currentFilter, null)
                                )
                            }
                            currentFilter.snapToItemIndex(firstIndex, firstOffset, false)
                        }
                        val onMove = state.onMove
                        val movedTo = target.index
                        // onMove receives the dragged index and the target index, and targetIndex
                        // records the target for later reads.
                        onMove.invoke(fromIndex, movedTo)
                        state.targetIndex.value = movedTo
                    } else {
                        // Scroll when the dragged item is pushed past the viewport edge.
                        var scrollBy: Float
                        // A downward drag offset scrolls by how far the item's bottom passes
                        // viewportEndOffset. For example, an end y of 1050 against 1000 gives 50,
                        // and the amount is clamped to at least 0.
                        if (Float.fromBits(((previousOffset.value as OffsetHolder).packedValue and 0xffffffffL).toInt()) > 0.0f) {
                            scrollBy = Float.fromBits((itemEnd and 0xffffffffL).toInt()) -
                                currentFilter.layoutInfo().viewportEndOffset
                            if (scrollBy < 0.0f) {
                                scrollBy = 0.0f
                            }
                        } else if (Float.fromBits(((previousOffset.value as OffsetHolder).packedValue and 0xffffffffL).toInt()) < 0.0f) {
                            // An upward drag offset scrolls by how far the item's top sits above
                            // viewportStartOffset, giving a negative value clamped to at most 0.
                            scrollBy = Float.fromBits(startYBits) - currentFilter.layoutInfo().viewportStartOffset
                            if (scrollBy > 0.0f) {
                                scrollBy = 0.0f
                            }
                        } else {
                            scrollBy = 0.0f
                        }
                        if (scrollBy != 0.0f) {
                            // Only a nonzero distance is queued. trySend does not suspend inside
                            // this callback.
                            state.scrollRequests.trySend(scrollBy)
                        }
                    }
                }
                Unit
            }
            22 -> {
                val textHolder = captured as TextHolder
                val composer = p1 as Composer
                // The group start and composer.end must stay paired around reading the text, or
                // the composer's group structure breaks.
                composer.startReplaceGroup(666084174)
                val output = textHolder.text
                composer.end(false)
                output
            }
            23 -> {
                val classification = captured as TextClassification
                val composer = p1 as Composer
                // Returns whatever ClassifierItems builds for this classification in the current
                // composition; p2 is ignored.
                ClassifierItems.forClassification(classification, composer)
            }
            24 -> {
                val remoteAction = captured as RemoteAction
                val composer = p1 as Composer
                // Like kind 23, but built from a single RemoteAction.
                ClassifierItems.forAction(remoteAction, composer)
            }
            25 -> {
                val mapping = captured as Mapper
                val first = p1 as SaverScope
                val second = p2
                val third = mutableListOf<Any?>()
                // The mapper's map is flattened into alternating keys and values. For example,
                // {a=1, b=2} becomes [a, 1, b, 2], and an empty map gives an empty list.
                val entries = mapping.invoke(first, second) as Map<*, *>

                for (entry in entries.entries) {
                    val (key, value) = entry.toPair()
                    third += key
                    third += value
                }

                third
            }
            26 -> {
                val filterState = captured as SignedFormat
                val value = p2 as Boolean
                for (element in filterState.listeners as Set<Toggle>) {
                    // A missing state counts as false. The new state is p2 XOR the current one:
                    // true flips it, and false leaves it unchanged.
                    val isExpanded = element.owner.states.get(p1) == true
                    element.owner.setState(p1, value != isExpanded)
                }
                Unit
            }
            27 -> {
                val summaryUiModel = captured as OrderSummaryUiModel
                val composer = p1 as Composer
                val arg = p2 as Int
                // When the group can't be skipped, two texts are drawn with the same typography
                // and color: the total label, then the amount.
                if (composer.skipping(arg and 1, arg and 3 != 2)) {
                    val message = StringResources.stringResource(R.string.str_total, composer)
                    val typographyLocal = ThemeTypography.LocalTypography
                    val style = (composer.consume(typographyLocal) as ThemeTypography).body.medium
                    val colorsLocal = AppPalette.LocalColors
                    TextComponent.text(
                        message, null, (composer.consume(colorsLocal) as AppColorScheme).textColor,
                        0L, 0L, null, null, 0L, 0, false, 0, 0, null, style, composer, 0, 0, 131066
                    )

                    // The currency and the formatted amount are joined by one space, for example
                    // "USD" and "12.50" become "USD 12.50".
                    val message1 = summaryUiModel.currency + " " + NumberFormats.format(summaryUiModel.amount)
                    val style1 = (composer.consume(typographyLocal) as ThemeTypography).body.medium
                    TextComponent.text(
                        message1, null, (composer.consume(colorsLocal) as AppColorScheme).textColor,
                        0L, 0L, null, null, 0L, 0, false, 0, 0, null, style1, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            28 -> {
                val appState = captured as Broadcaster
                val extracted = p1 as Set<*>
                // Kind 28 adds the changed set to pendingChanges without a lock, using
                // compare-and-set.
                val currentValue = appState.pendingChanges
                while (true) {
                    val previousValue = currentValue.get()
                    // No pending value means the set is stored alone, one pending Set becomes a
                    // two-element list, and an existing list gets the set appended. Any other type
                    // is a failure.
                    val newValue: Collection<*> =
                        when (previousValue) {
                            null -> {
                                extracted
                            }

                            is Set<*> -> {
                                CollectionBuilders.listOf(arrayOf<Set<*>>(previousValue, extracted))
                            }

                            is List<*> -> {
                                CollectionOps.plus(previousValue, SingletonLists.of(extracted))
                            }

                            else -> {
                                Logger.fail("Unexpected notification")
                            }
                        }

                    do {
                        // Only the thread whose compare-and-set succeeds tries to start a flush,
                        // and the DeferredTask is queued only when tryStartFlush reports true.
                        if (currentValue.compareAndSet(previousValue, newValue)) {
                            if (appState.tryStartFlush()) {
                                appState.executor.invoke(DeferredTask(appState, 18))
                            }
                            return Unit
                        }
                        // try update again if someone has concurrently updated the value
                    } while (currentValue.get() === previousValue)
                }
            }
            else -> {
                // Any kind not matched above, including numbers outside 0 to 28, renders the
                // captured Detail.
                val detail = captured as Detail
                val composer = p1 as Composer
                DetailContent.render(detail, composer, RuntimeFlags.updateChangedFlags(1))
                Unit
            }
        }
    }
}
