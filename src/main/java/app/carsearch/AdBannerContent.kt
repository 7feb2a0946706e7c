/*
 * Lays out a results area inside the insets it receives and, while an ad is shown, floats that ad
 * over the list. The top inset is moved by headerOffset and never drops below zero, so the content
 * follows the header as it moves. The results body is a ResultsBody built from most of the
 * constructor values and placed inside a refresh container. The ad overlay is a fixed-size box at
 * the bottom centre, with the banner and a close button, and it is composed after the container in
 * the same parent. Only ad, headerOffset, density, onRefresh and onCloseAd are used directly here;
 * the rest pass through to ResultsBody.
 */
package app.carsearch

import android.content.Context
import app.actions.ItemActions
import app.compare.Comparisons
import app.components.SharedComponents
import app.design.AppShapes
import app.design.Dimensions
import app.design.DimensionsLocal
import app.design.ShapesLocal
import app.foundation.Foundation
import app.lambda.ComposableLambdas
import app.layout.BoxPolicies
import app.layout.BoxScopeImpl
import app.layout.FixedInsets
import app.layout.InsetValues
import app.layout.LayoutFunctions
import app.layout.Sizes
import app.listing.AdItem
import app.lists.ListScrollState
import app.navigation.ScreenNavigator
import app.node.NodeOps
import app.resources.Painters
import app.result.LoadState
import androidx.compose.runtime.Composer
import app.runtime.ComposerDefaults
import app.runtime.FloatValue
import app.runtime.NodeUpdater
import app.runtime.ValueState
import app.screen.ScreenState
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.Modifier as BaseModifier
import app.ui.ModifierOps
import app.unit.DpValue
import app.unit.LayoutDir
import app.unit.ScreenDensity
import com.brarotia.brarotia_egypt.R

/**
 * All inputs are stored as fields at construction, so each call to invoke only supplies the
 * current insets, the composer and the change bits.
 */
