/*
 * Runs one of 29 numbered bodies, or a fallback for any other value, chosen by kind, using first
 * and second as captured values and arg1 and arg2 as call arguments. Most bodies are composable
 * content that read arg1 as the composer and arg2 as changed flags. The rest measure a subcomposed
 * layout, compute grid cell sizes, forward user events, drive a scroll, or clean up slot values.
 * Kind 5 builds a kind-6 instance to wrap its content, so the two work as a pair. Each body casts
 * its inputs to the types it needs, so callers must pass values that match the chosen kind or the
 * cast throws ClassCastException.
 */
package app.dispatch

import app.ads.AdDetails
import form.event.OnReOrderImageEvent
import domain.make.Make
import model.Model
import app.carmodel.ModelSelection
import app.carsearch.ConditionSelector
import app.details.BoundLambda
import app.details.DetailsContent
import app.details.DetailsFooter
import app.details.DetailsState
import app.form.ui.FormUiModel
import app.form.ui.PhotosUiModel
import app.gestures.ScrollHandler
import app.home.HomeHeader
import qy.AdImage
import app.images.ui.AdImageView
import app.items.ItemData
import app.lazy.CachedItem
import app.lazy.ItemProvider
import app.lazy.LazyItemFactory
import androidx.compose.foundation.lazy.LazyItemScope
import app.lazy.LazyMeasure
import app.lazy.LazyMeasureScope
import app.lazy.SkippableItem
import app.lazygrid.GridSlotInfo
import app.lazygrid.GridSlots
import app.listing.ListingModel
import app.listing.actions.ListingOpener
import app.material.ContentSlot
import androidx.compose.material3.SheetState
import app.modelpicker.ModelPickerUiState
import app.modelpicker.ModelPickerViewModel
import app.navigation.HostNavigator
import androidx.navigation.Navigator
import app.offers.OfferData
import app.offers.ui.OfferCard
import app.picker.PickerOptions
import app.picker.actions.PickerLambda
import app.resources.localizedString
import app.results.ResultsList
import app.results.TitleState
import app.routes.ResultsRoute
import app.runtime.AppComposer
import androidx.compose.runtime.Composer
import app.runtime.ComposerHelpers
import androidx.compose.runtime.MutableState
import app.runtime.NodeLifecycleCallback
import app.runtime.ObserverHolder
import app.runtime.ReusableSlot
import app.runtime.ScopeImpl
import androidx.compose.runtime.SlotWriter
import app.runtime.internal.ComposableBlock
import app.runtime.internal.RememberTracker
import data.maintenance.ServiceType
import app.settings.SettingsLambda
import app.sheets.BottomSheetContent
import app.theme.AppThemeLocals
import app.theme.AppUiConfig
import app.ui.check.Checks
import app.ui.components.PrimaryButton
import app.ui.components.ScreenTopBar
import app.ui.core.Alignments
import app.ui.core.ModifierMaterializer
import app.ui.core.UiModifier
import app.ui.layout.ColumnPolicies
import app.ui.layout.ConstraintsScope
import app.ui.layout.ContentPadding
import app.ui.layout.HorizontalSpacing
import app.ui.layout.InsetPadding
import androidx.core.graphics.Insets
import app.ui.layout.Paddings
import app.ui.layout.Sizes
import app.ui.layout.Spacing
import app.ui.layout.VerticalSpacing
import app.ui.measure.LayoutPolicy
import app.ui.measure.SubcomposeScope
import app.ui.node.NodeUpdaters
import app.ui.platform.UiLocals
import app.ui.state.AccountSettingUiState
import app.ui.unit.LayoutConstraints
import app.ui.unit.LayoutDir
import app.ui.unit.ScreenDensity
import com.brarotia.brarotia_egypt.R
import db.PageState
import kotlin.jvm.internal.Ref

