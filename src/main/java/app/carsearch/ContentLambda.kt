/*
 * Draws one of several screen fragments, or returns one measurement result or modifier, chosen by
 * the integer index given at construction; every branch uses the single stored callback. Each call
 * casts its three untyped arguments to the types that branch expects: a scope, the Composer and a
 * flags Int for composable branches, or a MeasureScope, Measurable and Constraints for the layout
 * branch. Composable branches either emit their content or skip to the end of their group, based
 * on the flags and Composer.shouldExecute. Branches that build layout nodes open each node with
 * startReusableNode and close it with composer.end(true), so child content emitted in between
 * belongs to that node.
 */
package app.carsearch

import com.brarotia.brarotia_egypt.R
import app.core2.TextComponent
import app.core2.TextHelper
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.foundation.lazy.LazyItemScope
import app.lazylist.LazyListItemScope
import app.ui.components2.ScreenComponents
import app.items.PrimaryRowStyle
import app.items.SecondaryRowStyle
import app.maintenance.StatusIndicator
import app.colorpicker.PostAdSheets
import app.ui3.HomeScreenSectionsKt
import app.render.ClickableModifiers
import app.ui.lambda.ComposeHelpers
import androidx.compose.foundation.Indication
import app.ui.lambda.IndicationLocals
import androidx.compose.foundation.interaction.InteractionSource
import app.ui.systembar.ContentScales
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import app.theme.AppColorScheme
import app.theme.AppLocalShapes
import app.theme.AppLocalSpacing
import app.theme.AppLocalTypography
import app.theme.AppPalette
import app.theme.ThemeColors as AppShapes
import app.theme.AppSpacing
import app.theme.ThemeTypography
import app.theming.ThemeAccess
import app.render.BoxLayoutHelper
import app.render.ColumnLayout
import androidx.compose.foundation.layout.ColumnScope
import app.render.ContainerFunctions
import app.render.FillModifiers
import androidx.compose.foundation.layout.HorizontalAlignElement
import androidx.compose.foundation.layout.LayoutWeightElement
import app.render.VerticalArrangements
import app.draw.ClipModifiers
import app.node.NodeSetters
import androidx.compose.material3.Shapes
import app.res.StringResources
import app.painter.PainterResources
import app.checks.InlineChecks
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints
import app.unit.ConstraintsMath
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.Alignment
import app.ui2.BaseModifier
import app.ui2.ComposedModifiers
import androidx.compose.ui.Modifier

/**
 * Acts as a three-argument function whose behaviour is fixed by index; index 3 treats the callback
 * as a supplier of a Dp, while every other branch hands it to a component or modifier as the
 * action to run. Any index outside 0 to 10, including negatives, falls through to the branch that
 * builds a clickable modifier.
 */
