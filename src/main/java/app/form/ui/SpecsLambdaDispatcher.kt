/*
 * Routes one-argument callbacks for form fields, drag and transition state, database writes and
 * reads, listing detail actions, navigation, drawing and lifecycle wiring through a single
 * function object. Each instance carries a case number and two captured values. invoke casts those
 * values and its argument to the types that case expects, then runs that case's steps. Most
 * database cases take a SqlConnection as the argument and write lists or single entities through a
 * DAO's adapters, while case 15 reads recent searches back. If a case number does not match the
 * captured types, the casts throw ClassCastException at call time.
 */
package app.form.ui

import android.database.SQLException
import androidx.compose.runtime.State
import androidx.lifecycle.LifecycleOwner
import app.ads.ui.OfferDetailViewModel
import app.carsearch.ActionRunner
import app.carsearch.SheetCompletionHandler
import app.catalog.db.ListingCacheDao
import app.catalog.db.LocationDao
import app.catalog.db.MakeFetcher
import app.catalog.db.MetricBatchWriter
import app.catalog.db.MetricDao
import app.catalog.db.RecentSearchDao
import app.catalog.db.SearchDao
import app.catalog.db.SearchHistoryDao
import app.core2.SheetController
import app.coroutine.ItemLambda
import app.datastore.SqlConnection
import app.dto.CarSelection
import app.ui.LifecycleRunnable
import app.functions.convert.WritableState
import app.home.IndexedListAccessor
import app.home2.LifecycleEventAdapter
import app.listing.ListingModel
import app.listing.ViewStateHolder
import app.listing6.HostRouteController
import app.listing6.RouteController
import app.listing6.RouteGraph
import app.listing6.RouteGraphs
import app.listing6.RouteNode
import app.listing6.RouteNodes
import app.listing6.RouteOptionsBuilder
import app.metrics2.SolvelorLeadEntity
import app.search.model.RecentSearchEntity
import app.search.model.RecentSearchInput
import app.slider.StateUpdateLambda
import app.ui.DragItem
import app.ui.DragResult
import app.ui.DragState
import app.ui.TransitionHolder
import app.ui.TransitionRequest
import app.ui.TransitionTarget
import app.ui.card.RepeatingAction
import cleanup.DisposableEffectHandle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import androidx.compose.runtime.internal.ComposableLambda
import core.model.SortFilter
import core.model.enums.CarConditionEnum
import core.model.enums.MetricActionEnum
import core.model.enums.MetricEntityEnum
import core.model.enums.MetricSourceEnum
import data.serialization.KeyedMapSerializer
import data.serialization.ListElementSerializer
import data.serialization.TextSerializer
import data.serialization.ValuePairSerializer
import data.serialization.ValueTripleSerializer
import dbinsert.InsertAdapter
import dbupdate.UpdateAdapter
import dbutil.getColumnIndexOrThrow
import dbwrite.UpsertAdapter
import drawing.DrawContentScope
import drawutil.fillPath
import form.event.OnSelectionChangedEvent
import form.event.OnToggleStateChanged
import postad.DynamicFieldOption
import graphics.OutlineShape
import graphics.PaintBrush
import graphics.ShapePath
import home.flow.FlowEntry
import home.flow.FlowEvent
import home.flow.FlowHolder
import lazylist.RowItemScope
import navigation2.NavigationState
import navigation2.NoOpCleanup
import popup.PopOptions
import relations.TempMap
import resources.ResourceHandle
import java.util.ArrayList

/**
 * caseIndex picks the branch in invoke, capturedA and capturedB are the values that branch casts
 * and uses, and the argument p1 supplies the per-call value. Any caseIndex outside 0 to 28,
 * negative ones included, falls to the sheet branch at the end.
 */
