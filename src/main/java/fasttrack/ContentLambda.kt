/*
 * Runs one of fifteen numbered bodies, or a fallback for any other caseId, as a two-argument
 * function object. The caseId chosen at construction picks the branch that invoke runs, and that
 * branch casts the three captured values to the types it expects. Composable branches take p1 as
 * the Composer and p2 as the changed flags, then either emit UI or skip to the end of their group.
 * Callback branches take p1 and p2 as event data instead: a listing and a source, a title and a
 * slug, or two floats. A capture of the wrong class fails at its cast. Case 8 changes the drag
 * state it captures, and the fallback adds to its captured running total.
 */
package fasttrack

import app.storage.AnalyticsEvents
import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.tooling.PreviewActivity
import app.search.ui.CarSearchComponents
import com.brarotia.brarotia_egypt.R
import config.AppSettings
import actions.ComposableContent
import kotlinx.coroutines.CoroutineScope
import coroutines.Coroutines
import qy.PostAdDraftCard
import drag.AnchoredDragState
import drag.DragState
import app.home2.ConstantEmitter
import feedback.FeedbackDispatcher
import filters.FilterGroup
import actions.ChipType
import gestures.SelectionPointerHandler
import invoker.PreviewInvoker
import layout.ArrangementKt
import layout.BoxPolicies
import layout.ColumnPolicies
import layout.Paddings
import layout.Sizing
import app.listing.ListingModel
import listingtype.ListingType
import modifier.Alignments
import androidx.compose.ui.Modifier
import modifier.ModifierMaterializer
import app.listing6.MathUtils
import androidx.navigation.NavBackStackEntry
import navigation.NavControllerAction
import navigation.TitledRouteAction
import node.ComposeNodeKeys
import offerdetail.OfferDetailCallback
import app.ads.ui.OfferDetailViewModel
import painter.ContentScope
import pointer.PointerInputs
import app.postad.PostAdUiState
import app.compose.ListingComponentsKt
import resources.StringResources
import androidx.navigation.serialization.RouteBuilder
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.runtime.State
import app.datastore.ScrollAnimator
import androidx.compose.foundation.ScrollState
import app.core2.SelectionState
import app.ui.components2.SellerComponents
import slider.SliderController
import spacing.Spacers
import app.slider.StateUpdateLambda
import app.listing4.Upgrade
import app.payments.SellScreensKt
import upsellstate.UpsellUiState
import upsellui.UpsellOptionItem
import java.util.ArrayList

