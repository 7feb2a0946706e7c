/*
 * Renders one of three screen bodies from a single callable object that takes a receiver, a
 * composer and change flags. Each public constructor stores its arguments in fixed untyped slots
 * plus a shared `state` field, and `invoke` casts them back by position for the chosen kind. Each
 * branch runs only when its skip test passes; otherwise it calls `skipToGroupEnd`. It then creates
 * or reuses layout nodes and pushes their measure policy, locals, key hash and modifier, with
 * every node closed by a matching `endGroup(true)`. The `state` field drives the expand action,
 * the sheet's visibility and the loading overlay.
 */
package app.carsearch

import android.content.Context
import apptheme.AppTheme
import base.Triplet
import base.UnitValue
import base.ValuePair
import checks.Errors
import com.brarotia.brarotia_egypt.R
import common.Loaders
import common.SharedContent
import app.ui.components2.WebViewNavigationClient
import decor.ComposeHelpers
import decor.ModifierExtensions
import draw.ClipModifiers
import events.EventTracker
import filters.ChipRowContent
import functions.Action
import functions.PairAction
import functions.TripleAction
import functions.ValueAction
import gallery.GalleryParts
import gallery.StateAction
import graphics.Colors
import androidx.compose.material3.Shapes
import images.Painters
import interaction.InteractionTracker
import lambdas.LambdaMemo
import layout.Arrangements
import layout.BoxLayouts
import layout.ColumnLayouts
import layout.ContentPadding
import layout.LayoutWeight
import layout.RowLayouts
import layout.Sizing
import layout.Spacing
import layoutcore.Layouts
import lazy.ListState
import lazylayout.LazyRows
import listing.FilterModel
import listing.SearchResult
import material.IconViews
import material.ModalSheets
import material.SheetController
import material.TextViews
import node.NodeSetters
import pager.GalleryPagerState
import pager.PagingState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.graphics.RectangleShape
import com.google.common.base.Strings
import runtime.ComposerSentinels
import runtime.DerivedValue
import runtime.GroupComposer
import runtime.IntValueState
import runtime.ObservableState
import runtime.Updaters
import search.SearchController
import sheet.SheetContent
import snapshot.StateList
import snapshot.StateMap
import app.theme.AppDimensions
import app.theme.LocalDimensions
import theme.SheetColors
import theme.ThemeLocals
import ui.Alignments
import ui.BaseModifier
import ui.ModifierMaterializer
import web.WebViewHost
import app.webview.WebViewConfig

/**
 * Composable body shared by three screens; [kind] selects which one is rendered:
 * 0 = price filter and "good deals" row, 1 = gallery with bottom sheet, 2 = web page with loading overlay.
 */
