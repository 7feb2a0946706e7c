/*
 * A single four-argument function object whose kind, fixed at construction, selects one
 * placeholder or skeleton UI to emit, so one class can stand in for many separate composable
 * lambdas. For every kind except 10, the third argument must be the Compose Composer and the
 * fourth the Int changed bitmask, while the first two are ignored. Each of those branches either
 * draws its content or skips the group, and returns Unit. Kind 10 instead builds a
 * ContextComponent from all four arguments and returns that object. Any kind outside 0 to 13 falls
 * back to the same LoadingPlaceholder drawn by kinds 4, 6 and 13.
 */
package app.location

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composer
import androidx.compose.runtime.Updater
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.materializeModifier
import androidx.compose.ui.node.ComposeUiNode
import androidx.compose.ui.unit.dp
import app.component.ComponentOptions
import app.component.ContextComponent
import app.lambdas.DetailsLoadingSkeleton
import app.lambdas.ListingLoadingSkeleton
import app.params.ComponentParams
import app.scope.ComponentScope
import app.ui3.CarCategoryRow
import app.ui3.CarImagesPair
import app.ui3.MyAdsTabBar
import app.ui3.PromoBanner
import app.ui.components2.LoadingPlaceholder
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.LocalAppPalette

/**
 * kind is read on every invoke and never changes, so an instance always takes the same branch.
 * Because every parameter is Any?, argument types are checked only by the casts inside each
 * branch, and a wrong type throws ClassCastException there.
 */
class ItemContentLambda(val kind: Int) : kotlin.jvm.functions.Function4<Any?, Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any? {
        return when (kind) {
            0 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                // The mask 0x81 keeps bits 0 and 7 of changed. For example, changed = 0x80 gives
                // 128, so parametersChanged is false and the Composer may skip. Both changed =
                // 0x81 (129) and changed = 0 (0) differ from 128, so parametersChanged is true and
                // the content is emitted. Bit 0 is passed through as the flags argument.
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    LocationSkeleton(null, composer, 0)
                } else {
                    // Skipping keeps this group's earlier output in place instead of re-emitting
                    // it, which is only correct because these branches read no inputs other than
                    // theme locals.
                    composer.skipToGroupEnd()
                }
                Unit
            }
            1 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    // The clip is applied before the background, so the placeholder colour filled
                    // as a rectangle is cut to the theme's medium shape. This gives a fixed 130 by
                    // 70 dp rounded block.
                    Box(
                        Modifier.size(130.dp, 70.dp)
                            .clip(composer.consume(LocalAppShapes).medium)
                            .background(composer.consume(LocalAppPalette).placeholder, RectangleShape),
                        composer,
                        0
                    )
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            2 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    ListingLoadingSkeleton(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            3 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    CarCategoryRow(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            4 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    // LoadingPlaceholder takes only the composer and the flags, so this branch
                    // passes no modifier and the placeholder decides its own size.
                    LoadingPlaceholder(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            5 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    CarImagesPair(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            6 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    LoadingPlaceholder(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            7 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    MyAdsTabBar(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            8 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    PromoBanner(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            9 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    // Kind 9 draws exactly the same ListingLoadingSkeleton as kind 2.
                    ListingLoadingSkeleton(null, composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            // Unlike every other branch, kind 10 does not treat p3 and p4 as a Composer and flags.
            // It casts all four arguments to component types and returns the new ContextComponent
            // rather than Unit.
            10 -> ContextComponent(
                p1 as ComponentScope,
                p2 as Context,
                p3 as ComponentOptions,
                p4 as ComponentParams
            )
            11 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    // The final argument 1 is passed as it stands. The spacer that follows adds
                    // the theme's sectionSpacing below the skeleton, so the next content does not
                    // butt against it.
                    DetailsLoadingSkeleton(null, composer, 0, 1)
                    val gap = composer.consume(LocalAppSpacing).sectionSpacing
                    Spacer(Modifier.height(gap), composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            12 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    // One 100 dp value sets both the column width and the square block's size, so
                    // the two always match.
                    val blockSize = 100.dp
                    // Because the column is fixed at 100 dp wide, children that fill the maximum
                    // width are also limited to 100 dp.
                    val modifier = Modifier.width(blockSize)
                    // Column layout node holding the skeleton blocks
                    val measurePolicy = columnMeasurePolicy(Arrangement.Top, Alignment.Start, composer, 0)
                    // The key hash, the current composition locals and the materialized modifier
                    // are captured before the node starts, because the Updater calls below write
                    // them into that node.
                    val keyHash = composer.compositeKeyHashCode.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = materializeModifier(composer, modifier)
                    val factory = ComposeUiNode.Constructor
                    // This start must be matched by the endNode call after the children, or the
                    // Composer's node stack is left unbalanced for everything composed afterwards.
                    composer.startReusableNode()
                    // On first insertion a new layout node is built from
                    // ComposeUiNode.Constructor. On recomposition the existing node is reused
                    // instead of being recreated.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    // Measure policy, locals, key hash and modifier are all written through
                    // Updater, which applies a value when the node is new or the value differs
                    // from the one already stored.
                    Updater<ComposeUiNode>(composer).set(measurePolicy, ComposeUiNode.SetMeasurePolicy)
                    Updater<ComposeUiNode>(composer).set(localMap, ComposeUiNode.SetResolvedCompositionLocals)
                    Updater<ComposeUiNode>(composer).set(keyHash, ComposeUiNode.SetCompositeKeyHash)
                    // reconcile runs its block on every pass, not only when a value changes, so
                    // the deactivated-node assertion is checked each time.
                    Updater<ComposeUiNode>(composer).reconcile(ComposeUiNode.ApplyOnDeactivatedNodeAssertion)
                    Updater<ComposeUiNode>(composer).set(materialized, ComposeUiNode.SetModifier)
                    val shapesLocal = LocalAppShapes
                    // The first child is a 100 by 100 dp square clipped to the theme's small shape
                    // and passed through c_2.s with the arguments shown.
                    Box(
                        com.bumptech.glide.c_2.s(
                            Modifier.size(blockSize).clip(composer.consume(shapesLocal).small),
                            0L, 0L, composer, 0, 7
                        ),
                        composer,
                        0
                    )
                    // itemSpacing from the theme separates the square from the bar below it.
                    Spacer(Modifier.height(composer.consume(LocalAppSpacing).itemSpacing), composer, 0)
                    // fillMaxWidth(1.0f) inside the 100 dp column makes this bar 100 dp wide and
                    // 16 dp tall, so it lines up with the square above it.
                    Box(
                        com.bumptech.glide.c_2.s(
                            Modifier.fillMaxWidth(1.0f).height(16.dp).clip(composer.consume(shapesLocal).small),
                            0L, 0L, composer, 0, 7
                        ),
                        composer,
                        0
                    )
                    // Closes the column node opened by startReusableNode, ending its children.
                    composer.endNode()
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            13 -> {
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    LoadingPlaceholder(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
            else -> {
                // Any kind not matched above, including negative values or values above 13, lands
                // here and draws LoadingPlaceholder with the same skip check as the other
                // branches.
                val composer = p3 as Composer
                val changed = p4 as Int
                if (composer.shouldExecute((changed and 0x81) != 128, changed and 1)) {
                    LoadingPlaceholder(composer, 0)
                } else {
                    composer.skipToGroupEnd()
                }
                Unit
            }
        }
    }
}
