package app.listing3

import androidx.compose.runtime.Composer
import app.functions.convert.runNodeAction
import app.functions.convert.updateKeyHash
import app.functions.convert.updateNode
import app.flow3.ComposeUpdater
import app.render.ClickableModifiers
import app.core2.TextComponent
import app.core2.TextHelper
import app.core2.TooltipBox
import app.core2.TooltipBoxScope
import androidx.compose.material3.TooltipDefaults
import app.theme.AppColorScheme
import app.theme.AppLocalShapes
import app.theme.AppLocalSpacing
import app.theme.AppPalette
import app.theme.AppUiConfig
import app.theme.ThemeColors
import app.theme.ThemeTypography
import app.theme.Typography
import com.brarotia.brarotia_egypt.R
import design.IconFactory
import font.ListingFontContext
import functions.ComposableFunction3
import lambda.ComposableLambdaFactory
import layout.Arrangement
import layout.BoxLayoutHelper
import androidx.compose.material3.ColorScheme
import androidx.compose.foundation.layout.ColumnScope
import layout.ComposableScope
import layout.ContainerFunctions
import layout.FillModifiers
import layout.ListItemSpacing
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.lazy.LazyItemScope
import node.ComposeNodeKeys
import resources.StringResources
import shape.ColorSchemeDefaults
import androidx.compose.ui.text.TextStyle
import tooltip.StatusTooltipLambdaFunction
import ui.Alignment
import ui.Modifier
import ui.ModifierFactory
import widgets.ButtonUtils

/**
 * One ComposableFunction3 that dispatches on kind to several small composable bodies, all of which
 * read the same status string. kind 0 draws a listing card skeleton, 1, 4 and 5 draw status as
 * button text, 2 draws a formatted version caption, 3 shows a tooltip, and any other kind draws
 * status in bold body text.
 */
