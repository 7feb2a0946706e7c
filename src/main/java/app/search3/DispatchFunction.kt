/*
 * Implements one (Any?) -> Any? callable whose behaviour is chosen by the mode integer given at
 * construction. Branches cast the stored fields and the invocation argument to the types they
 * need, so a mismatch between mode and stored values fails with ClassCastException. The branches
 * cover JSON building, a model search query with make and variant relations, navigation
 * destination and dialog setup, and text-selection toolbar items. They also cover lazy-row
 * chunking, fling and scroll-animation steps, channel cleanup on failure, and digit-only input
 * filtering. Most branches return Unit. Modes 1 and 5 and the fallback return what they build or
 * call.
 */
package app.search3

import android.content.Context
import android.os.Build
import app.actionmode.ActionModeBuilder
import app.actions.ActionCallback
import app.animation2.AnimationFrame
import app.async.AdRepository
import app.async.ClipboardCallbacks
import app.auth.navigation.NavDestinationContent
import app.carsearch.ComposableBlock
import app.carsearch.ListIndexAction
import app.catalog.db.RelationFetcher
import app.channels.ChannelResults
import kotlinx.coroutines.channels.Channel as EventChannel
import app.core.BundleHolder
import app.core.ClipboardActionFactory
import app.core.ConfigPolicy
import app.core.ContentFunction
import app.core.DealerFilter
import navigation2.DialogNavigator
import app.core.LazyRowScope
import app.core.ListingHolder
import app.core.SelectAllActionFactory
import app.core2.RangeLambda
import app.decode.TextRangeUtils
import app.dialoghost.NavDialogCallback
import app.dto.MyListingInfo
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.functions.convert.SignUpOptionsSerializer
import app.holders.Holder
import app.input.SelectionSession
import app.form.ui.SpecsLambdaDispatcher
import app.listing.ListingModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.listing6.NavLambda
import app.listing6.NavigationBuilder
import app.listing6.addNavDestination
import app.measure.TextToolbarItem
import app.model.ModelWithMakeAndVariantsEntity
import app.telvoza.TelvoZaUiState
import app.navigation.DpvGalleryViewRoute
import app.navigation.TelvoZaRoute
import app.navigation.NavRouteSelector
import app.postad.SerializableNavArgType
import app.push2.ChipGroupUtils
import app.result.Success
import app.screens.ComposeEntryHandler
import app.core.NavActionHandler2
import app.screens.SearchDefHolder
import app.scroll.FlingConfig
import app.datastore.FlingDecayAnimation
import app.scroll.FlingState
import app.scroll.ScrollAnimatorState
import androidx.compose.foundation.ScrollState
import app.search.model.MakeEntity
import app.search.model.ModelEntity
import app.search.model.PasswordTransformation
import app.search.model.SearchUiState
import app.search.model.VariantEntity
import app.firebase.FirebaseAdapter
import app.sheet.SheetModelHolder
import app.text.TextActionHost
import app.toolbar.ActionModeItem
import app.toolbar.ActionModeKeys
import app.toolbar.ActionModeSeparator
import app.lambdas2.LambdaDispatcher
import app.screens2.SwitchLambda
import app.util.ContextActions
import dbutil.StatementColumns
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObjectBuilder
import jsonutil.putJsonObject
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import kotlin.reflect.typeOf
import sparse.LongSparseMap
import sqlite.SqlConnection