class SpecsLambdaDispatcher(val caseIndex: Int, val capturedA: Any?, val capturedB: Any?) :
    Function1<Any?, Any?> {
    /**
     * Returns what the chosen branch yields: Unit for most cases, a LifecycleRunnable, cleanup or
     * effect handle for the lifecycle and registration cases, a DragResult for case 3, and a list
     * of entities for case 15.
     */
    override fun invoke(p1: Any?): Any? {
        val unit = Unit
        val capturedA = capturedA
        val capturedB = capturedB
        return when (caseIndex) {
            // Wraps the chosen DynamicFieldOption with the field's form key into a selection event
            // and passes it to the captured handler. SpecsUiModel.Content builds the same event
            // for each pick.
            0 -> {
                (capturedA as (Any?) -> Any?).invoke(
                    OnSelectionChangedEvent(
                        (capturedB as SpecsUiModel).getFormKey(),
                        p1 as DynamicFieldOption
                    )
                )
                return unit
            }

            // Same as case 0 but for a toggle: the Boolean argument becomes the new toggle state
            // for the captured ToggleUiModel's key.
            1 -> {
                (capturedA as (Any?) -> Any?).invoke(
                    OnToggleStateChanged(
                        (capturedB as ToggleUiModel).getFormKey(),
                        p1 as Boolean
                    )
                )
                return unit
            }

            // Registers the target and marks the holder active before building the returned
            // LifecycleRunnable, so the holder is already active when the caller receives it.
            2 -> {
                val holder = capturedA as TransitionHolder
                val target = capturedB as TransitionTarget
                holder.targets.register(target)
                holder.activeState.value = true
                LifecycleRunnable(9, holder, target)
            }

            // UNDISPATCHED runs the state update block on the calling thread up to its first
            // suspension before launch returns. The DragResult is returned without waiting for the
            // block to finish.
            3 -> {
                (capturedA as CoroutineScope).launch(
                    start = CoroutineStart.UNDISPATCHED,
                    block = StateUpdateLambda(capturedB as DragState, null)
                )
                return DragResult()
            }

            // Adds the item to the drag state's list, then returns a LifecycleRunnable built from
            // the same state and item.
            4 -> {
                val state = capturedA as DragState
                val item = capturedB as DragItem
                state.items.add(item)
                LifecycleRunnable(12, state, item)
            }

            // Adds a child drag state under the captured parent, then returns a LifecycleRunnable
            // over the pair.
            5 -> {
                val state = capturedA as DragState
                val child = capturedB as DragState
                state.children.add(child)
                LifecycleRunnable(10, state, child)
            }

            // Only builds the LifecycleRunnable from the drag state and transition request; no
            // state is changed here.
            6 -> {
                return LifecycleRunnable(
                    11,
                    capturedA as DragState,
                    capturedB as TransitionRequest
                )
            }

            // Upserts every element of the captured iterable over the connection passed in; an
            // empty iterable writes nothing.
            7 -> {
                (capturedA as SearchHistoryDao).upsertAdapter.upsertAll(
                    p1 as SqlConnection,
                    capturedB as Iterable<*>
                )
                unit
            }

            // Writes a single recent search input over the connection given as the argument, so
            // one call touches one row.
            8 -> {
                val dao = capturedA as SearchHistoryDao
                val entity = capturedB as RecentSearchInput
                val connection = p1 as SqlConnection
                val adapter = dao.upsertAdapter
                // Insert first and fall back to an update when the row already exists
                try {
                    (adapter.insertAdapter as InsertAdapter<RecentSearchInput>).insert(connection, entity)
                } catch (e: SQLException) {
                    // checkUniqueness receives the caught exception before any update runs, so the
                    // update path is reached only once that call returns.
                    UpsertAdapter.checkUniqueness(e)
                    (adapter.updateAdapter as UpdateAdapter<RecentSearchInput>).update(connection, entity)
                }
                return unit
            }


            // Inserts the captured list over the given connection. Cases 10, 11 and 16 follow the
            // same pattern through RecentSearchDao, ListingCacheDao and MetricBatchWriter.
            9 -> {
                (capturedA as LocationDao).insertAdapter.insertAll(
                    p1 as SqlConnection,
                    capturedB as List<*>
                )
                unit
            }

            10 -> {
                (capturedA as RecentSearchDao).insertAdapter.insertAll(
                    p1 as SqlConnection,
                    capturedB as List<*>
                )
                unit
            }

            11 -> {
                (capturedA as ListingCacheDao).insertAdapter.insertAll(
                    p1 as SqlConnection,
                    capturedB as List<*>
                )
                unit
            }

            // Here the connection is the captured value and the argument is the TempMap, the
            // reverse of the other database cases.
            12 -> {
                (capturedA as MakeFetcher).persist(
                    capturedB as SqlConnection,
                    p1 as TempMap
                )
                unit
            }

            // Inserts one captured lead entity through the metric DAO's lead insert adapter.
            13 -> {
                (capturedA as MetricDao).leadInsertAdapter.insert(
                    p1 as SqlConnection,
                    capturedB as SolvelorLeadEntity
                )
                unit
            }

            // Same insert-then-update path as case 8, but for a RecentSearchEntity through
            // SearchDao; the branch yields Unit either way.
            14 -> {
                val dao = capturedA as SearchDao
                val entity = capturedB as RecentSearchEntity
                val connection = p1 as SqlConnection
                val adapter = dao.upsertAdapter
                // Insert first and fall back to an update when the row already exists
                try {
                    (adapter.insertAdapter as InsertAdapter<RecentSearchEntity>).insert(connection, entity)
                } catch (e: SQLException) {
                    UpsertAdapter.checkUniqueness(e)
                    (adapter.updateAdapter as UpdateAdapter<RecentSearchEntity>).update(connection, entity)
                }
                unit
            }

            // Reads back recent searches for one language. The query keeps at most 10 rows,
            // highest order first: with 12 rows for a language the two lowest orders are left out,
            // and with none the result is an empty list.
            15 -> {
                val language = capturedA as String
                val dao = capturedB as SearchDao
                val connection = p1 as SqlConnection
                val statement = connection.prepare(
                    "\n        SELECT * FROM recent_search where language = ?\n        ORDER BY `order` DESC\n        LIMIT 10\n        "
                )
                try {
                    // Parameter positions start at 1, so this fills the single placeholder with
                    // the language.
                    statement.bindText(1, language)
                    // Column positions are looked up once before the loop, so a missing column
                    // throws here rather than on each row.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val orderIndex = getColumnIndexOrThrow(statement, "order")
                    val conditionIndex = getColumnIndexOrThrow(statement, "condition")
                    val carsIndex = getColumnIndexOrThrow(statement, "cars")
                    val sortIndex = getColumnIndexOrThrow(statement, "sort")
                    val rangesIndex = getColumnIndexOrThrow(statement, "ranges")
                    val choicesIndex = getColumnIndexOrThrow(statement, "choices")
                    val languageIndex = getColumnIndexOrThrow(statement, "language")
                    val result = ArrayList<RecentSearchEntity>()
                    while (statement.step()) {
                        val id = statement.getText(idIndex)
                        val order = statement.getLong(orderIndex)
                        val conditionValue = statement.getText(conditionIndex)
                        // condition, cars, sort, ranges and choices are stored as JSON text and
                        // decoded with the DAO's converter Json. A malformed value throws, and the
                        // finally block still closes the statement.
                        val condition = dao.converters().json.decode(conditionValue, CarConditionEnum.serializer())
                        val carsValue = statement.getText(carsIndex)
                        val cars = dao.converters().json.decode(
                            carsValue,
                            ListElementSerializer(CarSelection.serializer(), 0)
                        )
                        val sortValue = statement.getText(sortIndex)
                        val sort = dao.converters().json.decode(sortValue, SortFilter.serializer())
                        val rangesValue = statement.getText(rangesIndex)
                        val textSerializer = TextSerializer
                        // ranges decodes to a map from text keys to pairs of text values, and
                        // choices below decodes to a list of text triples.
                        val ranges = dao.converters().json.decode(
                            rangesValue,
                            KeyedMapSerializer(
                                textSerializer,
                                ValuePairSerializer(textSerializer, textSerializer, 1),
                                1
                            )
                        )
                        val choicesValue = statement.getText(choicesIndex)
                        val choices = dao.converters().json.decode(
                            choicesValue,
                            ListElementSerializer(ValueTripleSerializer(textSerializer, textSerializer, textSerializer), 0)
                        )
                        val rowLanguage = statement.getText(languageIndex)
                        result.add(RecentSearchEntity(id, order, condition, cars, sort, ranges, choices, rowLanguage))
                    }
                    // The list is the branch's value, returned after finally has closed the
                    // statement.
                    result
                } finally {
                    statement.close()
                }
            }

            16 -> {
                (capturedA as MetricBatchWriter).insertAdapter.insertAll(
                    p1 as SqlConnection,
                    capturedB as List<*>
                )
                unit
            }

            // Moves the viewmodel's image index to the given position first, then runs the
            // captured action, so the action sees the new index.
            17 -> {
                val viewModel = capturedA as OfferDetailViewModel
                val runner = capturedB as ActionRunner
                viewModel.imageIndex.update(p1 as Int)
                runner.invoke()
                unit
            }

            // Reads the current listing from the captured state at call time and records one
            // metric for it with the given action, the details source, the phone entity and the
            // viewmodel's deep link country code. A value that is not a ListingModel makes the
            // cast throw.
            18 -> {
                val viewModel = capturedA as OfferDetailViewModel
                val listingState = capturedB as State<*>
                val action = p1 as MetricActionEnum
                val model = listingState.value as ListingModel
                viewModel.solvelorRepository.recordListings(
                    listOf(model),
                    action,
                    MetricSourceEnum.DETAILS,
                    MetricEntityEnum.PHONE,
                    viewModel.deepLinkCountryCode
                )
                unit
            }

            // Configures navigation options: entry and exit animations are always set to 0, and
            // only a graph destination can get a pop-up-to target.
            19 -> {
                val destination = capturedA as RouteNode
                val holder = (capturedB as RouteController).host
                val builder = p1 as RouteOptionsBuilder
                val animations = builder.animations
                animations.enterAnim = 0
                animations.exitAnim = 0
                if (destination is RouteGraph) {
                    // Pop up to the start destination, inclusive, unless the current
                    // destination's parent is part of this graph's hierarchy
                    val iterator = RouteNodes.hierarchy(destination).iterator()
                    // The current destination is read again on each pass. When it is null, its
                    // parent is null and no node matches, so the loop runs to the end and sets the
                    // pop-up target.
                    do {
                        if (!iterator.hasNext()) {
                            // Reaching here means no node in the graph's hierarchy matched, so the
                            // pop target is the start destination of the host's whole graph.
                            builder.popUpToId = RouteGraphs.findStartDestination(holder.requireGraph()).details.id
                            val popOptions = PopOptions()
                            popOptions.inclusive = true
                            builder.popUpToInclusive = popOptions.inclusive
                            return unit
                        }
                        val node = iterator.next()
                        val current = holder.currentDestination()
                    } while (node != current?.parent)
                }
                // Reached when the destination is not a graph or when a hierarchy node matched the
                // current parent. In both cases popUpTo stays as the builder had it.
                unit
            }

            // Releases the captured entry from the flow holder; case 23 does the same for a
            // FlowEvent.
            20 -> {
                (capturedA as FlowHolder).release(capturedB as FlowEntry)
                return unit
            }

            // Draws the layout's own content first and then fills the path over it, so the path
            // paints on top. Case 22 does the same with an outline's path.
            21 -> {
                val path = capturedA as ShapePath
                val brush = capturedB as PaintBrush
                val scope = p1 as DrawContentScope
                scope.drawContent()
                fillPath(scope, path, brush)
                unit
            }

            22 -> {
                val outline = capturedA as OutlineShape
                val brush = capturedB as PaintBrush
                val scope = p1 as DrawContentScope
                scope.drawContent()
                fillPath(scope, outline.path, brush)
                unit
            }

            23 -> {
                (capturedA as FlowHolder).release(capturedB as FlowEvent)
                return unit
            }

            // beforeClose always runs. The handle is then closed when shouldClose is absent or
            // returns true, and left open when it returns false.
            24 -> {
                val beforeClose = capturedA as () -> Any?
                val shouldClose = capturedB as (() -> Any?)?
                val handle = p1 as ResourceHandle
                beforeClose.invoke()
                if (if (shouldClose != null) shouldClose.invoke() as Boolean else true) {
                    handle.close()
                }
                unit
            }

            // Builds a LifecycleRunnable from the state and navigation state without changing
            // either.
            25 -> {
                LifecycleRunnable(
                    14,
                    capturedA as State<*>,
                    capturedB as NavigationState
                )
            }

            // Points the host's lifecycle observer at the given owner. On a change, the observer
            // is detached from the old owner and attached to the new one; if the owner is the
            // same, nothing changes.
            26 -> {
                val controller = capturedA as HostRouteController
                val owner = capturedB as LifecycleOwner
                val holder = controller.host
                val observer = holder.lifecycleObserver
                // Move the lifecycle observer over to the new owner
                if (owner != holder.lifecycleOwner) {
                    // The old owner may be null the first time, in which case the safe calls skip
                    // the removal. Removing before reassigning keeps the observer from staying on
                    // the previous owner.
                    holder.lifecycleOwner?.lifecycle?.removeObserver(observer)
                    holder.lifecycleOwner = owner
                    owner.lifecycle.addObserver(observer)
                }
                NoOpCleanup()
            }

            // Adds an observer wrapping the captured callbacks to the owner's lifecycle and
            // returns a handle that holds the owner, observer and callbacks together.
            27 -> {
                val owner = capturedA as LifecycleOwner
                val callbacks = capturedB as ViewStateHolder
                val observer = LifecycleEventAdapter(callbacks, 2)
                owner.lifecycle.addObserver(observer)
                DisposableEffectHandle(owner, observer, callbacks, 4)
            }

            // Emits one row item per list element, with no keys, fetching each element by index
            // and rendering it with the captured content.
            28 -> {
                val items = capturedA as List<*>
                val content = capturedB as ComposableLambda
                val scope = p1 as RowItemScope
                scope.items(
                    items.size,
                    null,
                    IndexedListAccessor(15, items),
                    ComposableLambda(
                        ItemLambda(items, content, 1),
                        true,
                        802480018
                    )
                )
                return unit
            }

            else -> {
                // Any other case index lands here. The sheet from the argument drives a repeating
                // action launched in the captured scope, and a completion handler holding the
                // captured writable state is attached to that job.
                val sheet = p1 as SheetController
                (capturedA as CoroutineScope).launch(
                    block = RepeatingAction(
                        sheet,
                        null,
                        26
                    )
                ).onCompletion(
                    SheetCompletionHandler(
                        sheet,
                        capturedB as WritableState<*>,
                        3
                    )
                )
                unit
            }
        }
    }
}