class StatusContentFunction(val status: String?, val kind: Int) :
    ComposableFunction3<Any?, Any?, Any?, Any?> {
    /**
     * p1 is the receiver scope, p2 the Composer and p3 the changed bitmask. Each branch casts them
     * to the types it expects, so passing the wrong kind for a scope throws ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (kind) {
            0 -> {
                val columnScope = p1 as ColumnScope
                val composer = p2 as Composer
                val changed = p3 as Int
                val centerVertically = Alignment.centerVertically
                val top = Alignment.top
                val start = Alignment.start
                // Bit 1 of changed asks for a forced run, and (changed and 17) == 16 means the
                // inputs are known unchanged. When neither asks for work, the whole group is
                // skipped below.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    val arrangementTop = Arrangement.top
                    val cardPolicy = ColorScheme.columnMeasurePolicy(arrangementTop, start, composer, 0)
                    val cardKeyHash = composer.compoundKeyHash.hashCode()
                    val cardLocals = composer.currentCompositionLocalMap()
                    val modifier = Modifier
                    val cardModifier = ModifierFactory.materialize(composer, modifier)
                    val nodeFactory = ComposeNodeKeys.nodeFactory
                    // Every layout node follows the same order: start the node, create it or reuse
                    // it, set the measure policy, the locals and the key hash, run the key hash
                    // applier, and set the modifier last. Each node opened this way must be closed
                    // by exactly one end(true) later, or the slot table becomes unbalanced.
                    composer.startReusableNode()
                    // While inserting, no node exists yet and one has to be built from the
                    // factory. On recomposition, the existing node is reused instead.
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy
                    updateNode(composer, cardPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeKeys.setLocalMap
                    updateNode(composer, cardLocals, setLocalMap)
                    val setKeyHash = ComposeNodeKeys.setKeyHash
                    updateKeyHash(composer, cardKeyHash, setKeyHash)
                    val keyHashApplier = ComposeNodeKeys.keyHashApplier
                    runNodeAction(composer, keyHashApplier)
                    val setModifier = ComposeNodeKeys.setModifier
                    updateNode(composer, cardModifier, setModifier)

                    // Image placeholder
                    BoxLayoutHelper.box(
                        com.bumptech.glide.c_2.s(
                            ClickableModifiers.clip(
                                FillModifiers.height(FillModifiers.fillMaxWidth(modifier, 1.0f), 170f),
                                IconFactory.shapes(composer).imageShape
                            ),
                            0L,
                            0L,
                            composer,
                            0,
                            7
                        ),
                        composer,
                        0
                    )

                    // Padding with the flag 5 sets only top (8) and bottom (6). It is applied on
                    // top of the 10 horizontal padding set by symmetricPadding with flag 2.
                    val contentModifier = ContainerFunctions.padding(
                        ContainerFunctions.symmetricPadding(FillModifiers.fillMaxWidth(modifier, 1.0f), 10f, 0.0f, 2),
                        0.0f,
                        8f,
                        0.0f,
                        6f,
                        5
                    )
                    val contentPolicy = ColorScheme.columnMeasurePolicy(arrangementTop, start, composer, 0)
                    val contentKeyHash = composer.compoundKeyHash.hashCode()
                    val contentLocals = composer.currentCompositionLocalMap()
                    val contentNodeModifier = ModifierFactory.materialize(composer, contentModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, contentPolicy, setMeasurePolicy)
                    updateNode(composer, contentLocals, setLocalMap)
                    // Does the same work as the updateKeyHash and runNodeAction pair used for the
                    // outer card column.
                    ComposeUpdater.refreshKeyHash(contentKeyHash, composer, setKeyHash, composer, keyHashApplier)
                    updateNode(composer, contentNodeModifier, setModifier)
                    ContainerFunctions.spacer(composer, FillModifiers.height(modifier, IconFactory.spacing(composer).small))

                    // Title and price placeholders
                    val arrangementStart = Arrangement.start
                    val headerPolicy = ComposableScope.rowMeasurePolicy(arrangementStart, top, composer, 0)
                    val headerKeyHash = composer.compoundKeyHash.hashCode()
                    val headerLocals = composer.currentCompositionLocalMap()
                    val headerNodeModifier = ModifierFactory.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, headerPolicy, setMeasurePolicy)
                    updateNode(composer, headerLocals, setLocalMap)
                    ComposeUpdater.refreshKeyHash(headerKeyHash, composer, setKeyHash, composer, keyHashApplier)
                    updateNode(composer, headerNodeModifier, setModifier)
                    val rowWeights = ListItemSpacing
                    val titleModifier = rowWeights.weight(modifier, 1.0f)
                    val titlePolicy = ColorScheme.columnMeasurePolicy(arrangementTop, start, composer, 0)
                    val titleKeyHash = composer.compoundKeyHash.hashCode()
                    val titleLocals = composer.currentCompositionLocalMap()
                    val titleNodeModifier = ModifierFactory.materialize(composer, titleModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, titlePolicy, setMeasurePolicy)
                    updateNode(composer, titleLocals, setLocalMap)
                    ComposeUpdater.refreshKeyHash(titleKeyHash, composer, setKeyHash, composer, keyHashApplier)
                    updateNode(composer, titleNodeModifier, setModifier)
                    // The title line is 16 high and fills 40% of the weighted title column. The
                    // price line below is 20 high and fills 35%.
                    BoxLayoutHelper.box(
                        com.bumptech.glide.c_2.s(
                            FillModifiers.fillMaxWidth(FillModifiers.height(modifier, 16f), 0.4f),
                            0L,
                            0L,
                            composer,
                            6,
                            7
                        ),
                        composer,
                        0
                    )
                    ContainerFunctions.spacer(composer, FillModifiers.height(modifier, IconFactory.spacing(composer).medium))
                    val lineHeight = 20f
                    BoxLayoutHelper.box(
                        com.bumptech.glide.c_2.s(
                            FillModifiers.fillMaxWidth(FillModifiers.height(modifier, lineHeight), 0.35f),
                            0L,
                            0L,
                            composer,
                            6,
                            7
                        ),
                        composer,
                        0
                    )
                    // Closes the title column that was opened above. The row stays open until the
                    // price box has been added.
                    composer.end(true)
                    ContainerFunctions.spacer(composer, FillModifiers.height(modifier, IconFactory.spacing(composer).large))
                    BoxLayoutHelper.box(
                        com.bumptech.glide.c_2.s(FillModifiers.size(modifier, 48f, lineHeight), 0L, 0L, composer, 6, 7),
                        composer,
                        0
                    )
                    // Closes the header row. This depth must mirror the nesting that was opened,
                    // or later nodes attach to the wrong parent.
                    composer.end(true)
                    ContainerFunctions.spacer(composer, FillModifiers.height(modifier, IconFactory.spacing(composer).large))

                    // Location placeholder
                    val locationPolicy = ComposableScope.rowMeasurePolicy(arrangementStart, centerVertically, composer, 48)
                    val locationKeyHash = composer.compoundKeyHash.hashCode()
                    val locationLocals = composer.currentCompositionLocalMap()
                    val locationNodeModifier = ModifierFactory.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, locationPolicy, setMeasurePolicy)
                    updateNode(composer, locationLocals, setLocalMap)
                    ComposeUpdater.refreshKeyHash(locationKeyHash, composer, setKeyHash, composer, keyHashApplier)
                    updateNode(composer, locationNodeModifier, setModifier)
                    val iconSize = 14f
                    BoxLayoutHelper.box(
                        com.bumptech.glide.c_2.s(FillModifiers.squareSize(modifier, iconSize), 0L, 0L, composer, 6, 7),
                        composer,
                        0
                    )
                    ContainerFunctions.spacer(composer, FillModifiers.width(modifier, IconFactory.spacing(composer).extraSmall))
                    val smallLineHeight = 12f
                    BoxLayoutHelper.box(
                        com.bumptech.glide.c_2.s(
                            FillModifiers.fillMaxWidth(FillModifiers.height(modifier, smallLineHeight), 0.2f),
                            0L,
                            0L,
                            composer,
                            6,
                            7
                        ),
                        composer,
                        0
                    )
                    // Closes the location row made of an icon square and a text line.
                    composer.end(true)
                    ContainerFunctions.spacer(composer, FillModifiers.height(modifier, IconFactory.spacing(composer).large))

                    // Spec placeholders
                    val specsPolicy = ComposableScope.rowMeasurePolicy(
                        Arrangement.spacedBy(IconFactory.spacing(composer).medium),
                        top,
                        composer,
                        0
                    )
                    val specsKeyHash = composer.compoundKeyHash.hashCode()
                    val specsLocals = composer.currentCompositionLocalMap()
                    val specsNodeModifier = ModifierFactory.materialize(composer, modifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(nodeFactory)
                    } else {
                        composer.useNode()
                    }
                    updateNode(composer, specsPolicy, setMeasurePolicy)
                    updateNode(composer, specsLocals, setLocalMap)
                    ComposeUpdater.refreshKeyHash(specsKeyHash, composer, setKeyHash, composer, keyHashApplier)
                    updateNode(composer, specsNodeModifier, setModifier)
                    // This replace group wraps the loop, so the four spec boxes are added or
                    // removed as one unit. It is closed by end(false) because it is a group, not a
                    // node.
                    composer.startReplaceGroup(240678154)
                    // Four equal spec boxes: each has weight 1, so each takes a quarter of the row
                    // width minus the medium gaps set by spacedBy.
                    for (i in 0 until 4) {
                        BoxLayoutHelper.box(
                            com.bumptech.glide.c_2.s(
                                FillModifiers.height(rowWeights.weight(modifier, 1.0f), lineHeight),
                                0L,
                                0L,
                                composer,
                                0,
                                7
                            ),
                            composer,
                            0
                        )
                    }
                    composer.end(false)
                    // Closes the specs row. The content column and the outer card column are still
                    // open at this point and are closed near the end of the method.
                    composer.end(true)

                    // Statistics section, shown for active, removed or unknown status
                    if (status == null || status == "active" || status == "removed") {
                        // Each branch starts its own replace group with a distinct key, so Compose
                        // can swap the sections when status changes without mixing up their slots.
                        composer.startReplaceGroup(1026425736)
                        val statsModifier = TextHelper.paddedFullWidth(
                            modifier,
                            (composer.consume(AppLocalShapes.LocalAppShapes) as AppUiConfig).large,
                            composer,
                            modifier,
                            1.0f
                        )
                        val statsPolicy = ComposableScope.rowMeasurePolicy(Arrangement.spaceBetween, top, composer, 6)
                        val statsKeyHash = composer.compoundKeyHash.hashCode()
                        val statsLocals = composer.currentCompositionLocalMap()
                        val statsNodeModifier = ModifierFactory.materialize(composer, statsModifier)
                        val statsNodeFactory = ComposeNodeKeys.nodeFactory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(statsNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        updateNode(composer, statsPolicy, ComposeNodeKeys.setMeasurePolicy)
                        updateNode(composer, statsLocals, ComposeNodeKeys.setLocalMap)
                        updateKeyHash(composer, statsKeyHash, ComposeNodeKeys.setKeyHash)
                        runNodeAction(composer, ComposeNodeKeys.keyHashApplier)
                        updateNode(composer, statsNodeModifier, ComposeNodeKeys.setModifier)
                        composer.startReplaceGroup(875052475)
                        // Three stat items. Each one is a row holding a clipped 24 square and a
                        // column with two short lines (32 x 12 and 28 x 14).
                        for (i in 0 until 3) {
                            val itemPolicy = ComposableScope.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48)
                            val itemKeyHash = composer.compoundKeyHash.hashCode()
                            val itemLocals = composer.currentCompositionLocalMap()
                            val itemNodeModifier = ModifierFactory.materialize(composer, modifier)
                            val itemNodeFactory = ComposeNodeKeys.nodeFactory
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(itemNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val itemSetMeasurePolicy = ComposeNodeKeys.setMeasurePolicy
                            updateNode(composer, itemPolicy, itemSetMeasurePolicy)
                            val itemSetLocalMap = ComposeNodeKeys.setLocalMap
                            updateNode(composer, itemLocals, itemSetLocalMap)
                            val itemSetKeyHash = ComposeNodeKeys.setKeyHash
                            updateKeyHash(composer, itemKeyHash, itemSetKeyHash)
                            val itemKeyHashApplier = ComposeNodeKeys.keyHashApplier
                            runNodeAction(composer, itemKeyHashApplier)
                            val itemSetModifier = ComposeNodeKeys.setModifier
                            updateNode(composer, itemNodeModifier, itemSetModifier)
                            BoxLayoutHelper.box(
                                com.bumptech.glide.c_2.s(
                                    ClickableModifiers.clip(
                                        FillModifiers.squareSize(modifier, 24f),
                                        (composer.consume(AppLocalSpacing.LocalAppSpacing) as ThemeColors).smallShape
                                    ),
                                    0L,
                                    0L,
                                    composer,
                                    0,
                                    7
                                ),
                                composer,
                                0
                            )
                            val localShapes = AppLocalShapes.LocalAppShapes
                            ContainerFunctions.spacer(
                                composer,
                                FillModifiers.width(modifier, (composer.consume(localShapes) as AppUiConfig).medium)
                            )
                            val labelsPolicy = ColorScheme.columnMeasurePolicy(Arrangement.top, start, composer, 48)
                            val labelsKeyHash = composer.compoundKeyHash.hashCode()
                            val labelsLocals = composer.currentCompositionLocalMap()
                            val labelsNodeModifier = ModifierFactory.materialize(composer, modifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(itemNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            updateNode(composer, labelsPolicy, itemSetMeasurePolicy)
                            updateNode(composer, labelsLocals, itemSetLocalMap)
                            ComposeUpdater.refreshKeyHash(labelsKeyHash, composer, itemSetKeyHash, composer, itemKeyHashApplier)
                            updateNode(composer, labelsNodeModifier, itemSetModifier)
                            BoxLayoutHelper.box(
                                com.bumptech.glide.c_2.s(
                                    FillModifiers.size(modifier, 32f, smallLineHeight),
                                    0L,
                                    0L,
                                    composer,
                                    6,
                                    7
                                ),
                                composer,
                                0
                            )
                            ContainerFunctions.spacer(
                                composer,
                                FillModifiers.height(modifier, (composer.consume(localShapes) as AppUiConfig).small)
                            )
                            BoxLayoutHelper.box(
                                com.bumptech.glide.c_2.s(FillModifiers.size(modifier, 28f, iconSize), 0L, 0L, composer, 6, 7),
                                composer,
                                0
                            )
                            // Closes the labels column first and then the item row, in reverse
                            // order of opening.
                            composer.end(true)
                            composer.end(true)
                        }
                        // Closes the loop group, the stats row node and the 1026425736 replace
                        // group that were opened for this section.
                        TextHelper.endGroups(composer, false, true, false)
                    } else {
                        // An empty group keeps the group structure in place when the stats section
                        // is not shown. The same key is used for the empty actions branch below.
                        composer.startReplaceGroup(1020777009)
                        composer.end(false)
                    }

                    // Actions section, depending on the listing status
                    if (status == null || status == "active") {
                        composer.startReplaceGroup(1028332856)
                        val localShapes = AppLocalShapes.LocalAppShapes
                        val actionsModifier = TextHelper.paddedFullWidth(
                            modifier,
                            (composer.consume(localShapes) as AppUiConfig).extraLarge,
                            composer,
                            modifier,
                            1.0f
                        )
                        val actionsPolicy = ComposableScope.rowMeasurePolicy(
                            Arrangement.spacedBy((composer.consume(localShapes) as AppUiConfig).medium),
                            top,
                            composer,
                            0
                        )
                        val actionsKeyHash = composer.compoundKeyHash.hashCode()
                        val actionsLocals = composer.currentCompositionLocalMap()
                        val actionsNodeModifier = ModifierFactory.materialize(composer, actionsModifier)
                        val actionsNodeFactory = ComposeNodeKeys.nodeFactory
                        composer.startReusableNode()
                        if (composer.inserting) {
                            composer.createNode(actionsNodeFactory)
                        } else {
                            composer.useNode()
                        }
                        updateNode(composer, actionsPolicy, ComposeNodeKeys.setMeasurePolicy)
                        updateNode(composer, actionsLocals, ComposeNodeKeys.setLocalMap)
                        updateKeyHash(composer, actionsKeyHash, ComposeNodeKeys.setKeyHash)
                        runNodeAction(composer, ComposeNodeKeys.keyHashApplier)
                        updateNode(composer, actionsNodeModifier, ComposeNodeKeys.setModifier)
                        // Two action placeholders, both 46 high, with weights 2 and 3. They split
                        // the row width 40% / 60% after the medium spacing.
                        val buttonHeight = 46f
                        val localSpacing = AppLocalSpacing.LocalAppSpacing
                        BoxLayoutHelper.box(
                            com.bumptech.glide.c_2.s(
                                ClickableModifiers.clip(
                                    FillModifiers.height(rowWeights.weight(modifier, 2.0f), buttonHeight),
                                    (composer.consume(localSpacing) as ThemeColors).largeShape
                                ),
                                0L,
                                0L,
                                composer,
                                0,
                                7
                            ),
                            composer,
                            0
                        )
                        BoxLayoutHelper.box(
                            com.bumptech.glide.c_2.s(
                                ClickableModifiers.clip(
                                    FillModifiers.height(rowWeights.weight(modifier, 3.0f), buttonHeight),
                                    (composer.consume(localSpacing) as ThemeColors).largeShape
                                ),
                                0L,
                                0L,
                                composer,
                                0,
                                7
                            ),
                            composer,
                            0
                        )
                        composer.end(true)
                        // The bottom spacer is added outside the actions row, after that row has
                        // been closed.
                        ButtonUtils.bottomSpacer(
                            modifier,
                            (composer.consume(localShapes) as AppUiConfig).small,
                            composer,
                            false
                        )
                    } else if (status == "draft" || status == "removed" || status == "pending") {
                        // bottomSpace is assigned in both inner branches, so the bottomSpacer call
                        // after them always has a value.
                        val bottomSpace: Float
                        // pending shows no notice card and only gets the small bottom space. draft
                        // and removed draw the notice skeleton.
                        if (status == "pending") {
                            composer.startReplaceGroup(1031185197)
                            bottomSpace = (composer.consume(AppLocalShapes.LocalAppShapes) as AppUiConfig).small
                        } else {
                            composer.startReplaceGroup(1029561200)
                            val localShapes = AppLocalShapes.LocalAppShapes
                            val noticeModifier = TextHelper.paddedFullWidth(
                                modifier,
                                (composer.consume(localShapes) as AppUiConfig).extraLarge,
                                composer,
                                modifier,
                                1.0f
                            )
                            val noticePolicy = ColorScheme.columnMeasurePolicy(Arrangement.top, start, composer, 0)
                            val noticeKeyHash = composer.compoundKeyHash.hashCode()
                            val noticeLocals = composer.currentCompositionLocalMap()
                            val noticeNodeModifier = ModifierFactory.materialize(composer, noticeModifier)
                            val noticeNodeFactory = ComposeNodeKeys.nodeFactory
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(noticeNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            val noticeSetMeasurePolicy = ComposeNodeKeys.setMeasurePolicy
                            updateNode(composer, noticePolicy, noticeSetMeasurePolicy)
                            val noticeSetLocalMap = ComposeNodeKeys.setLocalMap
                            updateNode(composer, noticeLocals, noticeSetLocalMap)
                            val noticeSetKeyHash = ComposeNodeKeys.setKeyHash
                            updateKeyHash(composer, noticeKeyHash, noticeSetKeyHash)
                            val noticeKeyHashApplier = ComposeNodeKeys.keyHashApplier
                            runNodeAction(composer, noticeKeyHashApplier)
                            val noticeSetModifier = ComposeNodeKeys.setModifier
                            updateNode(composer, noticeNodeModifier, noticeSetModifier)
                            val headlinePolicy = ComposableScope.rowMeasurePolicy(Arrangement.start, centerVertically, composer, 48)
                            val headlineKeyHash = composer.compoundKeyHash.hashCode()
                            val headlineLocals = composer.currentCompositionLocalMap()
                            val headlineNodeModifier = ModifierFactory.materialize(composer, modifier)
                            composer.startReusableNode()
                            if (composer.inserting) {
                                composer.createNode(noticeNodeFactory)
                            } else {
                                composer.useNode()
                            }
                            updateNode(composer, headlinePolicy, noticeSetMeasurePolicy)
                            updateNode(composer, headlineLocals, noticeSetLocalMap)
                            ComposeUpdater.refreshKeyHash(headlineKeyHash, composer, noticeSetKeyHash, composer, noticeKeyHashApplier)
                            updateNode(composer, headlineNodeModifier, noticeSetModifier)
                            // Here the clip is applied after c_2.s, which is the reverse of the
                            // order used for the other boxes.
                            BoxLayoutHelper.box(
                                ClickableModifiers.clip(
                                    com.bumptech.glide.c_2.s(FillModifiers.squareSize(modifier, iconSize), 0L, 0L, composer, 6, 7),
                                    ColorSchemeDefaults.circle
                                ),
                                composer,
                                0
                            )
                            ContainerFunctions.spacer(
                                composer,
                                FillModifiers.width(modifier, (composer.consume(localShapes) as AppUiConfig).small)
                            )
                            val headlineLineModifier = FillModifiers.fillMaxWidth(FillModifiers.height(modifier, iconSize), 0.4f)
                            val localSpacing = AppLocalSpacing.LocalAppSpacing
                            BoxLayoutHelper.box(
                                com.bumptech.glide.c_2.s(
                                    ClickableModifiers.clip(
                                        headlineLineModifier,
                                        (composer.consume(localSpacing) as ThemeColors).smallShape
                                    ),
                                    0L,
                                    0L,
                                    composer,
                                    0,
                                    7
                                ),
                                composer,
                                0
                            )
                            composer.end(true)
                            // A full-width 46-high box padded by small spacing, drawn under the
                            // headline row inside the notice column.
                            BoxLayoutHelper.box(
                                com.bumptech.glide.c_2.s(
                                    ClickableModifiers.clip(
                                        FillModifiers.height(
                                            TextHelper.paddedFullWidth(
                                                modifier,
                                                (composer.consume(localShapes) as AppUiConfig).small,
                                                composer,
                                                modifier,
                                                1.0f
                                            ),
                                            46f
                                        ),
                                        (composer.consume(localSpacing) as ThemeColors).largeShape
                                    ),
                                    0L,
                                    0L,
                                    composer,
                                    0,
                                    7
                                ),
                                composer,
                                0
                            )
                            // Closes the notice column. The headline row was already closed before
                            // the full-width box.
                            composer.end(true)
                            bottomSpace = (composer.consume(localShapes) as AppUiConfig).small
                        }
                        ButtonUtils.bottomSpacer(modifier, bottomSpace, composer, false)
                    } else {
                        // Any other status, for example an unknown non-null value, draws no
                        // actions section. It still emits an empty group so the slot structure
                        // stays stable.
                        composer.startReplaceGroup(1020777009)
                        composer.end(false)
                    }
                    // Closes the content column and then the outer card column, which were opened
                    // at the start of this branch.
                    composer.end(true)
                    composer.end(true)
                } else {
                    // The inputs are unchanged and no run was forced, so the previous output for
                    // the whole card is kept.
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            1 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    val buttonStyle = (composer.consume(Typography.shapes) as ThemeTypography).styles.button
                    val buttonTextColor = (composer.consume(AppPalette.LocalAppPalette) as AppColorScheme).onPrimary
                    // Passes status as the text even though it may be null. The last mask marks
                    // which optional arguments take their defaults, and it differs between calls
                    // because the modifier and color arguments differ.
                    TextComponent.text(
                        status,
                        null,
                        buttonTextColor,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        buttonStyle, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            2 -> {
                val lazyItemScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // The version text comes from R.string.app_version formatted with status as
                    // its one argument. It is placed below an extraLarge top padding, applied with
                    // flag 13, so only the top side is padded.
                    val versionText = StringResources.stringResource(
                        R.string.app_version,
                        arrayOf<Any?>(status),
                        composer
                    )
                    val versionStyle = (composer.consume(Typography.shapes) as ThemeTypography).styles.caption
                    val versionColor = (composer.consume(AppPalette.LocalAppPalette) as AppColorScheme).secondaryText
                    val topPadding = (composer.consume(AppLocalShapes.LocalAppShapes) as AppUiConfig).extraLarge
                    TextComponent.text(
                        versionText,
                        ContainerFunctions.padding(Modifier, 0.0f, topPadding, 0.0f, 0.0f, 13),
                        versionColor,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        versionStyle, composer, 0, 0, 131064
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            3 -> {
                val tooltipScope = p1 as TooltipBoxScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // This branch has no shouldExecute check, so it does not skip on unchanged inputs:
                // the tooltip is redrawn every time the lambda is invoked.
                val positionProvider = TooltipDefaults.positionProvider
                val palette = AppPalette.LocalAppPalette
                val primaryColor = (composer.consume(palette) as AppColorScheme).primary
                val secondaryTextColor = (composer.consume(palette) as AppColorScheme).secondaryText
                val cornerRadius = 4f
                // Shows a rounded tooltip 270 wide with corner radius 4. The last color arguments
                // are secondaryText and primary. Its content lambda is remembered under a fixed
                // key and renders status through StatusTooltipLambdaFunction with kind 8.
                TooltipBox.show(
                    tooltipScope,
                    null,
                    positionProvider,
                    270f,
                    ColorSchemeDefaults.rounded(cornerRadius),
                    secondaryTextColor,
                    primaryColor,
                    0,
                    cornerRadius,
                    ComposableLambdaFactory.create(-531754719, StatusTooltipLambdaFunction(status, 8), composer),
                    composer,
                    (changed and 14) or 0x36c00c00,
                    1
                )
                return Unit
            }

            4 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    val buttonStyle = (composer.consume(Typography.shapes) as ThemeTypography).styles.button
                    val buttonTextColor = (composer.consume(AppPalette.LocalAppPalette) as AppColorScheme).onPrimary
                    TextComponent.text(
                        status,
                        null,
                        buttonTextColor,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        buttonStyle, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            5 -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                // Same as kind 1 but the text uses the primary color instead of onPrimary, which
                // suits a button whose background is not the primary color.
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    val buttonStyle = (composer.consume(Typography.shapes) as ThemeTypography).styles.button
                    TextComponent.text(
                        status,
                        null,
                        (composer.consume(AppPalette.LocalAppPalette) as AppColorScheme).primary,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        buttonStyle, composer, 0, 0, 131066
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }

            else -> {
                val rowScope = p1 as RowScope
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 17) != 16)) {
                    // Copies the body style with only the font weight replaced by bold. Mask
                    // 16777211 keeps every other field as it is.
                    val boldStyle = TextStyle.copy(
                        (composer.consume(Typography.shapes) as ThemeTypography).styles.body,
                        0L,
                        0L,
                        ListingFontContext.bold,
                        null,
                        0L,
                        0,
                        0L,
                        null,
                        null,
                        16777211
                    )
                    // The color is passed as 0L with mask 131070, so the color is taken from the
                    // style or the surrounding content, not set here.
                    TextComponent.text(
                        status,
                        null,
                        0L,
                        0L,
                        0L,
                        null,
                        null,
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        boldStyle, composer, 0, 0, 131070
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
        }
    }
}