// One function object shared by several call sites; [mode] selects which behaviour runs.
class DispatchFunction(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val mode: Int,
) : (Any?) -> Any? {

    /**
     * Builds a mode 12 instance: the first float ref holds the previous animation value, the decay
     * target is what gets scrolled, and the second float ref receives the latest velocity.
     */
    constructor(
        previous: Ref.FloatRef,
        decay: FlingDecayAnimation,
        velocity: Ref.FloatRef,
        animatorState: ScrollAnimatorState,
    ) : this(previous, decay, velocity, 12)

    /**
     * Builds a mode 11 instance, storing the fling state, the job to cancel and the scroll state
     * in that order.
     */
    constructor(
        fling: FlingState,
        config: FlingConfig,
        job: AdRepository,
        scrollState: ScrollState,
    ) : this(fling, job, scrollState, 11)

    /**
     * An instance must be invoked only with the argument type its mode expects, since that
     * argument is cast without checks.
     */
    override fun invoke(o: Any?): Any? = when (mode) {
        0 -> {
            val arg = first as String; val token0 = second as String; val emptyTokens = third as String; val launchResult = o as JsonObjectBuilder
            // Writes a nested object under the key held in first, whose body RangeLambda builds
            // from the two other strings.
            launchResult.putJsonObject(arg, RangeLambda(1, token0, emptyTokens))
            Unit
        }
        1 -> {
            val address = first as String
            val makeCache = second as String
            val fetcher = third as RelationFetcher
            val db = o as SqlConnection
            // Matches models whose make-plus-model label, in either the default or the l1 columns,
            // fits the LIKE pattern. DISTINCT collapses the extra rows that the variant join
            // yields for models with several variants.
            val stmt = db.prepare(
                """
    SELECT DISTINCT model.* FROM model
    INNER JOIN make ON make.id = model.make_id
    LEFT JOIN variant ON variant.model_id = model.id
    WHERE ((make.label || ' ' || model.label) LIKE ?
     OR (make.label_l1 || ' ' || model.label_l1) LIKE ?)
      ORDER BY
        CASE WHEN ? = 'l1' THEN  (make.label_l1 || ' ' || model.label_l1) END ASC,
        CASE WHEN ? != 'l1' THEN  (make.label || ' ' || model.label) END ASC
""",
            )
            // The same pattern feeds both LIKE placeholders, so any wildcards must already be in
            // it. The same code feeds both ORDER BY placeholders: 'l1' sorts by the l1 labels, and
            // any other value sorts by the default labels.
            try {
                stmt.bindText(1, address)
                stmt.bindText(2, address)
                stmt.bindText(3, makeCache)
                stmt.bindText(4, makeCache)
                // Indices are looked up by name, so a missing column throws before any row is
                // read.
                val _columnIndexOfCursor = StatementColumns.getColumnIndexOrThrow(stmt, "id")
                val _columnIndexOfMakeId = StatementColumns.getColumnIndexOrThrow(stmt, "make_id")
                val _columnIndexOfLabel = StatementColumns.getColumnIndexOrThrow(stmt, "label")
                val _columnIndexOfLabelL1 = StatementColumns.getColumnIndexOrThrow(stmt, "label_l1")
                val _columnIndexOfValue = StatementColumns.getColumnIndexOrThrow(stmt, "value")
                val _columnIndexOfValueL1 = StatementColumns.getColumnIndexOrThrow(stmt, "value_l1")
                val _columnIndexOfSlug = StatementColumns.getColumnIndexOrThrow(stmt, "slug")
                val _columnIndexOfRank = StatementColumns.getColumnIndexOrThrow(stmt, "rank")
                val _columnIndexOfLogo = StatementColumns.getColumnIndexOrThrow(stmt, "logo")
                // Key maps for the two relation loads. Makes start as null placeholders, and
                // variant lists start empty so a model without variants still maps to an empty
                // list.
                val _collectionMake = LongSparseMap<MakeEntity?>(
                    null,
                )
                val _collectionVariant = LongSparseMap<List<VariantEntity?>?>(
                    null,
                )
                // The first pass only collects keys: every make id, and each model id once.
                while (stmt.step()) {
                    val _tmpKey = stmt.getLong(_columnIndexOfMakeId)
                    _collectionMake.put(_tmpKey, null)
                    val _tmpKey_1 = stmt.getLong(_columnIndexOfCursor)
                    if (!_collectionVariant.containsKey(_tmpKey_1)) {
                        _collectionVariant.put(_tmpKey_1, ArrayList<VariantEntity?>())
                    }
                }
                // Rewinds the statement so the second pass reads the same rows again once the
                // relations are loaded.
                stmt.reset()
                // Fills both key maps in place, using the same connection as the main query.
                fetcher.loadMakesById(db, _collectionMake)
                fetcher.loadVariantsByModelId(db, _collectionVariant)
                val _result = ArrayList<ModelWithMakeAndVariantsEntity>()
                // The second pass builds one ModelEntity per row. Nullable columns map SQL NULL to
                // null, while id and make_id are read as long and narrowed to Int.
                while (stmt.step()) {
                    val _tmpTarget: ModelEntity?
                    val _tmpId: Int
                    _tmpId = stmt.getLong(_columnIndexOfCursor).toInt()
                    val _tmpMakeId: Int
                    _tmpMakeId = stmt.getLong(_columnIndexOfMakeId).toInt()
                    val _tmpLabel: String?
                    _tmpLabel = if (stmt.isNull(_columnIndexOfLabel)) null else stmt.getText(_columnIndexOfLabel)
                    val _tmpLabelL1: String?
                    _tmpLabelL1 = if (stmt.isNull(_columnIndexOfLabelL1)) null else stmt.getText(_columnIndexOfLabelL1)
                    val _tmpValue: String?
                    _tmpValue = if (stmt.isNull(_columnIndexOfValue)) null else stmt.getText(_columnIndexOfValue)
                    val _tmpValueL1: String?
                    _tmpValueL1 = if (stmt.isNull(_columnIndexOfValueL1)) null else stmt.getText(_columnIndexOfValueL1)
                    val _tmpSlug: String?
                    _tmpSlug = if (stmt.isNull(_columnIndexOfSlug)) null else stmt.getText(_columnIndexOfSlug)
                    val _tmpRank: Int?
                    _tmpRank = if (stmt.isNull(_columnIndexOfRank)) null else stmt.getLong(_columnIndexOfRank).toInt()
                    val _tmpLogo: String?
                    _tmpLogo = if (stmt.isNull(_columnIndexOfLogo)) null else stmt.getText(_columnIndexOfLogo)
                    _tmpTarget = ModelEntity(
                        _tmpId,
                        _tmpMakeId,
                        _tmpRank,
                        _tmpLabel,
                        _tmpLabelL1,
                        _tmpValue,
                        _tmpValueL1,
                        _tmpSlug,
                        _tmpLogo,
                    )
                    val _tmpMake: MakeEntity?
                    val _tmpKey_2 = stmt.getLong(_columnIndexOfMakeId)
                    // A make id that is still null after loading aborts the whole query with
                    // IllegalStateException.
                    _tmpMake = _collectionMake.get(_tmpKey_2) ?: error("Relationship item 'make' was expected to be NON-NULL but is NULL in @Relation involving a parent column named 'make_id' and entityColumn named 'id'.")
                    val _relationCollectionVariant: List<VariantEntity?>
                    val _tmpKey_3 = stmt.getLong(_columnIndexOfCursor)
                    _relationCollectionVariant = _collectionVariant.get(_tmpKey_3) ?: error("Required value was null.")
                    _result.add(
                        ModelWithMakeAndVariantsEntity(
                            _tmpTarget,
                            _tmpMake,
                            _relationCollectionVariant,
                        ),
                    )
                }
                _result
            } finally {
                // Closes the statement whether reading succeeds or throws.
                stmt.close()
            }
        }
        2 -> {
            val defHolder = first as SearchDefHolder
            val entry = second as NavBackStackEntry
            val listingHolder = third as ListingHolder
            val nbSession = o as ListingModel
            // Passes the listing model, the back-stack entry and the holder's current state to the
            // definition holder.
            defHolder.handle(nbSession, entry, listingHolder.state)
            Unit
        }
        3 -> {
            val textActionHost = first as TextActionHost; val emailAdapter = second as FirebaseAdapter; val phoneFired = third as Ref.BooleanRef; val session = o as SelectionSession
            // Captures the selection position from the session before any update.
            val salvaged = session.position
            val lambda = textActionHost.dealerFilter as DealerFilter
            val replacement = lambda.layoutState
            // Requires an enabled field with non-empty text and an available layout result.
            // Otherwise nothing is updated, the session is not consumed and the flag keeps its
            // value.
            val hasCallbacks = lambda.isEnabled() && lambda.currentValue().annotatedText.text.isNotEmpty() && replacement != null && replacement.layoutResult() != null
            if (hasCallbacks) {
                textActionHost.updateSelection(lambda.currentValue(), salvaged, false, emailAdapter)
            }
            if (hasCallbacks) {
                // After a handled event the session is consumed and the shared BooleanRef reads
                // true for whoever holds it.
                session.consume()
                phoneFired.element = true
            }
            Unit
        }
        4 -> {
            val spell = first as DealerFilter; val anxiety = second as ClipboardCallbacks; val writer = third as Context; val data = o as ActionModeBuilder
            // rules and glow are the same item list. A separator is added here and again at the
            // end, framing the text actions between them.
            val rules = data.items
            val glow = data.items
            val bandH = ActionModeSeparator.DEFAULT
            rules.add(bandH)
            val storage = TextToolbarItem.Autofill
            // Cut needs a non-collapsed selection, an editable field, a visual transformation
            // other than PasswordTransformation, and a clipboard.
            val gapLabel = !TextRangeUtils.isCollapsed(spell.currentValue().selection) && spell.isEditable() && spell.visualTransformation !is PasswordTransformation && spell.clipboard != null
            val view = ClipboardActionFactory(spell, null, 1)
            val overlay = ActionCallback(anxiety, view)
            val backend = writer.resources
            val taper = SpecsLambdaDispatcher(24, overlay, null)
            if (gapLabel) {
                val flows = backend.getString(android.R.string.cut)
                glow.add(ActionModeItem(ActionModeKeys.CUT, flows, android.R.attr.actionModeCutDrawable, taper))
            }
            val exporter = TextToolbarItem.Autofill
            // Copy has the same conditions as cut, except that the field need not be editable.
            val emergence = !TextRangeUtils.isCollapsed(spell.currentValue().selection) && spell.visualTransformation !is PasswordTransformation && spell.clipboard != null
            val root = ClipboardActionFactory(spell, null, 2)
            val type = ActionCallback(anxiety, root)
            val m = writer.resources
            val inline = SpecsLambdaDispatcher(24, type, null)
            if (emergence) {
                val logos = m.getString(android.R.string.copy)
                glow.add(ActionModeItem(ActionModeKeys.COPY, logos, android.R.attr.actionModeCopyDrawable, inline))
            }
            val snapshot = TextToolbarItem.Autofill
            // Paste needs an editable field, clip content flagged as present and a clipboard; the
            // selection does not matter.
            val checks = spell.isEditable() && (spell.hasClipContent.value as Boolean) && spell.clipboard != null
            val trial = ClipboardActionFactory(spell, null, 3)
            val helper = ActionCallback(anxiety, trial)
            val request = writer.resources
            val panic = SpecsLambdaDispatcher(24, helper, null)
            if (checks) {
                val client = request.getString(android.R.string.paste)
                glow.add(ActionModeItem(ActionModeKeys.PASTE, client, android.R.attr.actionModePasteDrawable, panic))
            }
            val feedback = TextToolbarItem.Autofill
            // Select all is offered unless the selection already spans the whole text. For
            // example, 5 of 5 characters selected hides it, while 2 of 5 shows it.
            val flaky = TextRangeUtils.length(spell.currentValue().selection) != spell.currentValue().annotatedText.text.length
            val legacy = SelectAllActionFactory(spell, 0)
            val functions = SelectAllActionFactory(spell, 1)
            val triple = writer.resources
            val fact = SpecsLambdaDispatcher(24, functions, legacy)
            if (flaky) {
                val request = triple.getString(android.R.string.selectAll)
                glow.add(ActionModeItem(ActionModeKeys.SELECT_ALL, request, android.R.attr.actionModeSelectAllDrawable, fact))
            }
            // Autofill is added only on API 26 and above, for an editable field with a collapsed
            // selection. It uses the item's own key, title resource and icon attribute.
            if (Build.VERSION.SDK_INT >= 26) {
                val absorb = TextToolbarItem.Autofill
                val contentSource = spell.isEditable() && TextRangeUtils.isCollapsed(spell.currentValue().selection)
                val lambdaFactory = SelectAllActionFactory(spell, 2)
                val channel = writer.resources
                val status = SpecsLambdaDispatcher(24, lambdaFactory, null)
                if (contentSource) {
                    val key = absorb.key
                    val title = channel.getString(absorb.titleRes)
                    val icon = absorb.iconAttr
                    glow.add(ActionModeItem(key, title, icon, status))
                }
            }
            glow.add(bandH)
            Unit
        }
        5 -> {
            val bundles = first as BundleHolder
            val listEntry = second as NavBackStackEntry
            val navDial = third as DialogNavigator
            // Records the entry in the bundle holder before creating the dialog callback, which
            // this branch returns instead of Unit.
            bundles.add(listEntry)
            NavDialogCallback(navDial, listEntry, bundles, 3)
        }
        6 -> {
            val jsonElements = first as List<*>
            val context = second as Set<*>
            val counter = third as Function1<*, *>
            val writer = o as LazyRowScope
            // Rows hold one item when the list has at most three, otherwise two. So 5 items chunk
            // into [a,b],[c,d],[e], giving 3 rows, and 3 items give 3 single-item rows.
            val wrapper = if (jsonElements.size <= 3) 1 else 2
            val value = jsonElements.chunked(wrapper)
            // The row count is the chunk count, and both the index action and the content block
            // receive the chunked list.
            writer.items(value.size, null, ListIndexAction(value, 1), ContentFunction(ComposableBlock(value, context, counter, 3), true, 802480018))
            Unit
        }
        7 -> {
            val list = first as List<*>; val pairs = second as Function1<*, *>; val countBridge = third as State<*>; val scope = o as LazyRowScope
            // Uses the same row split as mode 6, with a function and a state passed to the content
            // block.
            val finalStart = if (list.size <= 3) 1 else 2
            val chunk = list.chunked(finalStart)
            scope.items(chunk.size, null, ListIndexAction(chunk, 2), ContentFunction(ComposableBlock(chunk, pairs, countBridge, 4), true, 802480018))
            Unit
        }
        8 -> {
            val list = first as List<*>; val index = second as Int?; val renderer = third as Function2<*, *, *>; val rowScope = o as LazyRowScope
            // Uses the same split again; here the content block also receives the optional index
            // and a two-argument renderer.
            val disabledOffset = if (list.size <= 3) 1 else 2
            val subset = list.chunked(disabledOffset)
            rowScope.items(subset.size, null, ListIndexAction(subset, 3), ContentFunction(ComposableBlock(subset, index, renderer, 5), true, 802480018))
            Unit
        }
        9 -> {
            val nav = first as NavController
            val tray = second as NavActionHandler2
            val trayB = third as NavActionHandler2
            val dsl = o as NavigationBuilder
            // Only the TelvoZaRoute destination needs a type map, for its MyListingInfo argument.
            // The gallery route uses the aggressive policy for all four transitions.
            val typeMap = mapOf(typeOf<MyListingInfo>() to SerializableNavArgType(Json.Default, 1))
            val enterLambda = NavLambda(25)
            val exitLambda = NavLambda(26)
            // The TelvoZa content captures the controller and both action handlers.
            val content = ContentFunction(NavDestinationContent(nav, tray, trayB, 4), true, 770681466)
            val policy = ConfigPolicy.DEFAULT_POLICY
            val enterSelector = NavRouteSelector(policy, 4)
            val exitSelector = NavRouteSelector(policy, 5)
            dsl.addNavDestination(TelvoZaRoute::class, typeMap, emptyList(), enterSelector, enterLambda, exitLambda, exitSelector, content)
            val cfg = ConfigPolicy.AGGRESSIVE_POLICY
            // The gallery content captures only the controller.
            val extractor = ComposeEntryHandler(nav, 8)
            val galleryContent = ContentFunction(extractor, true, -379301149)
            dsl.addNavDestination(DpvGalleryViewRoute::class, emptyMap(), emptyList(), NavRouteSelector(cfg, 6), NavRouteSelector(cfg, 7), NavRouteSelector(cfg, 8), NavRouteSelector(cfg, 9), galleryContent)
            Unit
        }
        10 -> {
            val app = first as Context
            val model = second as TelvoZaUiState
            val expanded = third as MutableState<Boolean>
            // Collapses the expanded state before the link is opened.
            expanded.value = false
            // Assumes the state holds a Success wrapping a SheetModelHolder; any other result
            // throws ClassCastException. A null link is passed on as an empty string.
            val target = ((model.result as Success).data as SheetModelHolder).listing.details.link
            ContextActions.openLink(app, target ?: "")
            Unit
        }
        11 -> {
            val platform = first as FlingState
            val builder = second as AdRepository
            val result = third as ScrollState
            val snapshot = o as Float
            // The delta is flipped for a negative direction, converted to an offset and dispatched
            // through the scroll state. The consumed amount is then converted back with the same
            // sign.
            val sign = if (platform.positiveDirection) 1f else -1f
            val damping = sign * snapshot
            val slackness = platform.scrollLogic
            val quadratic = slackness.toOffset(damping)
            val auth = slackness.reverseIfNeeded(quadratic)
            val cookie = result.scrollLogic
            val chain = cookie.dispatchScroll(cookie.scrollScope, auth, 1)
            val tls = slackness.reverseIfNeeded(chain)
            val wrapper = slackness.toFloat(tls) * sign
            // When less is consumed than requested, the job is cancelled. For example, 10
            // requested and 4 consumed gives 4 < 10.
            val dismissed = abs(wrapper) < abs(snapshot)
            if (dismissed) {
                val cancellation = java.util.concurrent.CancellationException("Scroll animation cancelled because scroll was not consumed (" + wrapper + " < " + snapshot + ")")
                cancellation.initCause(null)
                builder.cancel(cancellation)
            }
            Unit
        }
        12 -> {
            val coordinator = first as Ref.FloatRef; val decay = second as FlingDecayAnimation; val decisions = third as Ref.FloatRef; val tracker = o as AnimationFrame
            // Applies only the change since the last frame: a value of 112 after a recorded 100
            // gives a patch of 12.
            val previous = (tracker.valueState.value as Number).toFloat()
            val patch = previous - coordinator.element
            val sensor = decay.scrollBy(patch)
            // Stores the new value and velocity in the shared refs so the next frame and the
            // caller read them.
            coordinator.element = (tracker.valueState.value as Number).toFloat()
            decisions.element = (tracker.typeConverter.convertFromVector.invoke(tracker.velocityVector) as Number).toFloat()
            // If scrollBy consumed more than 0.5 away from the request, the animation is
            // cancelled. For example, 10 consumed of 12 differs by 2.
            val accelerated = abs(patch - sensor) > 0.5f
            if (accelerated) {
                tracker.cancelAnimation()
            }
            Unit
        }
        13 -> {
            val canceller = first as LambdaDispatcher; val cleaner = second as Holder; val releaser = third as SwitchLambda; val root = o as Throwable
            // Notifies the canceller first, then closes the channel with the same throwable before
            // its remaining elements are drained.
            canceller.invoke(root)
            val staged = cleaner.channel as EventChannel<Any?>
            staged.closeWith(false, root)
            // Hand every element still buffered in the closed channel to the release callback.
            while (true) {
                // The loop ends at the first poll that yields no value.
                val evented = ChannelResults.valueOrNull(staged.poll())
                if (evented == null) {
                    break
                }
                releaser.invoke(evented, root)
            }
            Unit
        }
        14 -> {
            val rawInput = first as String; val lookup = second as (String) -> Unit; val state = third as MutableState<SearchUiState>; val ui = o as SearchUiState
            val raw = ui.annotatedText.text
            // Accept at most four characters, digits only.
            if (raw.length <= 4 && raw.all { it.isDigit() }) {
                // Accepted text always updates the state, and empty text passes both checks. The
                // lookup runs only when the text differs from rawInput, so "1234" after "123"
                // triggers it, while "12a" is rejected with the state unchanged.
                state.value = ui
                if (rawInput != raw) {
                    lookup.invoke(raw)
                }
            }
            Unit
        }
        else -> ChipGroupUtils.registerSmsRetriever(first as Context, second as (Any?) -> Unit, third as MutableState<Any?>, o as SignUpOptionsSerializer)
    }
}
