/*
 * Lays out a leading icon, a label row and a trailing icon inside one emitted layout node, and
 * animates both side icons in and out. invoke first asks the composer whether this group must run;
 * if not, it skips to the group end. Otherwise it builds four motion specs from the motion tokens
 * and emits the outer node with a remembered DealerFilter. Inside that node it emits the leading
 * slot, then a nested row node holding iconPainter, then the trailing slot, each in that order.
 * Every startNode is closed by an endNode before Done is returned.
 */
package app.core2

import kotlin.Function2
import app.keys.KeyHashUpdater
import app.lambdas.ComposableLambdaFactory
import app.lambdas.ContentFunction
import androidx.compose.foundation.layout.Arrangement as Arrangements
import app.layout.ContainerFunctions
import app.layout.ListingGridItemModel
import app.layout.RowPolicies
import app.layout.SizeModifiers
import app.layoutid.LayoutFactory
import androidx.compose.material3.tokens.MotionTokens
import app.node.ComposeNodeKeys
import app.results.Done
import androidx.compose.runtime.Composer
import app.runtime.ComposerUtils
import androidx.compose.runtime.Composer as UiComposer
import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.Modifier as BaseModifier
import androidx.compose.ui.materialize
import app.visibility.ButtonTheme
import app.visibility.ScaffoldSlot
import com.google.android.gms.internal.ads.NodeContent

/**
 * contentColor goes to the leading ContentLambda and trailingContentColor to the trailing one,
 * while iconPainter is emitted inside the nested label row.
 */