class ContentLambda(
    @JvmField val index: Int,
    @JvmField val callback: Function0<*>) : Function3<Any?, Any?, Any?, Any?> {
    /**
     * The caller must pass arguments of the exact types the selected branch casts to, or a
     * ClassCastException is thrown before anything is emitted. Composable branches return Unit,
     * index 3 returns the MeasureScope.layout result, and the fallback branch returns a Modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (index) {
            // Draws an accent-coloured, clickable box holding the centred "plus more" label.
            0 -> {
                val item = p1 as LazyListItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                // Example: flags 16 gives 16 and 0x11 = 16, so the first argument is false and the
                // body may be skipped; flags 0 gives 0, which differs from 16, so the argument is
                // true.
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val colorsLocal = AppPalette.localColors
                    val accent = (composer.consume(colorsLocal) as AppColorScheme).accent
                    val shapesLocal = AppLocalShapes.local
                    val itemShape = (composer.consume(shapesLocal) as AppShapes).itemShape
                    // The accent background is drawn with the item shape, the result is clipped to
                    // the same shape, and then the click handler that runs the callback is
                    // attached on top, so the clickable area matches the clipped shape.
                    val clickable = ClickableModifiers.clickable(
                        ClipModifiers.clip(
                            ClickableModifiers.background(BaseModifier.instance, accent, itemShape),
                            (composer.consume(shapesLocal) as AppShapes).itemShape
                        ),
                        false,
                        null,
                        null,
                        callback,
                        15)
                    val spacingLocal = AppLocalSpacing.local
                    // The medium and compact spacing values are read separately from the same
                    // spacing local and passed as the two padding amounts.
                    val padded = ContainerFunctions.padding(
                        clickable,
                        (composer.consume(spacingLocal) as AppSpacing).medium,
                        (composer.consume(spacingLocal) as AppSpacing).compact
                    )
                    // Box policy that centres its child, so the label sits in the middle of the
                    // padded, clickable area.
                    val measurePolicy = BoxLayoutHelper.boxMeasurePolicy(Alignment.center, false)
                    // The key hash, local map and materialized modifier are gathered before the
                    // node is started because the Updater calls below write them onto that node.
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, padded)
                    val factory = NodeSetters.nodeFactory
                    // Emit the box layout node, creating it on first composition
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Compose's Updater writes each value onto the node when it is being inserted
                    // or when the value differs from the one recorded last time, so recomposing
                    // with unchanged values leaves the node alone.
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.setInt(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.runUpdate(composer, NodeSetters.nodeUpdate)
                    Updater.set(composer, materialized, NodeSetters.setModifier)

                    // Emitted between startReusableNode and end(true), so the text becomes the
                    // box's only child; it uses the onAccent colour so it reads against the accent
                    // background.
                    TextComponent.text(StringResources.string(R.string.plus_more, composer), null,
                        (composer.consume(colorsLocal) as AppColorScheme).onAccent,
                        0L, 0L, null, null, 0L, 0, false, 0, 0, null,
                        (composer.consume(AppLocalTypography.local) as ThemeTypography).label.regular,
                        composer, 0, 0, 131066
                    )
                    // Closes the node opened by startReusableNode; leaving it out would misalign
                    // every group that follows.
                    composer.end(true)
                } else {
                    // Nothing changed and skipping is allowed, so the output from the previous
                    // composition is kept as it is.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Shows a text button in PrimaryRowStyle for a lazy list item, using the item's
            // modifier and running the callback.
            1 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                var flags = p3 as Int
                // When bits 1 and 2 carry no change state for the item, the composer is asked, and
                // 4 (changed) or 2 (same) is ORed in.
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(item)) 4 else 2)
                }
                // Example: flags 16 with an unchanged item becomes 18, and 18 and 0x13 = 18, so
                // the body may be skipped; if the item changed the flags become 20, and 20 and
                // 0x13 = 16, so it runs.
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val style = PrimaryRowStyle()
                    // The item modifier wraps the scope's default modifier, so the button takes
                    // part in the lazy list's item behaviour.
                    ScreenComponents.textButton(item.itemModifier(LazyItemScope.defaultModifier(item)), style, callback, composer, 0, 0)
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same flow as index 1, differing only in using SecondaryRowStyle for the button.
            2 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(item)) 4 else 2)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val style = SecondaryRowStyle()
                    ScreenComponents.textButton(item.itemModifier(LazyItemScope.defaultModifier(item)), style, callback, composer, 0, 0)
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Measures one child with a height taken from the callback, then reports the child's
            // own size as the layout size.
            3 -> {
                val measure = p1 as MeasureScope
                val measurable = p2 as Measurable
                val constraints = p3 as Constraints
                // The callback is invoked on every measure pass and must return a Dp, otherwise
                // the cast throws.
                val offset = (callback.invoke() as Dp).value
                val constraintsValue = constraints.value
                // An unspecified (NaN) offset counts as zero
                val minHeight = ConstraintsMath.constrainHeight(
                    if (!Dp.equalsImpl(offset, Float.NaN)) measure.roundToPx(offset) else 0,
                    constraintsValue
                )

                // The child's constraints are copied from the incoming ones, with the computed
                // height passed into the copy.
                val placeable = measurable.measure(
                    Constraints.copyDefault(constraints.value, 0, 0, minHeight, 0, 11)
                )
                val placeWidth = placeable.width
                val placeHeight = placeable.height

                // The placement block holds the measured child, and the layout uses the child's
                // width and height unchanged.
                val block =
                    PlacementBlock(placeable, 12)
                measure.layout(placeWidth, placeHeight, emptyMap(), block)
            }
            // Builds the delete-account sheet: a full-width column of centred title, icon, request
            // title, description and a full-width Done button.
            4 -> {
                val sheet = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val base = BaseModifier.instance
                    // Full width with the theme's medium spacing passed as the padding amount.
                    val padding = ContainerFunctions.paddingDefault(
                        FillModifiers.fillMaxWidth(base, 1.0f), ThemeAccess.spacing(composer).medium, 0.0f, 2)
                    // The column centres its children vertically and aligns them to the start;
                    // each child below re-centres itself with HorizontalAlignElement.
                    val measurePolicy = ColumnLayout.columnMeasurePolicy(
                        VerticalArrangements.center, Alignment.start, composer, 6)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, padding)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, measurePolicy, NodeSetters.setMeasurePolicy)
                    Updater.set(composer, localMap, NodeSetters.setLocalMap)
                    Updater.setInt(composer, keyHash, NodeSetters.setKeyHash)
                    Updater.runUpdate(composer, NodeSetters.nodeUpdate)
                    Updater.set(composer, materialized, NodeSetters.setModifier)
                    // Each text comes from TextHelper.spacerThenString, which receives a spacing
                    // step and a string resource; the steps used are small, medium and tiny for
                    // the three texts.
                    val title = TextHelper.spacerThenString(
                        base, ThemeAccess.spacing(composer).small, composer, R.string.delete_account, composer)
                    val titleColor = ThemeAccess.colors(composer).textPrimary
                    val titleStyle = ThemeAccess.typography(composer).title.semiBold
                    val centered = Alignment.centerHorizontally
                    TextComponent.text(title, HorizontalAlignElement(centered), titleColor, 0L, 0L, null, null, 0L, 0,
                        false, 0, 0, null, titleStyle, composer, 0, 0, 131064)
                    // Large gap between the title and the icon.
                    ContainerFunctions.spacer(composer, FillModifiers.height(base, ThemeAccess.spacing(composer).large))
                    val iconAlign = HorizontalAlignElement(centered)
                    // Icon centred horizontally through its own alignment element, like the texts.
                    ClickableModifiers.image(PainterResources.painter(R.drawable.ic_delete_account_btm, 0, composer), null,
                        iconAlign, null, null, 0.0f, null, composer, 56, 120)
                    val requestTitle = TextHelper.spacerThenString(
                        base, ThemeAccess.spacing(composer).medium, composer, R.string.str_deletion_request, composer)
                    val requestColor = ThemeAccess.colors(composer).textStrong
                    val requestStyle = ThemeAccess.typography(composer).title.semiBold
                    TextComponent.text(requestTitle, HorizontalAlignElement(centered), requestColor, 0L, 0L, null, null,
                        0L, 0, false, 0, 0, null, requestStyle, composer, 0, 0, 131064)
                    val description = TextHelper.spacerThenString(
                        base, ThemeAccess.spacing(composer).tiny, composer, R.string.str_delete_account_description, composer)
                    val descriptionColor = ThemeAccess.colors(composer).textSecondary
                    val descriptionStyle = ThemeAccess.typography(composer).body.regular
                    TextComponent.text(description, HorizontalAlignElement(centered), descriptionColor, 0L, 0L, null,
                        null, 0L, 0, false, 0, 0, null, descriptionStyle, composer, 0, 0, 131064)
                    // The button modifier gets the large spacing step and a fill fraction of 1.0,
                    // so the button spans the column.
                    val buttonModifier = TextHelper.spacerThenFillWidth(
                        base, ThemeAccess.spacing(composer).large, composer, base, 1.0f)
                    val doneText = StringResources.string(R.string.done, composer)
                    val onDone = callback
                    // The remembered lambda is rebuilt only when the callback instance changes, so
                    // on other recompositions primaryButton receives the same lambda object.
                    val changed = composer.changed(onDone)
                    var doneAction = composer.rememberedValue()
                    // Composer.Empty marks a slot that has never been filled; any other
                    // value is the lambda stored earlier.
                    if (changed || doneAction === Composer.Empty) {
                        // Wraps the callback so the button receives a lambda that returns Unit.
                        doneAction = { onDone.invoke(); Unit }
                        composer.updateRememberedValue(doneAction)
                    }
                    ScreenComponents.primaryButton(buttonModifier, false, 0.0f, doneText, null, 0L, 0L, false, null,
                        doneAction as Function0<*>, composer, 6, 0, 1014)
                    // Closes the column node; every child above was emitted inside it.
                    composer.end(true)
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Shows the status indicator for a lazy list item, passing the callback and the
            // scope's animated item modifier.
            5 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                var flags = p3 as Int
                if ((flags and 6) == 0) {
                    flags = flags or (if (composer.changed(item)) 4 else 2)
                }
                if (composer.shouldExecute((flags and 0x13) != 18, flags and 1)) {
                    val modifier: Modifier = LazyItemScope.animatedItem(item)

                    StatusIndicator.indicator(
                        0,
                        composer, callback,
                        modifier
                    )
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Delegates the whole sheet body to PostAdSheets.showPendingAdCard, handing it the
            // callback.
            6 -> {
                val sheet = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1))
                {
                    PostAdSheets.showPendingAdCard(callback, composer, 0)
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Promo banner with medium horizontal padding; index 10 builds exactly the same
            // content.
            7 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val horizontal = (composer.consume(AppLocalSpacing.local) as AppSpacing).medium
                    val modifier = ContainerFunctions.paddingDefault(BaseModifier.instance, horizontal, 0.0f, 2)
                    ScreenComponents.promoBanner(
                        0, composer, callback,
                        modifier
                    )
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Shows the post card with the connect-and-sell title, the join-the-millions message,
            // a sell-now action and its background image; the callback is passed as the card's
            // action.
            8 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val messageId = R.string.join_the_millions_text
                    val cardShape = (composer.consume(AppLocalShapes.local) as AppShapes).cardShape
                    // The card is clipped to the theme's card shape and sized at a fixed 350 by
                    // 140.
                    val cardModifier = FillModifiers.size(
                        ClipModifiers.clip(BaseModifier.instance, cardShape), 350.0f, 140.0f
                    )
                    HomeScreenSectionsKt.PostCard(R.string.post_connect_sell,
                        messageId, R.string.sell_now,
                        R.drawable.ic_post_card_bg, true, false, callback,
                        cardModifier, composer, 221184, 0
                    )
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Builds the notification reminder sheet: an outer full-width column with a weighted
            // banner box on top and a content column below it.
            9 -> {
                val sheet = p1 as ColumnScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1)) {
                    val base = BaseModifier.instance
                    // Full width, with the small spacing step as the only non-zero padding value.
                    val modPadded = ContainerFunctions.paddingEdgesDefault(
                        FillModifiers.fillMaxWidth(base, 1.0f), 0.0f, 0.0f, 0.0f, ThemeAccess.spacing(composer).small, 7
                    )
                    val centered = Alignment.centerHorizontally
                    val top = VerticalArrangements.top
                    // Top arrangement with horizontally centred children; the content column below
                    // uses the same policy.
                    val columnPolicy = ColumnLayout.columnMeasurePolicy(top, centered, composer, 48)
                    val keyHash = composer.compoundKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap()
                    val materialized = ComposedModifiers.materialize(composer, modPadded)
                    val factory = NodeSetters.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = NodeSetters.setMeasurePolicy
                    Updater.set(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = NodeSetters.setLocalMap
                    Updater.set(composer, localMap, setLocalMap)
                    val setKeyHash = NodeSetters.setKeyHash
                    Updater.setInt(composer, keyHash, setKeyHash)
                    val nodeUpdate = NodeSetters.nodeUpdate
                    Updater.runUpdate(composer, nodeUpdate)
                    val setModifier = NodeSetters.setModifier
                    Updater.set(composer, materialized, setModifier)

                    // Banner image with the drag handle on top
                    val fullWidth = FillModifiers.fillMaxWidth(base, 1.0f)
                    if (!(1.0f > 0.0)) {
                        InlineChecks.throwIllegalArgument("invalid weight; must be greater than zero")
                    }
                    // Weight 1.0 lets the banner box take the column's remaining height after the
                    // content column is measured.
                    val weighted = fullWidth.then(LayoutWeightElement(1.0f, false))
                    val boxPolicy = BoxLayoutHelper.boxMeasurePolicy(Alignment.topStart, false)
                    val boxHash = composer.compoundKeyHash.hashCode()
                    val boxLocalMap = composer.currentCompositionLocalMap()
                    val boxModifier = ComposedModifiers.materialize(composer, weighted)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, boxPolicy, setMeasurePolicy)
                    Updater.set(composer, boxLocalMap, setLocalMap)
                    // For the nested nodes, the key hash is applied through
                    // ComposeHelpers.setCompositeKeyHash, which receives the same setKeyHash and
                    // nodeUpdate the outer column used directly.
                    ComposeHelpers.setCompositeKeyHash(boxHash, composer, setKeyHash, composer, nodeUpdate)
                    Updater.set(composer, boxModifier, setModifier)
                    // The banner image fills the width and is scaled with ContentScales.fillWidth.
                    ClickableModifiers.image(PainterResources.painter(R.drawable.ic_notification_banner, 0, composer), null,
                        FillModifiers.fillMaxWidth(base, 1.0f), null, ContentScales.fillWidth, 0.0f, null, composer, 25016, 104)
                    // A 44 by 3 pill-shaped bar in the handle colour with 8 and 12 padding; it is
                    // emitted after the image inside the top-start box, so it is drawn on top of
                    // the banner.
                    BoxLayoutHelper.box(
                        ClickableModifiers.background(
                            FillModifiers.size(ContainerFunctions.paddingEdgesDefault(base, 0.0f, 8.0f, 0.0f, 12.0f, 5), 44.0f, 3.0f),
                            ThemeAccess.colors(composer).handle,
                            Shapes.pill
                        ),
                        composer, 0)
                    // Closes the banner box, so the content column that follows becomes the outer
                    // column's second child.
                    composer.end(true)

                    // Content column padded by the small spacing step, holding the title,
                    // subtitle, button and a closing tiny spacer.
                    val contentModifier = ContainerFunctions.paddingDefault(
                        FillModifiers.fillMaxWidth(base, 1.0f), ThemeAccess.spacing(composer).small, 0.0f, 2)
                    val contentPolicy = ColumnLayout.columnMeasurePolicy(top, centered, composer, 48)
                    val contentHash = composer.compoundKeyHash.hashCode()
                    val contentLocalMap = composer.currentCompositionLocalMap()
                    val contentMaterialized = ComposedModifiers.materialize(composer, contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    Updater.set(composer, contentPolicy, setMeasurePolicy)
                    Updater.set(composer, contentLocalMap, setLocalMap)
                    ComposeHelpers.setCompositeKeyHash(contentHash, composer, setKeyHash, composer, nodeUpdate)
                    Updater.set(composer, contentMaterialized, setModifier)
                    // Title and subtitle use the medium and tiny spacing steps, headline bold and
                    // body styles, and the same TextAlign value.
                    val title = TextHelper.spacerThenString(
                        base, ThemeAccess.spacing(composer).medium, composer, R.string.notification_reminder_title, composer)
                    val titleStyle = ThemeAccess.typography(composer).headline.bold
                    TextComponent.text(title, null, ThemeAccess.colors(composer).textPrimary, 0L, 0L, null, TextAlign(3),
                        0L, 0, false, 0, 0, null, titleStyle, composer, 0, 0, 130042)
                    val subtitle = TextHelper.spacerThenString(
                        base, ThemeAccess.spacing(composer).tiny, composer, R.string.notification_reminder_subtitle, composer)
                    val subtitleStyle = ThemeAccess.typography(composer).body.regular
                    TextComponent.text(subtitle, null, ThemeAccess.colors(composer).textSecondary, 0L, 0L, null,
                        TextAlign(3), 0L, 0, false, 0, 0, null, subtitleStyle, composer, 0, 0, 130042)
                    // The enable-notifications button runs the callback directly, with no
                    // remembered wrapper.
                    ScreenComponents.secondaryButton(null,
                        TextHelper.spacerThenString(
                            base, ThemeAccess.spacing(composer).medium, composer, R.string.enable_notifications, composer),
                        false, false, null, callback, composer, 0, 125)
                    ContainerFunctions.spacer(composer, FillModifiers.height(base, ThemeAccess.spacing(composer).tiny))
                    // The first end closes the content column and the second closes the outer
                    // column; they must match the two open nodes in that order.
                    composer.end(true)
                    composer.end(true)
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Same content as index 7: a promo banner with medium horizontal padding that runs the
            // callback.
            10 -> {
                val item = p1 as LazyItemScope
                val composer = p2 as Composer
                val flags = p3 as Int
                if (composer.shouldExecute((flags and 0x11) != 16, flags and 1))
                {
                    val horizontal = (composer.consume(AppLocalSpacing.local) as AppSpacing).medium
                    val modifier = ContainerFunctions.paddingDefault(BaseModifier.instance, horizontal, 0.0f, 2)
                    ScreenComponents.promoBanner(
                        0, composer, callback,
                        modifier
                    )
                }
                else {
                    composer.skipToGroupEnd()
                }
                Unit
            }

            else -> {
                // Builds a clickable modifier that runs the callback, using the current indication
                // and an interaction source that depends on it.
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                p3 as Int
                val interactionSource: InteractionSource?

                composer.startReplaceableGroup(-756081143)
                val indication = composer.consume(IndicationLocals.local) as Indication?

                // Without an indication, a remembered interaction source is used
                if (indication != null) {
                    // The two inner groups have different keys, so the composer can tell which
                    // branch ran last time; this one is empty because no interaction source is
                    // needed.
                    composer.startReplaceableGroup(-1604682242)
                    composer.end(false)
                    interactionSource = null
                }
                else {
                    composer.startReplaceableGroup(-1604549624)
                    val remembered = composer.rememberedValue()
                    // A stored value is reused as the interaction source; only an empty slot leads
                    // to ComposeHelpers.newInteractionSource being called.
                    interactionSource = (if (remembered === Composer.Empty)
                        ComposeHelpers.newInteractionSource(composer) else remembered) as InteractionSource?
                    composer.end(false)
                }
                // The modifier starts from BaseModifier.instance and receives the interaction
                // source, the indication and the callback as the click action.
                val clickableElement = ClickableModifiers.clickableWithIndication(
                    BaseModifier.instance, interactionSource, indication, true, null, null, callback)
                composer.end(false)
                // Unlike the composable branches, this result is returned to the caller.
                clickableElement
            }
        }
    }
}
