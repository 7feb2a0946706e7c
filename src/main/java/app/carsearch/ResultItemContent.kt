/*
 * Composes one row of the search results, choosing the layout from the item's runtime type. The
 * row is a car listing card, an inline ad banner, a promo banner, a section header between two
 * dividers, or a plain title line, and any other type throws. For listings, four callbacks are
 * kept in the composer's remembered slots and rebuilt only when the model or the inputs they
 * capture change. A listing is also marked when its id appears in the id list held by a loaded
 * loadState. Each branch opens and closes its own replace group with a distinct key, so an item
 * whose type changes gets fresh slots rather than reusing another layout's.
 */
package app.carsearch

import android.content.Context
import app.actions.ItemActions
import app.cards.ListingCards
import app.checks.Preconditions
import app.clicks.ItemClickCallback
import app.components.Banners
import app.components.SharedComponents
import app.design.AppColors
import app.design.AppTypography
import app.design.ColorsLocal
import app.design.Dimensions
import app.design.DimensionsLocal
import app.design.TypographyLocal
import app.dispatch.ItemActionCallback
import app.foundation.Foundation
import androidx.compose.foundation.layout.Arrangement as Arrangements
import app.layout.LayoutFunctions
import app.layout.RowPolicies
import app.layout.Sizes
import app.layout.WeightElement
import app.listing.AdItem
import app.listing.CarListing
import app.listing.ListingItem
import app.listing.PromoItem
import app.listing.SectionHeader
import app.listing.TitleItem
import app.material.Dividers
import app.material.Texts
import app.navigation.ScreenNavigator
import app.node.NodeOps
import app.result.LoadState
import app.result.LoadedState
import androidx.compose.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.NodeUpdater
import app.runtime.ValueState
import app.textlayout.TextAlignment
import app.theme.AppTheme
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.Modifier as BaseModifier
import androidx.compose.ui.unit.dp
import app.ui.ModifierOps
import app.util.ComposeHelpers

/**
 * Holds the callbacks, context and states the row layouts need; label is passed to every listing
 * card, and dialogState is captured by the item-action callback.
 */