class TextFieldIconSlot(
    val horizontalPadding: Float,
    val contentShape: ListingGridItemModel,
    val contentColor: Long,
    val iconPainter: ContentFunction,
    val trailingContentColor: Long
) : Function2<UiComposer, Int, Done> {

    override fun invoke(composer: UiComposer, i: Int): Done {

        // Bit 0 of i is passed as the first flag, and the second flag is true unless the low two
        // bits are exactly 2. For example, i = 2 gives false and i = 3 gives true.
        if (composer.skipping(i and 1, (i and 3) != 2)) {

            // Each spec is shared by both icons: FastSpatial drives expand, DefaultEffects drives
            // shrink, SlowEffects drives fade-in and FastEffects drives fade-out.
            val slowEffectsSpec = ComposableScope.slowEffects(MotionTokens.SlowEffects, composer)
            val fastEffectsSpec = ComposableScope.slowEffects(MotionTokens.FastEffects, composer)
            val fastSpatialSpec = ComposableScope.slowEffects(MotionTokens.FastSpatial, composer)
            val defaultEffectsSpec = ComposableScope.slowEffects(MotionTokens.DefaultEffects, composer)
            // horizontalPadding goes into the minimum-size call, and contentShape is then applied
            // as padding over that size.
            val contentModifier = ContainerFunctions.withPadding(
                SizeModifiers.minSize(BaseModifier.Companion, 0.0F, horizontalPadding, 1),
                contentShape
            )

            // On first composition the slot holds Composer.Empty, so a new DealerFilter is created
            // and stored. Later passes reuse that same instance.
            val dealerFilter2 = (composer.rememberedValue()).let { rememberedValue ->
                if (rememberedValue === Composer.Empty) {
                    DealerFilter().also {
                        composer.updateRememberedValue(it)
                    }
                } else rememberedValue
            } as DealerFilter
            // Outer node holding the leading icon, the label row and the trailing icon
            val hash = composer.currentCompositeKeyHash.hashCode()
            // The key hash, locals and materialized modifier are read before startNode, so they
            // reflect the position where the node is emitted.
            val locals = composer.currentCompositionLocalMap
            val contentModifierResult = composer.materialize(contentModifier)
            composer.startNode()
            // A node is constructed only while inserting, and recomposition reuses the existing
            // one. Either way it must be closed by the matching endNode.
            if (composer.inserting) {
                composer.createNode(ComposeNodeKeys.Constructor)
            } else {
                composer.useNode()
            }
            ComposerUtils.setComposeNode(composer, dealerFilter2, ComposeNodeKeys.SetDealerFilter)
            ComposerUtils.setComposeNode(composer, locals, ComposeNodeKeys.SetLocals)
            // The key hash is only written on insertion or when it changed
            if (composer.inserting || composer.rememberedValue() != hash) {
                // On recomposition, an unchanged hash skips the update.
                KeyHashUpdater.update(hash, composer, hash, ComposeNodeKeys.SetKeyHash)
            }
            ComposerUtils.setComposeNode(
                composer,
                contentModifierResult,
                ComposeNodeKeys.SetModifier
            )
            // Each child gets its own layout id: "leadingIcon", "label" or "trailingIcon".
            val leadingModifier = LayoutFactory.withId(BaseModifier.Companion, "leadingIcon")
            // The enter transition combines expanding from Start with a fade-in, and the exit
            // combines shrinking toward Start with a fade-out. The content lambda is keyed by a
            // fixed group id so its state stays attached across recompositions.
            ButtonTheme.animatedSlot(
                false,
                leadingModifier,
                ScaffoldSlot.expandFrom(
                    fastSpatialSpec, Alignments.Start
                ).combine(ScaffoldSlot.fadeInWith(slowEffectsSpec, 2)),
                ScaffoldSlot.shrinkTo(
                    defaultEffectsSpec, Alignments.Start
                ).combine(ScaffoldSlot.fadeOutWith(fastEffectsSpec, 2)),
                null,
                ComposableLambdaFactory.create(
                    687705959, ContentLambda(contentColor, 1), composer
                ),
                composer,
                196656,
                16
            )

            val surfaceModifier = ContainerFunctions.withSymmetricPadding(
                LayoutFactory.withId(BaseModifier.Companion, "label"),
                SurfaceComponentsKt.defaultElevation,
                0.0F,
                2
            )

            // The row places its children from the start edge and centers them vertically.
            val iconResult = RowPolicies.rowPolicy(Arrangements.Start, Alignments.Center, composer, 54)

            val hash2 = composer.currentCompositeKeyHash.hashCode()
            val locals2 = composer.currentCompositionLocalMap
            val surfaceModifierResult = composer.materialize(surfaceModifier)
            composer.startNode()
            if (composer.inserting) {
                composer.createNode(ComposeNodeKeys.Constructor)
            } else {
                composer.useNode()
            }
            // The row policy takes the slot the outer node gave to DealerFilter, using the same
            // setter key.
            ComposerUtils.setComposeNode(composer, iconResult, ComposeNodeKeys.SetDealerFilter)
            ComposerUtils.setComposeNode(composer, locals2, ComposeNodeKeys.SetLocals)
            if (composer.inserting || composer.rememberedValue() != hash2) {
                KeyHashUpdater.update(hash2, composer, hash2, ComposeNodeKeys.SetKeyHash)
            }
            ComposerUtils.setComposeNode(composer, surfaceModifierResult, ComposeNodeKeys.SetModifier)
            // iconPainter is the only content of the nested row.
            NodeContent.emit(0, composer, iconPainter, true)
            // This closes the nested row node, so the trailing icon becomes a sibling of the row,
            // not its child.
            composer.endNode(true)
            val trailingModifier = LayoutFactory.withId(BaseModifier.Companion, "trailingIcon")

            // This mirrors the leading slot, but with End alignment so the icon expands from and
            // shrinks toward the end edge.
            ButtonTheme.animatedSlot(
                false,
                trailingModifier,
                ScaffoldSlot.expandFrom(
                    fastSpatialSpec, Alignments.End
                ).combine(ScaffoldSlot.fadeInWith(slowEffectsSpec, 2)),
                ScaffoldSlot.shrinkTo(
                    defaultEffectsSpec, Alignments.End
                ).combine(ScaffoldSlot.fadeOutWith(fastEffectsSpec, 2)),
                null,
                ComposableLambdaFactory.create(
                    1905252304, ContentLambda(trailingContentColor, 2), composer
                ),
                composer,
                196656,
                16
            )
            // This closes the outer node opened before the leading icon.
            composer.endNode(true)
            return Done
        }
        composer.skipToGroupEnd()
        return Done
    }

}