@Suppress("UNCHECKED_CAST")
class AdBannerContent(
    @JvmField val onRefresh: () -> Any?,
    @JvmField val density: ScreenDensity,
    @JvmField val ad: AdItem?,
    @JvmField val headerOffset: FloatValue,
    @JvmField val isRefreshing: Boolean,
    @JvmField val screenState: ScreenState,
    @JvmField val pageState: LoadState,
    @JvmField val resultsState: SearchResultsState,
    @JvmField val listState: ListScrollState,
    @JvmField val onLoadMore: () -> Any?,
    @JvmField val onRetry: () -> Any?,
    @JvmField val itemActions: ItemActions,
    @JvmField val navigator: ScreenNavigator,
    @JvmField val itemContent: (Any?, Any?, Any?) -> Any?,
    @JvmField val label: String,
    @JvmField val onItemClick: (Any?, Any?) -> Any?,
    @JvmField val loadState: LoadState,
    @JvmField val onItemSelected: (Any?) -> Any?,
    @JvmField val onItemAction: (Any?, Any?) -> Any?,
    @JvmField val onCallClick: (Any?) -> Any?,
    @JvmField val context: Context,
    @JvmField val onPromoClick: () -> Any?,
    @JvmField val dialogState: ValueState,
    @JvmField val onCloseAd: (Any?) -> Any?,
) : (InsetValues, Composer, Int) -> Unit {

    override fun invoke(paddingValues: InsetValues, composer: Composer, changed: Int) {
        var dirty = changed
        // The composer compares paddingValues itself only when the caller left its bits in changed
        // unset, and the answer is recorded in dirty as changed or unchanged.
        if ((dirty and 6) == 0) {
            dirty = dirty or (if (composer.changed(paddingValues)) 4 else 2)
        }
        // The body runs unless dirty shows nothing changed and the composer allows skipping;
        // otherwise the else branch reuses the previous output.
        if (composer.shouldExecute((dirty and 0x13) != 18, dirty and 1)) {
            // Start and end padding are resolved for left-to-right layout only, whatever direction
            // the device uses.
            val direction = LayoutDir.Ltr
            val start = LayoutFunctions.startPadding(paddingValues, direction)
            val end = LayoutFunctions.endPadding(paddingValues, direction)
            val top = paddingValues.top()
            val offsetPx = headerOffset.floatValue()
            // Shift the top padding by the header offset, never below zero
            val shiftedTop = density.toDp(offsetPx) + top
            // Worked case: a top of 56dp and an offset that converts to -80dp give -24dp, which
            // maxOf raises to 0dp; an offset of -20dp gives 36dp, which stays unchanged.
            val clampedTop = (Comparisons.maxOf(DpValue(shiftedTop), DpValue(0f)) as DpValue).value
            val bottom = paddingValues.bottom()
            // Start, end and bottom come straight from paddingValues; only the top is replaced.
            val insets = FixedInsets(start, clampedTop, end, bottom)
            val modifier = BaseModifier.INSTANCE
            val contentModifier = LayoutFunctions.withInsets(modifier, insets)
            // The results body lambda is handed to the composer under a fixed key and is built
            // from the list, paging and callback fields.
            val content = ComposableLambdas.remember(
                109334874,
                ResultsBody(
                    isRefreshing, screenState, pageState, resultsState, listState, onLoadMore, onRetry,
                    itemActions, navigator, itemContent, label, onItemClick, loadState, onItemSelected,
                    onItemAction, onCallClick, context, onPromoClick, dialogState
                ),
                composer
            )
            // onRefresh is handed to the refresh container, and the body is drawn within the
            // adjusted insets.
            SharedComponents.refreshContainer(onRefresh, contentModifier, null, null, content, composer, 24576, 12)
            val adItem = ad
            val visibleState = adItem?.visibleState
            // The overlay is composed only when an ad exists, it has a visible state, and that
            // state holds true.
            if (adItem != null && visibleState != null && visibleState.value as Boolean) {
                // Each branch opens a replace group with its own key, and the single end after the
                // if closes whichever one was opened, so the groups stay balanced whether or not
                // the ad shows.
                composer.startReplaceGroup(-1622312588)
                val dimensionsKey = DimensionsLocal.KEY
                val vertical = (composer.consume(dimensionsKey) as Dimensions).itemVertical
                val paddedModifier = LayoutFunctions.padding(
                    modifier, (composer.consume(dimensionsKey) as Dimensions).itemHorizontal, vertical
                )
                val bottomCenter = Alignments.BottomCenter
                val boxScope = BoxScopeImpl.INSTANCE
                // The overlay box is aligned bottom-centre and given padding whose only nonzero
                // edge is 130. It is sized 300 by 100 and raised to z-index 99 so it draws above
                // the refresh container.
                val overlayModifier = ModifierOps.zIndex(
                    Sizes.width(
                        Sizes.height(
                            LayoutFunctions.paddingEdges(
                                boxScope.align(paddedModifier, bottomCenter), 0.0f, 0.0f, 0.0f, 130f, 7
                            ),
                            100f
                        ),
                        300f
                    ),
                    99.0f
                )
                val measurePolicy = BoxPolicies.boxMeasurePolicy(Alignments.TopStart, false)
                val keyHash = composer.compoundKeyHash.hashCode()
                val localMap = composer.currentLocalMap()
                val materialized = ModifierOps.materialize(composer, overlayModifier)
                val constructor = NodeOps.Constructor
                // This emits the box node. It is created on first composition and reused
                // afterwards, and its measure policy, locals, key hash and modifier are written
                // before its children are composed.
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
                // The banner fills the box and takes the card shape from the theme.
                SharedComponents.adBanner(
                    adItem,
                    Sizes.fillMaxSize(modifier, 1.0f),
                    (composer.consume(ShapesLocal.KEY) as AppShapes).card,
                    composer,
                    48,
                    0
                )
                val closeIcon = Painters.painter(R.drawable.ic_cross_bg, 0, composer)
                val closeModifier = Sizes.size(
                    LayoutFunctions.paddingAll(boxScope.align(modifier, Alignments.TopEnd), 8f), 24f
                )
                // The close callback is remembered and rebuilt only when onCloseAd changes, so
                // recompositions with the same onCloseAd reuse one callback object.
                val onCloseAd = onCloseAd
                val closeChanged = composer.changed(onCloseAd)
                var closeCallback = composer.rememberedValue()
                if (closeChanged || closeCallback === ComposerDefaults.Empty) {
                    closeCallback = CloseAdCallback(0, onCloseAd)
                    composer.updateRememberedValue(closeCallback)
                }
                // The close icon is a 24-unit image in the top-end corner, inset by 8. Tapping it
                // runs the remembered callback.
                Foundation.image(
                    closeIcon,
                    "Close Ad",
                    Foundation.clickable(closeModifier, false, null, null, closeCallback as () -> Any?, 15),
                    null,
                    null,
                    0.0f,
                    null,
                    composer,
                    56,
                    120
                )
                // This closes the box node; the end that follows the if closes the replace group.
                composer.end(true)
            } else {
                composer.startReplaceGroup(-1668852237)
            }
            composer.end(false)
        } else {
            composer.skipToGroupEnd()
        }
    }
}