/** Runs one of several lambda bodies, chosen by [kind], with the captured [first] and [second] values. */
class ComposeLambda(
    val kind: Int,
    val first: Any?,
    val second: Any?,
) : Function2<Any?, Any?, Any?> {
    override fun invoke(arg1: Any?, arg2: Any?): Any? {
        // Composer.Empty is what rememberedValue returns when nothing has been stored in the slot
        // yet, so comparing against it tells whether a remembered lambda must be created for the
        // first time.
        val empty = Composer.Empty
        when (kind) {
            // Forwards a listing tap: the captured opener and navigator get the listing from arg1
            // and an optional Int from arg2.
            0 -> {
                val opener = first as ListingOpener
                val navigator = second as HostNavigator
                opener.open(navigator, arg1 as ListingModel, arg2 as Int?)
                return Unit
            }
            1 -> {
                // Passes the captured list and callback straight to ConditionSelector; arg2 is not
                // read.
                ConditionSelector(first as ArrayList<*>, second as Function1<*, *>, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(1))
                return Unit
            }
            2 -> {
                val onSelect = first as Function2<*, *, *>
                val options = second as PickerOptions
                val composer = arg1 as AppComposer
                val changedFlags = arg2 as Int
                // When shouldExecute returns false, skipToGroupEnd reuses the previous output of
                // this group instead of composing again.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val showBack = true
                    // The back lambda is rebuilt only when onSelect or options change, so
                    // recompositions with the same inputs hand ScreenTopBar the same instance.
                    val changed = composer.changed(onSelect) or composer.changed(options)
                    var onBack = composer.rememberedValue()
                    if (changed || onBack === empty) {
                        onBack = PickerLambda(onSelect, options, 2)
                        composer.updateRememberedValue(onBack)
                    }
                    // The title is the empty string and the back button is shown; tapping it runs
                    // the remembered PickerLambda.
                    ScreenTopBar(null, null, "", showBack, onBack as () -> Unit, composer, 25008, 9)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            3 -> {
                DetailsContent(first as DetailsState, second as UiModifier, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(1))
                return Unit
            }
            4 -> {
                DetailsFooter(first as UiModifier, second as InsetPadding, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(49))
                return Unit
            }
            5 -> {
                val policy = first as LayoutPolicy
                val content = second as ComposableBlock
                val scope = arg1 as SubcomposeScope
                val constraints = arg2 as LayoutConstraints
                // ConstraintsScope gives the content access to the incoming constraints while it
                // is being subcomposed.
                val constraintsScope = ConstraintsScope(scope, constraints.value)
                // A kind-6 instance is the composable body that calls content with this scope.
                val block = ComposeLambda(6, content, constraintsScope)
                // Subcomposes under the Unit slot key, then lets the policy measure the result
                // against the same constraints value.
                return policy.measure(scope, scope.subcompose(Unit, ComposableBlock(block, true, -431986394)), constraints.value)
            }
            6 -> {
                val content = first as ComposableBlock
                val constraintsScope = second as ConstraintsScope
                val composer = arg1 as AppComposer
                val changedFlags = arg2 as Int
                // Same skip rule as the other composable bodies: the content runs only when
                // shouldExecute allows it.
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Passes 0 as the content's changed flags, so the content receives no changed
                    // state from this wrapper.
                    content.call(constraintsScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            7 -> {
                // Forwards the page state and lifecycle value with the composer; arg2 is not read.
                com.bumptech.glide.c_2.d(first as PageState, second as androidx.lifecycle.o_2, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(1))
                return Unit
            }
            8 -> {
                (first as ContentSlot).content(second as ItemData, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(1))
                return Unit
            }
            9 -> {
                ResultsList(first as UiModifier, second as ContentPadding, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(49))
                return Unit
            }
            10 -> {
                val state = first as TitleState
                val onBack = second as () -> Unit
                val composer = arg1 as AppComposer
                val changedFlags = arg2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    var title: String? = null
                    // A null titleRes leaves title null, and the top bar then shows the empty
                    // string.
                    val titleRes = state.titleRes
                    if (titleRes == null) {
                        // The two replace-group keys keep the slots of the with-title and
                        // without-title branches apart when titleRes flips between null and
                        // non-null.
                        composer.startReplaceGroup(132556333)
                    } else {
                        composer.startReplaceGroup(132556334)
                        title = localizedString(titleRes.toInt(), composer)
                    }
                    // Closes whichever replace group was opened above, so both branches leave the
                    // group stack balanced.
                    composer.endGroup(false)
                    ScreenTopBar(UiModifier, null, title ?: "", null, onBack, composer, 6, 26)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            11 -> {
                val cells = first as GridSlots
                val arrangement = second as HorizontalSpacing
                val density = arg1 as ScreenDensity
                val constraints = arg2 as LayoutConstraints
                // An unbounded width makes equal division meaningless, so this case is reported
                // before any sizes are computed.
                if (LayoutConstraints.maxWidth(constraints.value) == Int.MAX_VALUE) {
                    Checks.fail("LazyVerticalGrid's width should be bound by parent.")
                }
                val gridWidth = LayoutConstraints.maxWidth(constraints.value)
                // The spacing is rounded to whole pixels before the cells split gridWidth, so both
                // sizes and positions are in pixels.
                val sizes = cells.calculateSizes(gridWidth, density.roundToPx(arrangement.spacing())).toIntArray()
                val positions = IntArray(sizes.size)
                // arrange fills positions in place, one offset per size, laid out left to right.
                arrangement.arrange(density, gridWidth, sizes, LayoutDir.Ltr, positions)
                // The result pairs each cross-axis size with its start offset at the same index.
                return GridSlotInfo(sizes, positions)
            }
            12 -> {
                val cells = first as GridSlots
                val arrangement = second as VerticalSpacing
                val density = arg1 as ScreenDensity
                val constraints = arg2 as LayoutConstraints
                // The horizontal-grid mirror of kind 11: height is the axis being split, and it
                // must be bounded.
                if (LayoutConstraints.maxHeight(constraints.value) == Int.MAX_VALUE) {
                    Checks.fail("LazyHorizontalGrid's height should be bound by parent.")
                }
                val gridHeight = LayoutConstraints.maxHeight(constraints.value)
                val sizes = cells.calculateSizes(gridHeight, density.roundToPx(arrangement.spacing())).toIntArray()
                val positions = IntArray(sizes.size)
                // Unlike kind 11, no layout direction is passed, since vertical spacing does not
                // depend on it.
                arrangement.arrange(density, gridHeight, sizes, positions)
                return GridSlotInfo(sizes, positions)
            }
            13 -> {
                OfferCard(first as UiModifier, second as OfferData, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(1))
                return Unit
            }
            14 -> {
                val factory = first as LazyItemFactory
                val item = second as CachedItem
                val composer = arg1 as AppComposer
                val changedFlags = arg2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Reads the current provider each time, so item counts and keys reflect the
                    // latest data.
                    val provider = factory.itemProvider.invoke() as ItemProvider
                    var index = item.lastIndex
                    val key = item.key
                    // The cached index is stale when it is out of range or now holds another key.
                    if (index >= provider.itemCount() || !provider.keyAt(index).equals(key)) {
                        // A fresh lookup by key. The cache is updated only on a hit, so when the
                        // key is gone (-1) the old lastIndex stays and nothing is composed.
                        // Example: lastIndex 5 with 4 items left falls back to indexOf; if that
                        // returns 2, lastIndex becomes 2.
                        index = provider.indexOf(key)
                        if (index != -1) {
                            item.lastIndex = index
                        }
                    }
                    if (index != -1) {
                        composer.startReplaceGroup(-1664741271)
                        SkippableItem(provider, factory.stateHolder, index, item.key, composer, 0)
                    } else {
                        // An empty replace group with a separate key keeps the slot layout
                        // consistent when the item is missing.
                        composer.startReplaceGroup(-1668376610)
                    }
                    composer.endGroup(false)
                    // The disposal lambda is recreated only when a different CachedItem instance
                    // arrives.
                    val changed = composer.changedInstance(item)
                    var effect = composer.rememberedValue()
                    if (changed || effect === empty) {
                        effect = BoundLambda(item, 26)
                        composer.updateRememberedValue(effect)
                    }
                    // The effect is keyed on the item key, so it is disposed and run again when
                    // the key changes.
                    ComposerHelpers.disposableEffect(key, effect as Function1<*, *>, composer)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            15 -> {
                val factory = first as LazyItemFactory
                val measure = second as LazyMeasure
                val scope = arg1 as SubcomposeScope
                val constraints = arg2 as LayoutConstraints
                // The lazy layout measure runs inside a LazyMeasureScope that joins the item
                // factory with the subcompose scope.
                return measure.measure(LazyMeasureScope(factory, scope), constraints.value)
            }
            16 -> {
                val content = first as ComposableBlock
                val itemScope = second as LazyItemScope
                val composer = arg1 as AppComposer
                val changedFlags = arg2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    // Calls the item content with the LazyItemScope and 0 as its changed flags.
                    content.call(itemScope, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            17 -> {
                // consumed holds the total distance already applied, and arg1 is the new total
                // target. Only the difference is scrolled, and consumed grows by the amount the
                // scrollable actually used. Example: consumed 10 and value 25 give delta 15; if
                // scrollBy uses 12, consumed becomes 22, and a later value of 30 scrolls 8.
                val consumed = first as Ref.FloatRef
                val handler = second as ScrollHandler
                val value = arg1 as Float
                val delta = value - consumed.element
                val used = handler.scrollable.scrollBy(delta)
                consumed.element += used
                return Unit
            }
            18 -> {
                val tracker = first as RememberTracker
                val writer = second as SlotWriter
                val slotIndex = arg1 as Int
                // Node lifecycle callbacks are only queued in releasing, not cleared here.
                // ReusableSlot values are left untouched. ObserverHolder and ScopeImpl values are
                // cleared from the slot at slotIndex and then forgotten or released. Any other
                // value is ignored.
                if (arg2 is NodeLifecycleCallback) {
                    tracker.releasing.add(arg2)
                } else if (arg2 !is ReusableSlot) {
                    if (arg2 is ObserverHolder) {
                        ComposerHelpers.clearSlot(writer, slotIndex, arg2)
                        tracker.forget(arg2)
                    } else if (arg2 is ScopeImpl) {
                        ComposerHelpers.clearSlot(writer, slotIndex, arg2)
                        arg2.release()
                    }
                }
                return Unit
            }
            19 -> {
                BottomSheetContent(first as SheetState, second as () -> Unit, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(1))
                return Unit
            }
            20 -> {
                val viewModel = first as ModelPickerViewModel
                val navigator = second as Navigator
                val model = arg1 as Model
                val uiState = viewModel.uiState
                var current: Any?
                do {
                    current = uiState.getValue()
                    val state = current as ModelPickerUiState
                } while (!uiState.compareAndSet(current, state.copy(model = model, modelYear = null, trim = null)))
                // The search query is reset to the empty string before moving on to the results
                // screen.
                viewModel.searchQuery.updateState(null, "")
                Navigator.navigate(navigator, ResultsRoute, 6)
                return Unit
            }
            21 -> {
                val onServiceSelected = first as (ServiceType, String?) -> Unit
                val showDialog = second as MutableState<Boolean>
                // The selection is delivered first, then the dialog is closed by setting its state
                // to false.
                onServiceSelected.invoke(arg1 as ServiceType, arg2 as String?)
                showDialog.setValue(false)
                return Unit
            }
            22 -> {
                val form = first as FormUiModel
                val onSave = second as () -> Unit
                val composer = arg1 as AppComposer
                val changedFlags = arg2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val canSave = form.canSave
                    val density = composer.consume(UiLocals.density) as ScreenDensity
                    // Bottom padding equals the navigation bar inset, so the save button stays
                    // above the system navigation bar.
                    val bottomInset = Insets.current(composer).navigationBars.asPadding().bottom
                    val modifier = Paddings.padding(UiModifier, 0.0f, 0.0f, 0.0f, bottomInset, 7)
                    // The button is enabled only when form.canSave is true, and it calls onSave
                    // when tapped.
                    PrimaryButton(0, 16, composer, localizedString(R.string.btn_save, composer), onSave, modifier, canSave, false)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            23 -> {
                // Forwards the photos model and modifier with the composer; arg2 is not read.
                com.bumptech.glide.b_2.b(first as PhotosUiModel, second as UiModifier, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(1))
                return Unit
            }
            24 -> {
                val onEvent = first as Function1<Any?, Any?>
                val ad = second as AdDetails?
                onEvent.invoke(OnReOrderImageEvent(ad?.adId ?: "", arg1 as Int, arg2 as Int))
                return Unit
            }
            25 -> {
                // Forwards modifier and image with the composer; arg2 is not read.
                AdImageView(first as UiModifier, second as AdImage, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(65))
                return Unit
            }
            26 -> {
                val onBack = first as () -> Unit
                val ad = second as AdDetails?
                val composer = arg1 as AppComposer
                val changedFlags = arg2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val dimensLocal = AppThemeLocals.dimens
                    // Column children are spaced apart by the theme's horizontal padding and
                    // aligned to the start edge.
                    val measurePolicy = ColumnPolicies.columnPolicy(
                        Spacing.spacedBy((composer.consume(dimensLocal) as AppUiConfig).horizontalPadding),
                        Alignments.start,
                        composer,
                        0,
                    )
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val locals = composer.currentLocals()
                    val modifier = ModifierMaterializer.materialize(composer, UiModifier)
                    val factory = NodeUpdaters.factory
                    // Opens the layout node that holds the top bar and image. A new node is
                    // created while inserting; otherwise the existing one is reused.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // The policy, locals, key hash, init and modifier are applied to the node
                    // before its children are composed.
                    ComposerHelpers.setValue(composer, measurePolicy, NodeUpdaters.setPolicy)
                    ComposerHelpers.setValue(composer, locals, NodeUpdaters.setLocals)
                    ComposerHelpers.setHash(composer, keyHash, NodeUpdaters.setHash)
                    ComposerHelpers.applyInit(composer, NodeUpdaters.setInit)
                    ComposerHelpers.setValue(composer, modifier, NodeUpdaters.setModifier)
                    ScreenTopBar(UiModifier, null, localizedString(R.string.uploaded_pictures, composer), null, onBack, composer, 6, 26)
                    // Only the first image is shown. A null ad, null images list or empty list
                    // leaves image null, and the empty replace group is used.
                    var image: AdImage? = null
                    if (ad != null) {
                        val images = ad.images
                        if (images != null) {
                            image = images.firstOrNull() as AdImage?
                        }
                    }
                    if (image == null) {
                        composer.startReplaceGroup(1930298450)
                    } else {
                        composer.startReplaceGroup(1930298451)
                        // The image fills the width, is 187 tall, and gets horizontal padding from
                        // the theme dimens.
                        val imageModifier = Paddings.symmetricPadding(
                            Sizes.height(Sizes.fillMaxWidth(UiModifier, 1.0f), 187),
                            (composer.consume(dimensLocal) as AppUiConfig).horizontalPadding,
                            0.0f,
                            2,
                        )
                        AdImageView(imageModifier, image, composer, 64)
                    }
                    // Closes the image replace group; the endGroup(true) that follows closes the
                    // node opened by startNode.
                    composer.endGroup(false)
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            27 -> {
                val onDismiss = first as () -> Unit
                val onSelected = second as Function1<Any?, Any?>
                val model = arg1 as Model
                val make = arg2 as Make
                // The picker is dismissed first, then the chosen model and make are delivered as
                // one ModelSelection.
                onDismiss.invoke()
                onSelected.invoke(ModelSelection(model, make))
                return Unit
            }
            28 -> {
                // Forwards the two header callbacks with the composer; arg2 is not read.
                HomeHeader(first as () -> Unit, second as () -> Unit, arg1 as AppComposer, ComposerHelpers.updateChangedFlags(1))
                return Unit
            }
            else -> {
                // Fallback for every kind not listed above, including negative values: the account
                // settings top bar.
                val uiState = first as AccountSettingUiState
                val actions = second as SettingsActions
                val composer = arg1 as AppComposer
                val changedFlags = arg2 as Int
                if (composer.shouldExecute((changedFlags and 3) != 2, changedFlags and 1)) {
                    val title = localizedString(R.string.account_setting, composer)
                    // The back lambda is rebuilt when a different uiState instance arrives or when
                    // actions changes.
                    val changed = composer.changedInstance(uiState) or composer.changed(actions)
                    var onBack = composer.rememberedValue()
                    if (changed || onBack === empty) {
                        onBack = SettingsLambda(5, uiState, actions)
                        composer.updateRememberedValue(onBack)
                    }
                    ScreenTopBar(null, null, title, null, onBack as () -> Unit, composer, 0, 27)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }

    /**
     * Argument order differs from the primary constructor: the fourth argument becomes kind, and
     * first and second keep their roles.
     */
    constructor(
        first: Any?,
        second: Any?,
        index: Int,
        apply: Int,
    ) : this(apply, first, second)
}