@Suppress("UNCHECKED_CAST")
class ResultItemContent(
    @JvmField val label: String,
    @JvmField val onItemClick: (Any?, Any?) -> Any?,
    @JvmField val loadState: LoadState,
    @JvmField val onItemSelected: (Any?) -> Any?,
    @JvmField val onItemAction: (Any?, Any?) -> Any?,
    @JvmField val itemActions: ItemActions,
    @JvmField val navigator: ScreenNavigator,
    @JvmField val onCallClick: (Any?) -> Any?,
    @JvmField val context: Context,
    @JvmField val onPromoClick: () -> Any?,
    @JvmField val dialogState: ValueState,
) : (ListingItem, Composer, Int) -> Unit {

    override fun invoke(model: ListingItem, composer: Composer, changed: Int) {
        // The caller's bits are kept when they already describe model; otherwise the composer
        // compares model and records the result in dirty.
        val dirty = if ((changed and 6) == 0) changed or (if (composer.changed(model)) 4 else 2) else changed
        // The body runs unless nothing changed and skipping is allowed; otherwise the else branch
        // keeps the previous row.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            val modifier = BaseModifier.INSTANCE
            // Type checks run in the order CarListing, AdItem, PromoItem, SectionHeader and then
            // TitleItem, so an item matching more than one takes the first.
            if (model is CarListing) {
                composer.startReplaceGroup(-884697448)
                val cardModifier = LayoutFunctions.paddingSymmetric(
                    modifier, (composer.consume(DimensionsLocal.KEY) as Dimensions).screenHorizontal, 0.0f, 2
                )
                val onItemClick = onItemClick
                val clickChangedOnly = composer.changed(onItemClick)
                // modelChanged is true only when dirty records that model changed, and it forces
                // every listing callback below to be rebuilt so that none keeps an old model.
                val modelChanged = (dirty and 0xe) == 4
                val clickChanged = clickChangedOnly or modelChanged
                // Each rememberedValue call reads the next slot in this group, so the four
                // callbacks occupy four consecutive slots and must be read in this same order on
                // every composition.
                var clickCallback = composer.rememberedValue()
                val empty = ComposerDefaults.Empty
                if (clickChanged || clickCallback === empty) {
                    clickCallback = ItemClickCallback(1, onItemClick, model)
                    composer.updateRememberedValue(clickCallback)
                }
                // The listing is marked when its id is contained in the loaded id list
                val loadedState = loadState as? LoadedState
                val ids = loadedState?.value
                // Worked case: ids [12, 40] with model id 40 give true; a null model id, a null id
                // list or a loadState that is not LoadedState gives false.
                val isInIdList = ids != null && (ids as Iterable<Number>).any { number ->
                    val id = model.id
                    id != null && number.toInt() == id
                }
                val onItemSelected = onItemSelected
                val selectChanged = composer.changed(onItemSelected) or modelChanged
                var selectCallback = composer.rememberedValue()
                if (selectChanged || selectCallback === empty) {
                    selectCallback = ItemActionCallback(9, onItemSelected, model)
                    composer.updateRememberedValue(selectCallback)
                }
                // The item-action callback is rebuilt when the model, onItemAction, or the
                // itemActions or navigator instance changes.
                val actionChanged = modelChanged or composer.changed(onItemAction) or
                    composer.changedInstance(itemActions) or composer.changedInstance(navigator)
                var actionCallback = composer.rememberedValue()
                if (actionChanged || actionCallback === empty) {
                    actionCallback = ListingItemCallback(model, onItemAction, itemActions, navigator, dialogState, 0)
                    composer.updateRememberedValue(actionCallback)
                }
                // The call callback captures onCallClick, the model, context, itemActions and
                // navigator, and a change to any of them rebuilds it.
                val callChanged = composer.changed(onCallClick) or modelChanged or composer.changedInstance(context) or
                    composer.changedInstance(itemActions) or composer.changedInstance(navigator)
                var callCallback = composer.rememberedValue()
                if (callChanged || callCallback === empty) {
                    callCallback = ListingItemCallback(onCallClick, model, context, itemActions, navigator)
                    composer.updateRememberedValue(callCallback)
                }
                // The card receives the four remembered callbacks and the marked flag, and the
                // model's change bits from dirty are passed on with it.
                ListingCards.listingCard(
                    cardModifier,
                    model,
                    label,
                    clickCallback as (Any?) -> Any?,
                    isInIdList,
                    selectCallback as () -> Any?,
                    actionCallback as (Any?) -> Any?,
                    callCallback as (Any?) -> Any?,
                    composer,
                    (dirty shl 3) and 0x70,
                    0
                )
                composer.end(false)
            } else if (model is AdItem) {
                composer.startReplaceGroup(-1653935131)
                val dimensionsKey = DimensionsLocal.KEY
                val vertical = (composer.consume(dimensionsKey) as Dimensions).itemVertical
                // Inline ads fill the row width at a height of 100, with item padding from the
                // theme dimensions and no shape argument.
                SharedComponents.adBanner(
                    model,
                    Sizes.fillMaxWidth(
                        Sizes.height(
                            LayoutFunctions.padding(
                                modifier, (composer.consume(dimensionsKey) as Dimensions).itemHorizontal, vertical
                            ),
                            100f
                        ),
                        1.0f
                    ),
                    null,
                    composer,
                    dirty and 0xe,
                    4
                )
                composer.end(false)
            } else if (model is PromoItem) {
                composer.startReplaceGroup(-1653306916)
                val bannerModifier = LayoutFunctions.paddingSymmetric(
                    modifier, (composer.consume(DimensionsLocal.KEY) as Dimensions).screenHorizontal, 0.0f, 2
                )
                // The promo banner receives only onPromoClick and padding at the screen edges.
                Banners.promoBanner(0, composer, onPromoClick, bannerModifier)
                composer.end(false)
            } else if (model is SectionHeader) {
                composer.startReplaceGroup(-1652822820)
                // A spacer as tall as the screen-horizontal spacing is placed above the header
                // row.
                LayoutFunctions.spacer(composer, Sizes.height(modifier, AppTheme.spacing(composer).screenHorizontal))
                val arrangement = Arrangements.spacedBy(12.dp)
                val verticalAlignment = Alignments.CenterVertically
                val rowModifier = LayoutFunctions.paddingSymmetric(
                    Sizes.fillMaxWidth(modifier, 1.0f), AppTheme.spacing(composer).screenHorizontal, 0.0f, 2
                )
                // The row's children are spaced 12dp apart and centred vertically across the full
                // width.
                val measurePolicy = RowPolicies.rowMeasurePolicy(arrangement, verticalAlignment, composer, 54)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierOps.materialize(composer, rowModifier)
                val constructor = NodeOps.Constructor
                // The row node is created on first composition and reused afterwards; its policy,
                // locals, key hash and modifier are written before the dividers and title are
                // composed.
                composer.startReusableNode()
                if (composer.inserting) {
                    composer.createNode(constructor)
                } else {
                    composer.useNode()
                }
                NodeUpdater.set(composer, measurePolicy, NodeOps.SetMeasurePolicy)
                NodeUpdater.set(composer, localMap, NodeOps.SetLocalMap)
                NodeUpdater.setKeyHash(composer, keyHash, NodeOps.SetKeyHash)
                NodeUpdater.applyInit(composer, NodeOps.Initialize)
                NodeUpdater.set(composer, materialized, NodeOps.SetModifier)
                // Title row: divider, bordered title, divider
                val startDividerColor = AppTheme.colors(composer).divider
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                // Both dividers have weight 1 with fill, so they share equally the width left over
                // after the title.
                Dividers.divider(
                    WeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                    0.0f, startDividerColor, composer, 0, 2
                )
                val title = model.title
                val textStyle = AppTheme.typography(composer).body.small
                val textColor = AppTheme.colors(composer).textPrimary
                // Border and chip background are applied before the chip padding, so the padding
                // sits inside the chip around the title.
                Texts.text(
                    title,
                    LayoutFunctions.padding(
                        Foundation.background(
                            Foundation.border(
                                modifier, 1f, AppTheme.colors(composer).border, AppTheme.shapes(composer).chip
                            ),
                            AppTheme.colors(composer).chipBackground,
                            AppTheme.shapes(composer).chip
                        ),
                        AppTheme.spacing(composer).chipHorizontal,
                        AppTheme.spacing(composer).chipVertical
                    ),
                    textColor, 0L, 0L, null, TextAlignment(5), 0L, 0, false, 0, 0, null, textStyle, composer,
                    0, 0, 130040
                )
                val endDividerColor = AppTheme.colors(composer).divider
                if (!(1.0f > 0.0)) {
                    Preconditions.throwIllegalArgument("invalid weight; must be greater than zero")
                }
                Dividers.divider(
                    WeightElement(if (1.0f > Float.MAX_VALUE) Float.MAX_VALUE else 1.0f, true),
                    0.0f, endDividerColor, composer, 0, 2
                )
                // The row node is closed before endWithSpacer runs, so whatever it emits lies
                // outside the row.
                composer.end(true)
                ComposeHelpers.endWithSpacer(modifier, AppTheme.spacing(composer).screenHorizontal, composer, false)
            } else {
                // An item type not handled above reaches noMatchingBranch, and the exception it
                // returns is thrown here.
                if (model !is TitleItem) {
                    throw ComposeHelpers.noMatchingBranch(-884695022, composer, false)
                }
                composer.startReplaceGroup(-1650304380)
                val text = model.text
                val textStyle = (composer.consume(TypographyLocal.KEY) as AppTypography).body.medium
                val textColor = (composer.consume(ColorsLocal.KEY) as AppColors).textPrimary
                // The title line takes the full row width, with screen-edge padding on both sides.
                Texts.text(
                    text,
                    LayoutFunctions.paddingSymmetric(
                        Sizes.fillMaxWidth(modifier, 1.0f),
                        (composer.consume(DimensionsLocal.KEY) as Dimensions).screenHorizontal,
                        0.0f,
                        2
                    ),
                    textColor, 0L, 0L, null, TextAlignment(5), 0L, 2, false, 0, 0, null, textStyle, composer,
                    0, 384, 125944
                )
                composer.end(false)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