class DealBlock private constructor(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    @JvmField val third: Any?,
    @JvmField val fourth: Any?,
    @JvmField val state: ObservableState,
    @JvmField val fifth: Any?,
    @JvmField val sixth: Any?,
    @JvmField val seventh: Any?,
    @JvmField val eighth: Any?,
    @JvmField val ninth: Any?,
) : TripleAction {

    /**
     * Maps to kind 1: `sheetVisible` becomes `state` and `context` lands in `sixth`, ahead of
     * `tracker` (`seventh`) and `controller` (`eighth`). The gallery branch of `invoke` reads the
     * slots back by these same positions, so any reordering here must be mirrored there.
     */
    constructor(
        sheetController: SheetController,
        result: SearchResult,
        pagerState: PagingState,
        onImageSelected: ValueAction,
        sheetVisible: ObservableState,
        onAction: ValueAction,
        tracker: EventTracker,
        controller: SearchController,
        context: Context,
        onDismiss: Action,
    ) : this(1, sheetController, result, pagerState, onImageSelected, sheetVisible, onAction, context, tracker, controller, onDismiss)

    /**
     * Maps to kind 2 with `onBack` in `first` and `url` in `second`, the reverse of the parameter
     * order. `loading` becomes `state`, which the web branch uses both for the remembered loading
     * callback and for deciding whether to draw the overlay.
     */
    constructor(
        url: String,
        onBack: Action,
        loading: ObservableState,
        onEvent: ValueAction,
        title: String,
        firstState: ObservableState,
        secondState: ObservableState,
        thirdState: ObservableState,
        fourthState: ObservableState,
        onClose: Action,
    ) : this(2, onBack, url, onEvent, title, loading, firstState, secondState, thirdState, fourthState, onClose)

    /**
     * Maps to kind 0: `expanded` becomes `state`, which is the target of the remembered expand
     * action, and `adCount` ends up in `ninth` for the ads count text.
     */
    constructor(
        filters: StateMap,
        currency: String,
        onFilterChange: PairAction,
        listState: ListState,
        filterModel: FilterModel,
        selectedFilters: StateList,
        expanded: ObservableState,
        tracker: EventTracker,
        controller: SearchController,
        adCount: IntValueState,
    ) : this(0, filters, currency, onFilterChange, listState, expanded, filterModel, selectedFilters, tracker, controller, adCount)

    /**
     * Only kinds 1 and 2 use `receiver`, as the content padding. `composerValue` and `changed` are
     * cast in every branch. Any `kind` other than 0 or 1 falls through to the web branch, and
     * every path returns the same `done` value.
     */
    override fun invoke(receiver: Any?, composerValue: Any?, changed: Any?): Any? {
        val baseModifier = BaseModifier.root
        val done = UnitValue.INSTANCE
        // `rememberedValue` returns this sentinel when nothing has been stored yet, so each cached
        // object below is compared to it by identity.
        val empty = ComposerSentinels.empty
        when (kind) {
            0 -> {
                val filters = first as StateMap
                val currency = second as String
                val onFilterChange = third as PairAction
                val listState = fourth as ListState
                val filterModel = fifth as FilterModel
                val selectedFilters = sixth as StateList
                val tracker = seventh as EventTracker
                val controller = eighth as SearchController
                val adCount = ninth as IntValueState
                val composer = composerValue as GroupComposer
                // Unlike the other two branches, this one adds no change bits for the receiver,
                // because it never uses the receiver.
                val changedFlags = changed as Int
                val centerVertically = Alignments.verticalCenter
                // The body runs unless the masked flags equal 16. For example, flags 16 give 16 &
                // 17 = 16, so the test is false and the branch goes to `skipToGroupEnd`. Flags 17
                // give 17, so the test is true and the body runs.
                if (composer.shouldExecute((changedFlags and 0x11) != 16, changedFlags and 1)) {
                    // With no "price" entry, both bounds stay null and are passed to the filter as
                    // null. The map is looked up separately for each bound.
                    val minPrice = (filters.get("price") as ValuePair?)?.first as String?
                    val maxPrice = (filters.get("price") as ValuePair?)?.second as String?
                    val rangeTitle = Strings.format(R.string.price_range_with_unit, arrayOf<Any>(currency), composer)
                    // `rememberedValue` takes no key, so the value it returns depends on call
                    // order. These remember blocks must keep the same sequence on every pass.
                    val minChanged = composer.changed(onFilterChange)
                    var minUpdater = composer.rememberedValue()
                    if (minChanged || minUpdater === empty) {
                        // The min and max updaters differ only in the trailing 0 versus 1. Both
                        // are rebuilt whenever `onFilterChange` changes.
                        minUpdater = PriceChange(filters, onFilterChange, 0)
                        composer.updateRememberedValue(minUpdater)
                    }
                    val maxChanged = composer.changed(onFilterChange)
                    var maxUpdater = composer.rememberedValue()
                    if (maxChanged || maxUpdater === empty) {
                        maxUpdater = PriceChange(filters, onFilterChange, 1)
                        composer.updateRememberedValue(maxUpdater)
                    }
                    // This is created only once, because its input is the instance's own `state`
                    // and has no change check.
                    var expandAction = composer.rememberedValue()
                    if (expandAction === empty) {
                        expandAction = StateSetter(state, 1)
                        composer.updateRememberedValue(expandAction)
                    }
                    // The slider range is fixed here at 0 to 1.0E7, whatever the current min and
                    // max strings hold.
                    PriceRangeFilter.render(
                        rangeTitle, minPrice, maxPrice, 0.0f, 1.0E7f, true,
                        minUpdater as ValueAction, maxUpdater as ValueAction, expandAction as ValueAction,
                        SharedContent.rangeContent, composer, 100862976, 0,
                    )
                    val dimensionsLocal = LocalDimensions
                    // The horizontal padding from `LocalDimensions` is used twice: as the row's
                    // content padding and again in the row modifier.
                    val rowPadding = Spacing.paddingValues((composer.consume(dimensionsLocal) as AppDimensions).horizontalPadding, 0.0f, 2)
                    val rowModifier = Spacing.padding(
                        Sizing.fillMaxSize(ModifierExtensions.rowBase(baseModifier), 1.0f),
                        0.0f, (composer.consume(dimensionsLocal) as AppDimensions).horizontalPadding, 0.0f, 0.0f, 13,
                    )
                    // Has no inputs, so it is cached once and reused on every pass.
                    var layoutBlock = composer.rememberedValue()
                    if (layoutBlock === empty) {
                        layoutBlock = LayoutLambda(0)
                        composer.updateRememberedValue(layoutBlock)
                    }
                    val lazyRowModifier = Layouts.withLayout(rowModifier, layoutBlock as TripleAction)
                    val itemSpacing = Arrangements.spacedBy((composer.consume(dimensionsLocal) as AppDimensions).itemSpacing)
                    // Uses non-short-circuit `or`, so all three checks run on every pass and the
                    // sequence of comparisons stays the same.
                    val rowChanged = composer.changedInstance(filterModel) or composer.changed(currency) or composer.changed(onFilterChange)
                    var rowContent = composer.rememberedValue()
                    if (rowChanged || rowContent === empty) {
                        // Rebuilt whenever the filter model, the currency or the change callback
                        // differs from the last pass.
                        rowContent = ChipRowContent(filterModel, filters, currency, onFilterChange, 1)
                        composer.updateRememberedValue(rowContent)
                    }
                    // The caller's `listState` keeps the chip row's scroll position across passes.
                    LazyRows.row(
                        lazyRowModifier, listState, rowPadding, itemSpacing, centerVertically, null, false, null,
                        rowContent as ValueAction, composer, 196608, 456,
                    )
                    // Example: a selected entry ("special", "good_deal", …) makes this true. An
                    // entry ("special", "other", …), or an empty list, leaves it false.
                    val goodDealSelected = selectedFilters.any { item ->
                        val entry = item as Triplet
                        entry.first == "special" && entry.second == "good_deal"
                    }
                    val goodDealsLabel = Strings.load(R.string.good_deals_only, composer)
                    val toggleRowModifier = Spacing.padding(
                        Sizing.fillMaxWidth(baseModifier, 1.0f), 0.0f, AppTheme.dimensions(composer).mediumSpacing, 0.0f, 0.0f, 13,
                    )
                    val startArrangement = Arrangements.start
                    // The outer row lays out the toggle, a weighted spacer and the ad count,
                    // starting from the left and vertically centered.
                    val outerRowPolicy = RowLayouts.measurePolicy(startArrangement, centerVertically, composer, 48)
                    val outerKeyHash = composer.compoundKeyHash.hashCode()
                    val outerLocals = composer.currentLocals()
                    val outerModifier = ModifierMaterializer.materialize(composer, toggleRowModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    // Node pattern used throughout: on first insertion a node is created from the
                    // factory, otherwise the existing one is reused. The setters then push the
                    // current policy, locals, key hash and modifier. This node is closed by the
                    // `endGroup(true)` before the skip branch.
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updaters.set(composer, outerRowPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    Updaters.set(composer, outerLocals, setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    Updaters.setHash(composer, outerKeyHash, setKeyHash)
                    val modifierUpdate = NodeSetters.modifierUpdate
                    Updaters.run(composer, modifierUpdate)
                    val setModifier = NodeSetters.setModifier
                    Updaters.set(composer, outerModifier, setModifier)
                    val rememberedTracker = composer.rememberedValue()
                    // Reuses a stored interaction tracker if one exists, and asks the helper for a
                    // new one only when the slot is empty.
                    val interactions = (if (rememberedTracker === empty) ComposeHelpers.createInteractionTracker(composer) else rememberedTracker) as InteractionTracker
                    // The toggle action is rebuilt whenever any input changes, including the
                    // selection flag, so the click always acts on the current selection.
                    val toggleChanged = composer.changedInstance(tracker) or composer.changedInstance(controller) or
                        composer.changedBoolean(goodDealSelected) or composer.changed(goodDealsLabel) or composer.changed(onFilterChange)
                    var toggleAction = composer.rememberedValue()
                    if (toggleChanged || toggleAction === empty) {
                        toggleAction = GoodDealToggle(tracker, controller, goodDealSelected, selectedFilters, goodDealsLabel, onFilterChange)
                        composer.updateRememberedValue(toggleAction)
                    }
                    // The clickable modifier wraps the inner row, so a tap on either the box or
                    // its label runs the toggle.
                    val clickableModifier = ModifierExtensions.clickable(baseModifier, interactions, null, false, null, toggleAction as Action, 28)
                    val innerRowPolicy = RowLayouts.measurePolicy(startArrangement, centerVertically, composer, 48)
                    val innerKeyHash = composer.compoundKeyHash.hashCode()
                    val innerLocals = composer.currentLocals()
                    val innerModifier = ModifierMaterializer.materialize(composer, clickableModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, innerRowPolicy, setMeasurePolicy)
                    Updaters.set(composer, innerLocals, setLocals)
                    // Does the key-hash and modifier-update steps in one helper call, the same two
                    // steps done separately for the outer row.
                    ComposeHelpers.updateCompositeKey(innerKeyHash, composer, setKeyHash, composer, modifierUpdate)
                    Updaters.set(composer, innerModifier, setModifier)
                    // A 14-unit box clipped to the theme's small shape serves as the checkbox.
                    val checkboxModifier = ClipModifiers.clip(Sizing.size(baseModifier, 14.0f), AppTheme.shapes(composer).small)
                    val boxColor: Long
                    if (goodDealSelected) {
                        // Each branch opens its own group key, so switching selection swaps groups
                        // instead of reusing slots. The `endGroup(false)` after the branch closes
                        // whichever group was opened.
                        composer.startGroup(-385789737)
                        boxColor = AppTheme.colors(composer).accent
                    } else {
                        composer.startGroup(-385788517)
                        boxColor = AppTheme.colors(composer).surface
                    }
                    composer.endGroup(false)
                    val filledModifier = ModifierExtensions.background(checkboxModifier, boxColor, RectangleShape)
                    val borderWidth = 1.0f
                    val borderColor: Long
                    // The border follows the fill: accent when selected, otherwise the outline
                    // color, 1 unit wide in the same small shape.
                    if (goodDealSelected) {
                        composer.startGroup(-385782249)
                        borderColor = AppTheme.colors(composer).accent
                    } else {
                        composer.startGroup(-385781036)
                        borderColor = AppTheme.colors(composer).outline
                    }
                    composer.endGroup(false)
                    val borderedModifier = ModifierExtensions.border(filledModifier, borderWidth, borderColor, AppTheme.shapes(composer).small)
                    val boxPolicy = BoxLayouts.measurePolicy(Alignments.center, false)
                    val boxKeyHash = composer.compoundKeyHash.hashCode()
                    val boxLocals = composer.currentLocals()
                    val boxModifier = ModifierMaterializer.materialize(composer, borderedModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, boxPolicy, setMeasurePolicy)
                    Updaters.set(composer, boxLocals, setLocals)
                    ComposeHelpers.updateCompositeKey(boxKeyHash, composer, setKeyHash, composer, modifierUpdate)
                    Updaters.set(composer, boxModifier, setModifier)
                    // The tick is drawn only when selected, at 10 units in the surface color so it
                    // stands out against the accent fill.
                    if (goodDealSelected) {
                        composer.startGroup(-1951815322)
                        val tick = Painters.painterResource(R.drawable.ic_tick, 0, composer)
                        val tint = AppTheme.colors(composer).surface
                        IconViews.icon(tick, null, Sizing.size(baseModifier, 10.0f), tint, composer, 440, 0)
                    } else {
                        composer.startGroup(-1982929991)
                    }
                    composer.endGroup(false)
                    // Closes the checkbox box node.
                    composer.endGroup(true)
                    // Puts an 8-unit gap between the checkbox and its label.
                    Spacing.spacer(composer, Sizing.width(baseModifier, 8.0f))
                    // Loads the same resource as `goodDealsLabel`, which is used only in the
                    // toggle's change check and constructor.
                    val labelText = Strings.load(R.string.good_deals_only, composer)
                    val labelStyle = AppTheme.typography(composer).body.medium
                    TextViews.text(
                        labelText, null, AppTheme.colors(composer).textPrimary, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        labelStyle, composer, 0, 0, 131066,
                    )
                    // Closes the clickable inner row.
                    composer.endGroup(true)
                    // The weight is the literal 1.0, so this guard never throws here.
                    if (!(1.0f > 0.0)) {
                        Errors.illegalArgument("invalid weight; must be greater than zero")
                    }
                    // A weighted spacer takes up the space between the toggle and the count.
                    Spacing.spacer(composer, LayoutWeight(1.0f, true))
                    // Example: an ad count of 12 produces "12 " followed by the loaded "ads" text.
                    // The count is read while composing, so this text follows `adCount`.
                    val countText = adCount.intValue.toString() + " " + Strings.load(R.string.ads, composer)
                    val countStyle = AppTheme.typography(composer).body.medium
                    TextViews.text(
                        countText, null, AppTheme.colors(composer).textSecondary, 0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        countStyle, composer, 0, 0, 131066,
                    )
                    // Closes the outer row node opened for the toggle row.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            1 -> {
                val sheetController = first as SheetController
                val result = second as SearchResult
                // Read with a different type than the constructor's `PagingState`. Its current
                // page feeds both the page counter and the thumbnails.
                val pagerState = third as GalleryPagerState
                val onImageSelected = fourth as ValueAction
                val onAction = fifth as ValueAction
                val tracker = seventh as EventTracker
                val controller = eighth as SearchController
                // Read from `sixth` because the kind 1 constructor stores `context` there.
                val context = sixth as Context
                val onDismiss = ninth as Action
                val contentPadding = receiver as ContentPadding
                val composer = composerValue as GroupComposer
                var changedFlags = changed as Int
                // If the caller has set no padding bits (bits 2 and 4 both clear), the branch
                // compares the padding itself. It sets 4 when the padding changed and 2 when it
                // did not.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(contentPadding)) 4 else 2)
                }
                // Skips only when the masked flags equal 18. Example: padding unchanged (2) with
                // bit 16 set gives 18, so the body is skipped. Padding changed (4) with bit 16
                // gives 20 & 19 = 16, so the body runs.
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    // Adds a fixed 42 on top and 28 at the bottom, then the caller's content
                    // padding, so the gallery clears both.
                    val columnModifier = Spacing.applyPadding(
                        Spacing.padding(Sizing.fillMaxSize(baseModifier, 1.0f), 0.0f, 42.0f, 0.0f, 28.0f, 5),
                        contentPadding,
                    )
                    val centerArrangement = Arrangements.center
                    val horizontalCenter = Alignments.horizontalCenter
                    val columnPolicy = ColumnLayouts.measurePolicy(centerArrangement, horizontalCenter, composer, 54)
                    val columnKeyHash = composer.compoundKeyHash.hashCode()
                    val columnLocals = composer.currentLocals()
                    val materializedColumn = ModifierMaterializer.materialize(composer, columnModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updaters.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    Updaters.set(composer, columnLocals, setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    Updaters.setHash(composer, columnKeyHash, setKeyHash)
                    val modifierUpdate = NodeSetters.modifierUpdate
                    Updaters.run(composer, modifierUpdate)
                    val setModifier = NodeSetters.setModifier
                    Updaters.set(composer, materializedColumn, setModifier)
                    // The same `result.items` list feeds the pager, the counter's total and the
                    // thumbnails.
                    val images = result.items
                    GalleryParts.pager(images, pagerState, null, composer, 0)
                    val footerModifier = Sizing.fillMaxWidth(baseModifier, 1.0f)
                    // The footer column puts 50 units between the page counter and the thumbnails.
                    val footerPolicy = ColumnLayouts.measurePolicy(Arrangements.spacedBy(50.0f), horizontalCenter, composer, 54)
                    val footerKeyHash = composer.compoundKeyHash.hashCode()
                    val footerLocals = composer.currentLocals()
                    val materializedFooter = ModifierMaterializer.materialize(composer, footerModifier)
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    Updaters.set(composer, footerPolicy, setMeasurePolicy)
                    Updaters.set(composer, footerLocals, setLocals)
                    ComposeHelpers.updateCompositeKey(footerKeyHash, composer, setKeyHash, composer, modifierUpdate)
                    Updaters.set(composer, materializedFooter, setModifier)
                    // Example: with 5 images on page 2, the counter shows that page out of 5. With
                    // no images, only an empty group is opened and no counter is drawn.
                    if (!images.isEmpty()) {
                        composer.startGroup(2020368686)
                        GalleryParts.pageCounter((pagerState.scrollPosition.currentPage as IntValueState).intValue, images.size, null, composer, 0)
                    } else {
                        composer.startGroup(2010888855)
                    }
                    composer.endGroup(false)
                    val thumbnails = result.items
                    // The thumbnails read the same current page as the counter. Tapping one calls
                    // `onImageSelected`.
                    GalleryParts.thumbnails((pagerState.scrollPosition.currentPage as IntValueState).intValue, 3072, composer, thumbnails, onImageSelected)
                    // Closes the footer column node.
                    composer.endGroup(true)
                    // Closes the outer gallery column node.
                    composer.endGroup(true)
                    // `state` must hold a Boolean here. When it is true, the modal sheet is
                    // composed after the gallery.
                    if (state.value as Boolean) {
                        composer.startGroup(25066035)
                        val sheetColorsLocal = ThemeLocals.localSheetColors
                        val containerColor = (composer.consume(sheetColorsLocal) as SheetColors).container
                        // The scrim takes the theme's sheet scrim color at 0.8 alpha.
                        val scrimColor = Colors.withAlpha((composer.consume(sheetColorsLocal) as SheetColors).scrim, 0.8f)
                        val sheetModifier = Sizing.fillMaxWidth(baseModifier, 1.0f)
                        // Cached once and tied to `state`. It is passed as the sheet's dismiss
                        // action.
                        var hideSheet = composer.rememberedValue()
                        if (hideSheet === empty) {
                            hideSheet = StateAction(state, 0)
                            composer.updateRememberedValue(hideSheet)
                        }
                        // The sheet's content is wrapped by `LambdaMemo` under a fixed key. It
                        // receives the action, tracking, controller, result, context and dismiss
                        // callbacks.
                        ModalSheets.show(
                            0.0f, 0.0f, 54, 3078, 6584, containerColor, 0L, scrimColor, null, null, sheetController, composer,
                            LambdaMemo.rememberLambda(2002858238, SheetContent(onAction, tracker, controller, result, context, onDismiss), composer),
                            hideSheet as Action, null, null, sheetModifier, false,
                        )
                    } else {
                        // An empty group keeps the group structure the same whether or not the
                        // sheet is shown.
                        composer.startGroup(15003435)
                    }
                    composer.endGroup(false)
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // `url` comes from `second` and `onBack` from `first`, matching the kind 2
                // constructor's swapped storage.
                val url = second as String
                val onBack = first as Action
                val onEvent = third as ValueAction
                val title = fourth as String
                val firstState = fifth as ObservableState
                val secondState = sixth as ObservableState
                val thirdState = seventh as ObservableState
                // Read as a derived value, and passed to the navigation client along with the
                // other three states.
                val derivedState = eighth as DerivedValue
                val onClose = ninth as Action
                val padding = receiver as ContentPadding
                val composer = composerValue as GroupComposer
                var changedFlags = changed as Int
                // Same padding change-bit step as in the gallery branch: 4 when the padding
                // changed, 2 when it did not.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (composer.changed(padding)) 4 else 2)
                }
                // Same skip rule as the gallery branch: masked flags of 18 mean the padding is
                // unchanged and the body is skipped.
                if (composer.shouldExecute((changedFlags and 0x13) != 18, changedFlags and 1)) {
                    // The root box fills its space, applies the caller's padding and aligns its
                    // children to the top-start corner.
                    val rootModifier = Spacing.applyPadding(Sizing.fillMaxSize(baseModifier, 1.0f), padding)
                    val rootPolicy = BoxLayouts.measurePolicy(Alignments.topStart, false)
                    val rootKeyHash = composer.compoundKeyHash.hashCode()
                    val rootLocals = composer.currentLocals()
                    val materializedRoot = ModifierMaterializer.materialize(composer, rootModifier)
                    val nodeFactory = NodeSetters.nodeFactory
                    composer.startNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updaters.set(composer, rootPolicy, setMeasurePolicy)
                    val setLocals = NodeSetters.setLocals
                    Updaters.set(composer, rootLocals, setLocals)
                    val setKeyHash = NodeSetters.setCompositeKeyHash
                    Updaters.setHash(composer, rootKeyHash, setKeyHash)
                    val modifierUpdate = NodeSetters.modifierUpdate
                    Updaters.run(composer, modifierUpdate)
                    val setModifier = NodeSetters.setModifier
                    Updaters.set(composer, materializedRoot, setModifier)
                    // The context comes from the composition locals, not from a constructor
                    // argument, and is handed to the navigation client.
                    val context = composer.consume(LocalContext) as Context
                    val webModifier = Sizing.fillMaxSize(baseModifier, 1.0f)
                    val config = WebViewConfig(4)
                    val loadingState = state
                    // A new client is built on each pass of this branch from the current
                    // callbacks, title and states.
                    val client = WebViewNavigationClient(onEvent, context, title, loadingState, firstState, secondState, thirdState, derivedState, onClose)
                    // The loading callback is rebuilt only when `loadingState` reports a change,
                    // or when nothing has been stored yet.
                    val loadingChanged = composer.changed(loadingState)
                    var onLoadingChange = composer.rememberedValue()
                    if (loadingChanged || onLoadingChange === empty) {
                        onLoadingChange = StateAction(loadingState, 9)
                        composer.updateRememberedValue(onLoadingChange)
                    }
                    // The web view takes the URL, the back action, the client and the loading
                    // callback.
                    WebViewHost.webView(url, webModifier, config, onBack, client, onLoadingChange as Action, composer, 432, 0)
                    // `state` must hold a Boolean. While it is true, a second box is drawn above
                    // the web view.
                    if (loadingState.value as Boolean) {
                        // Full-size overlay with a centered progress indicator while the page loads
                        composer.startGroup(2142602502)
                        val overlayModifier = Sizing.fillMaxSize(baseModifier, 1.0f)
                        val overlayPolicy = BoxLayouts.measurePolicy(Alignments.center, false)
                        val overlayKeyHash = composer.compoundKeyHash.hashCode()
                        val overlayLocals = composer.currentLocals()
                        val materializedOverlay = ModifierMaterializer.materialize(composer, overlayModifier)
                        composer.startNode()
                        if (composer.inserting) {
                            composer.createNode(nodeFactory)
                        } else {
                            composer.useNode()
                        }
                        Updaters.set(composer, overlayPolicy, setMeasurePolicy)
                        Updaters.set(composer, overlayLocals, setLocals)
                        ComposeHelpers.updateCompositeKey(overlayKeyHash, composer, setKeyHash, composer, modifierUpdate)
                        Updaters.set(composer, materializedOverlay, setModifier)
                        // A 100-unit loading indicator sits centered in the full-size overlay box.
                        Loaders.loadingIndicator(Sizing.size(baseModifier, 100.0f), composer, 6)
                        // Closes the overlay box node.
                        composer.endGroup(true)
                    } else {
                        composer.startGroup(2133322187)
                    }
                    // Closes whichever loading group was opened, overlay or empty.
                    composer.endGroup(false)
                    // Closes the root box node opened at the start of this branch.
                    composer.endGroup(true)
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
        // All three branches end here with the same unit value.
        return done
    }
}