// Several composable and callback lambdas merged into one class; caseId selects the body.
class ContentLambda(
    arity: Int,
    val caseId: Int,
    val capturedB: Any?,
    val capturedC: Any?,
    val capturedD: Any?,
) : Function2<Any?, Any?, Unit> {

    /**
     * Passes 0 as arity and moves caseId into the second slot, so b, c and d become capturedB,
     * capturedC and capturedD in that order.
     */
    constructor(b: Any?, c: Any?, d: Any?, caseId: Int) : this(0, caseId, b, c, d)

    /**
     * Always builds case 12. The click action goes into capturedB and the chip type into
     * capturedC, which are the slots case 12 reads them from.
     */
    constructor(c: ChipType, b1: Function0<Unit>, d2: Modifier, caseId: Int) :
        this(0, 12, b1, c, d2)

    override fun invoke(p1: Any?, p2: Any?) {
        when (caseId) {
            0 -> {
                val onClick = capturedB as Function0<Unit>
                val isLoading = capturedC as State<Boolean>
                val canSubmit = capturedD as State<Boolean>
                val composer = p1 as Composer
                val changed = p2 as Int
                // The check takes bit 0 of changed and whether its low two bits differ from 2. So
                // changed = 2 gives (0, false) and changed = 3 gives (1, true). When the check
                // returns false, the branch only calls skipToGroupEnd. Cases 1, 2, 7 and 11 use
                // the same check.
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    val modifier = Sizing.fillWidth(Modifier.Companion, 1.0f)
                    // The button is enabled only while isLoading is false and canSubmit is true.
                    // With isLoading true it is disabled whatever canSubmit holds. Both states are
                    // read here, during composition.
                    SellerComponents.primaryButton(6, 0, composer, StringResources.get(R.string.submit_application, composer), onClick, modifier,
                        !isLoading.value && canSubmit.value, isLoading.value)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val upsellState = capturedB as UpsellUiState
                val title = capturedC as String
                val onSelect = capturedD as Function1<Int, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    // Emits the column layout node that holds the upsell options.
                    val measurePolicy = ColumnPolicies.columnMeasurePolicy(ArrangementKt.top, Alignments.start, composer, 0)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, Modifier.Companion)
                    val factory = ComposeNodeKeys.factory
                    // createNode runs only while the composer is inserting new content. Otherwise
                    // useNode reuses the existing node, and the update calls below refresh its
                    // measure policy, locals, key hash and modifier.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.update(composer, measurePolicy, ComposeNodeKeys.setMeasurePolicy)
                    ComposerKt.update(composer, locals, ComposeNodeKeys.setLocals)
                    ComposerKt.updateHash(composer, keyHash, ComposeNodeKeys.setHash)
                    ComposerKt.applyOnAttach(composer, ComposeNodeKeys.onAttach)
                    ComposerKt.update(composer, materialized, ComposeNodeKeys.setModifier)
                    // The same 16 sets both the horizontal padding of the options and the height
                    // of the spacer drawn after them.
                    val spacing = 16f
                    val padded = Paddings.horizontalPadding(Modifier.Companion, spacing, 0.0f, 2)
                    // Each package becomes one UpsellOptionItem, kept in package order. An empty
                    // package list gives an empty item list.
                    val items = upsellState.packages.map { upsellPackage ->
                        val slug = upsellPackage.slug
                        val turbo = ListingType.TURBO
                        // basic-listing keeps the silver icon, and so does any slug other than the
                        // four checked below. For example, refresh maps to the pump icon and an
                        // unlisted slug stays silver.
                        val isBasic = slug == "basic-listing"
                        var icon = R.drawable.ic_silver_upsell_listing
                        if (!isBasic) {
                            if (slug == "signature-listing") {
                                icon = R.drawable.ic_premium_upsell_listing
                            } else if (slug == "refresh") {
                                icon = R.drawable.ic_pump_upsell_listing
                            } else if (slug == "saver-ad") {
                                icon = R.drawable.ic_saver_ad_upsell_listing
                            } else if (slug == "turbo") {
                                icon = R.drawable.ic_turbo_upsell_listing
                            }
                        }
                        val selectedPackage = upsellState.selectedPackage
                        // With no selected package no item is marked. Otherwise every item whose
                        // id equals the selected id is marked.
                        val isSelected = selectedPackage != null && upsellPackage.id == selectedPackage.id
                        UpsellOptionItem(icon, upsellPackage.title, upsellPackage.description, upsellPackage.days,
                            upsellPackage.price, upsellPackage.id, isSelected, upsellPackage.highlighted, upsellPackage.slug)
                    }
                    SellScreensKt.upsellOptions(padded, items, upsellState.currency, title, onSelect, composer, 6)
                    Spacers.heightSpacer(Modifier.Companion, spacing, composer, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            2 -> {
                val s = capturedB as String
                val s1 = capturedC as String
                val args = capturedD as Array<Any?>
                val composer = p1 as Composer
                val changed = p2 as Int
                val previewFlag = PreviewActivity.b
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    // Forwards a full copy of args, so all captured arguments reach the invoked
                    // composable.
                    PreviewInvoker.invokeComposable(s, s1, composer, args.copyOf(args.size))
                } else {
                    composer.skipToGroupEnd()
                }
            }
            3 -> {
                val list = capturedB as ArrayList<Any?>
                val onSelect = capturedC as Function1<Int, Unit>
                val s = capturedD as String
                val composer = p1 as Composer
                p2 as Int
                // p2 is cast but not used. The callee gets its flags from updateChangedFlags(1)
                // instead of the caller's changed value. Cases 4, 12, 13 and 14 have the same
                // shape.
                ListingComponentsKt.renderProductOptions(list, onSelect, s, composer, ComposerKt.updateChangedFlags(1))
            }
            4 -> {
                val upgrade = capturedB as Upgrade
                val onSelect = capturedC as Function1<Int, Unit>
                val s = capturedD as String
                val composer = p1 as Composer
                p2 as Int
                ListingComponentsKt.renderProductOption(upgrade, onSelect, s, composer, ComposerKt.updateChangedFlags(1))
            }
            5 -> {
                val viewModel = capturedB as OfferDetailViewModel
                val navigate = capturedC as NavControllerAction
                val entry = capturedD as NavBackStackEntry
                val model = p1 as ListingModel
                // s may be null and is handed to the analytics call unchanged.
                val s = p2 as String?
                val favorites = viewModel.favorites
                val tracker = viewModel.tracker
                val userManager = viewModel.userManager
                // The click is logged before the login check, so it is recorded for guests too,
                // always with the offerdetail source.
                AnalyticsEvents.logFavoriteClick(model, userManager, "offerdetail", s, tracker)
                if (userManager.isLoggedIn()) {
                    // toggleFavorite receives two callbacks built on the same view model, told
                    // apart by 0 and 1.
                    favorites.toggleFavorite(model, OfferDetailCallback(viewModel, 0), OfferDetailCallback(viewModel, 1))
                } else {
                    // For a guest the favourite is not toggled. The listing is stored in
                    // pendingListing first, and only then does navigation run with the captured
                    // entry.
                    favorites.pendingListing = model
                    navigate.invoke(entry)
                }
            }
            6 -> {
                val onOpen = capturedB as TitledRouteAction
                val settings = capturedC as AppSettings
                val s = capturedD as String
                val title = p1 as String
                val slug = p2 as String
                // The route is built from the settings, the captured string and the slug that
                // arrives as p2. The title from p1 is passed alongside the route.
                onOpen.invoke(title, RouteBuilder.build(settings, s, slug))
            }
            7 -> {
                val card = capturedB as PostAdDraftCard?
                val state = capturedC as PostAdUiState?
                val onSubmit = capturedD as Function1<Any?, Unit>
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    // Both branches open a replace group and share the endGroup call below, so the
                    // group stays balanced. A non-null card emits nothing inside its group.
                    if (card == null) {
                        composer.startReplaceGroup(922156219)
                        // A null state counts as not loading.
                        val isLoading = state != null && state.isLoading
                        val s = StringResources.get(R.string.btn_submit_ad, composer)
                        val submitChanged = composer.changed(onSubmit)
                        var remembered = composer.rememberedValue()
                        // The click wrapper is rebuilt only when onSubmit has changed or nothing
                        // was remembered yet. Recompositions with the same onSubmit therefore
                        // reuse one instance.
                        if (submitChanged || remembered === Composer.Empty) {
                            remembered = ConstantEmitter(18, onSubmit)
                            composer.updateRememberedValue(remembered)
                        }
                        // Unlike case 0, no modifier is passed.
                        SellerComponents.primaryButton(0, 5, composer, s, remembered as Function0<Unit>, null, false, isLoading)
                    } else {
                        composer.startReplaceGroup(911872186)
                    }
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            8 -> {
                val dragState = capturedB as DragState
                val dispatcher = capturedC as FeedbackDispatcher
                val scope = capturedD as CoroutineScope
                val floatValue = p1 as Float
                p2 as Float
                // Dragging is switched off while the dispatcher reports a press.
                dragState.enabled = !dispatcher.isPressed()
                val offset = dragState.offset()
                val anchored = dragState as AnchoredDragState
                // Example: offsetState 50, start 10, maxOffset 30 and offset() 5 give clamp(40, 0,
                // 30) = 30, so the subtracted term is -30 + 5 = -25. A floatValue of 0 then gives
                // delta 25, and the offset is set to 50 - 25 = 25.
                val delta = floatValue - (-MathUtils.clamp(anchored.offsetState.floatValue() - anchored.start, 0.0f, anchored.maxOffset) + offset)
                val offsetState = anchored.offsetState
                anchored.setOffset(offsetState.floatValue() - delta)
                // The offset is read again after setOffset. Only when it is exactly 0 is
                // Coroutines.cancelContext called on the scope's context.
                if (offsetState.floatValue() == 0.0f) {
                    Coroutines.cancelContext(scope.context())
                }
            }
            9 -> {
                val entry = capturedB as NavBackStackEntry
                val contentScope = capturedC as ContentScope
                val content = capturedD as ComposableContent
                val composer = p1 as Composer
                p2 as Int
                // The flags come from updateChangedFlags(385) instead of 1. The entry, scope and
                // content are passed through unchanged.
                MathUtils.content(entry, contentScope, content, composer, ComposerKt.updateChangedFlags(385))
            }
            10 -> {
                val scope = capturedB as CoroutineScope
                val slider = capturedC as SliderController
                val entry = capturedD as NavBackStackEntry
                val floatValue = p1 as Float
                p2 as Float
                // The update runs in a newly launched coroutine, so invoke returns before the
                // slider or entry is touched. Each call launches its own coroutine carrying the
                // value from p1, and p2 is ignored.
                Coroutines.launch(scope, null, null, StateUpdateLambda(floatValue, slider, entry, null), 3)
            }
            11 -> {
                val scope = capturedB as CoroutineScope
                val selection = capturedC as SelectionState
                val content = capturedD as ComposableContent
                val composer = p1 as Composer
                val changed = p2 as Int
                if (composer.skipping(changed and 1, (changed and 3) != 2)) {
                    // changedInstance on both captures means a new handler is made whenever the
                    // scope or the selection is a different instance. Otherwise the remembered
                    // handler is reused.
                    val inputsChanged = composer.changedInstance(scope) or composer.changedInstance(selection)
                    var handler = composer.rememberedValue()
                    if (inputsChanged || handler === Composer.Empty) {
                        handler = SelectionPointerHandler(1, scope, selection)
                        composer.updateRememberedValue(handler)
                    }
                    val modifier = PointerInputs.withPointerInput(Modifier.Companion, Unit, handler as PointerInputEventHandler)
                    // Emits the box layout node that wraps the content.
                    val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.topStart, false)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val materialized = ModifierMaterializer.materialize(composer, modifier)
                    val factory = ComposeNodeKeys.factory
                    composer.startNode()
                    // As in case 1, the node is created only while inserting and reused otherwise,
                    // before its properties are updated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.update(composer, measurePolicy, ComposeNodeKeys.setMeasurePolicy)
                    ComposerKt.update(composer, locals, ComposeNodeKeys.setLocals)
                    ComposerKt.updateHash(composer, keyHash, ComposeNodeKeys.setHash)
                    ComposerKt.applyOnAttach(composer, ComposeNodeKeys.onAttach)
                    ComposerKt.update(composer, materialized, ComposeNodeKeys.setModifier)
                    com.google.android.gms.internal.ads.a_2.o(0, composer, content, true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            12 -> {
                val section = capturedC as ChipType
                // capturedB holds the click action and capturedC the chip type, matching the order
                // set by the ChipType constructor.
                val onClick = capturedB as Function0<Unit>
                val modifier = capturedD as Modifier
                val composer = p1 as Composer
                p2 as Int
                CarSearchComponents.filterHeader(section, onClick, modifier, composer, ComposerKt.updateChangedFlags(1))
            }
            13 -> {
                val list = capturedB as List<Any?>
                val onChipClick = capturedC as Function3<Any?, Any?, Any?, Unit>
                val modifier = capturedD as Modifier
                val composer = p1 as Composer
                p2 as Int
                CarSearchComponents.filterChips(list, onChipClick, modifier, composer, ComposerKt.updateChangedFlags(1))
            }
            14 -> {
                val list = capturedB as List<Any?>
                val group = capturedC as FilterGroup
                val onSelect = capturedD as Function1<Any?, Unit>
                val composer = p1 as Composer
                p2 as Int
                CarSearchComponents.filterOptions(list, group, onSelect, composer, ComposerKt.updateChangedFlags(1))
            }
            else -> {
                // Every caseId outside 0 to 14 lands here.
                val consumed = capturedB as kotlin.jvm.internal.u_2
                val animator = capturedC as ScrollAnimator
                val scrollState = capturedD as ScrollState
                val floatValue = p1 as Float
                p2 as Float
                // Only the part of floatValue not yet consumed is requested. With floatValue 100
                // and 40 already held in consumed.a, 60 is requested before any reversal.
                val offset = animator.toOffset(animator.reverseIfNeeded(floatValue - consumed.a))
                val stateAnimator = scrollState.animator
                val scrolled = animator.reverseIfNeeded(animator.toFloat(stateAnimator.scrollBy(stateAnimator.scope, offset, 1)))
                // Adding what scrollBy actually moved keeps the next call from repeating it. If
                // all 60 scroll, the total becomes 100, and a further call with 100 asks for 0.
                consumed.a += scrolled
            }
        }
    }
}
