/*
 * Runs one of five Compose bodies, chosen by caseIndex, over one captured value and one boolean
 * flag: a confirmation column for a posted or drafted ad, a status tab label with a count, a
 * credits summary card slot, a button label that turns into a progress indicator, and a modifier
 * that draws behind content in the current content color. Compose calls invoke with the composer
 * in p2. Cases 0, 1 and 3 read the changed bits in p3 to decide whether to skip, case 2 ignores
 * them, and the last case decorates the Modifier in p1 and returns it. In every branch, each start
 * call on the composer has a matching end call, so the group structure has to stay balanced after
 * any edit.
 */
package app.screens

import com.brarotia.brarotia_egypt.R

import app.layout.box.Arrangements
import app.layout.box.BoxLayoutHelper
import app.layout.box.ColumnLayout
import app.layout.box.ContainerFunctions
import app.layout.box.FillModifiers
import app.layout.box.TransitionRunner

import app.theme.AppColorScheme
import app.theme.AppPalette
import app.theme.ThemeTypography
import app.theme.Typography

import app.core2.TextComponent
import app.core2.TextHelper

import app.dto.MyListingStatus

import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt

import app.car.listing.ListingAdsUiKt

import app.common.IconFactory

import app.payments.SellScreensKt

import app.result.Loading
import app.result.Result
import app.result.Success

import app.credits.CreditsSummary

import app.layout.box.ListingGridItemModel

import app.config.AppConfigurationProvider
import feedback2.AppLocals

import app.ui.components2.SellerComponents

import app.timestamp.IconResources

import app.flow3.ColorModifiers
import app.flow3.ComposeUpdater

import app.overlay.ContentColor
import app.overlay.ContentColorDrawer
import app.overlay.LocalContentColor

import app.node.ComposeNodeKeys

import androidx.compose.ui.Alignment as Alignments
import androidx.compose.ui.Modifier
import ui.modifier.ModifierFactory

import app.draw.DrawModifiers

import app.text.TextAlignment

// Several composable bodies share this class; caseIndex selects which one runs.
class AdPostLambda(
    @JvmField val flag: Boolean,
    @JvmField val captured: Any?,
    @JvmField val caseIndex: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    /**
     * Takes the same three values with captured and flag swapped, so a caller can pass them in
     * either order and get the same instance.
     */
    constructor(captured: Any?, flag: Boolean, caseIndex: Int) : this(flag, captured, caseIndex)

    /**
     * p2 is the composer in every case. p3 is read only in cases 0, 1 and 3, and p1 only in the
     * last case. Every case returns Unit except the last, which returns a Modifier.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        when (caseIndex) {
            0 -> {
                // The captured value must match caseIndex, because a mismatched pairing throws
                // ClassCastException at this cast.
                val listing = captured as ListingGridItemModel
                val composer = p2 as Composer
                val changed = p3 as Int
                // When shouldExecute returns false, skipToGroupEnd keeps the output from the
                // previous composition instead of emitting the column again.
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    val modifier = Modifier.Companion
                    // The column takes 80% of the available width and all of the available height.
                    val columnModifier = FillModifiers.fillMaxHeight(
                        FillModifiers.fillMaxWidth(ContainerFunctions.symmetricPadding(modifier, 0f, 0f, 3), 0.8f),
                        1.0f,
                    )
                    val horizontalAlignment = Alignments.CenterHorizontally
                    // The children of the column are centred horizontally.
                    val columnPolicy = ColumnLayout.measurePolicy(Arrangements.column, horizontalAlignment, composer, 54)
                    // The key hash, the composition locals and the materialized modifier are read
                    // before the node starts, so the setters below can hand them to the new node.
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ModifierFactory.materialize(composer, columnModifier)
                    val factory = ComposeNodeKeys.nodeFactory
                    // Column node
                    composer.startReusableNode()
                    // inserting is true on the first composition, so a new layout node is created
                    // then; on later passes the existing node is reused and keeps its state.
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    val setMeasurePolicy = ComposeNodeKeys.setMeasurePolicy
                    // These four updates give the new node its measure policy, its locals, its key
                    // hash and finally its modifier, after the deactivation check.
                    ComposerKt.updateNode(composer, columnPolicy, setMeasurePolicy)
                    val setLocalMap = ComposeNodeKeys.setLocalMap
                    ComposerKt.updateNode(composer, localMap, setLocalMap)
                    val setKeyHash = ComposeNodeKeys.setKeyHash
                    ComposerKt.updateKeyHash(composer, keyHash, setKeyHash)
                    val deactivatedCheck = ComposeNodeKeys.deactivatedCheck
                    ComposerKt.runNodeCheck(composer, deactivatedCheck)
                    val setModifier = ComposeNodeKeys.setModifier
                    ComposerKt.updateNode(composer, materialized, setModifier)

                    // Box node holding the illustration and the tick badge
                    val boxAlignment = Alignments.TopStart
                    // The box nests inside the column and holds the illustration, the ad status
                    // header and the tick badge, which are stacked from the top start corner.
                    val boxModifier = ContainerFunctions.symmetricPadding(modifier, 80f, 0f, 2)
                    val boxPolicy = BoxLayoutHelper.measurePolicy(boxAlignment, false)
                    val boxKeyHash = composer.compositeKeyHash.hashCode()
                    val boxLocalMap = composer.currentCompositionLocalMap
                    val boxMaterialized = ModifierFactory.materialize(composer, boxModifier)
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.updateNode(composer, boxPolicy, setMeasurePolicy)
                    ComposerKt.updateNode(composer, boxLocalMap, setLocalMap)
                    // A single call that does the key-hash update and the deactivation check,
                    // which the column node does in two separate calls.
                    ComposeUpdater.applyKeyHash(boxKeyHash, composer, setKeyHash, composer, deactivatedCheck)
                    ComposerKt.updateNode(composer, boxMaterialized, setModifier)
                    val imageModifier = ContainerFunctions.symmetricPadding(modifier, IconFactory.spacing(composer).medium, 0f, 2)
                    // The illustration is drawn with a null content description, so accessibility
                    // services get no text for it.
                    ColorModifiers.image(
                        IconResources.painterResource(R.drawable.bg_upsell_iphone_img, 0, composer),
                        null,
                        imageModifier,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        56,
                        120,
                    )
                    // The header gets the listing together with the settings value of the
                    // configuration provider, read from a composition local at this point.
                    SellScreensKt.adStatusHeader(
                        listing,
                        ContainerFunctions.paddingWithDefaults(modifier, 0f, 30f, 0f, 0f, 13),
                        (composer.consume(AppLocals.localConfiguration) as AppConfigurationProvider).settings().value(),
                        composer,
                        48,
                    )
                    val tickAlignment = Alignments.TopEnd
                    // The tick badge is aligned to the top end of the box, shifted by the medium
                    // spacing and padded by the small spacing.
                    val tickModifier = ContainerFunctions.symmetricPadding(
                        ContainerFunctions.offset(
                            TransitionRunner.INSTANCE.align(modifier, tickAlignment),
                            IconFactory.spacing(composer).medium,
                            0f,
                            2,
                        ),
                        0f,
                        IconFactory.spacing(composer).small,
                        1,
                    )
                    ColorModifiers.image(
                        IconResources.painterResource(R.drawable.ic_tick_bg_blue, 0, composer),
                        null,
                        tickModifier,
                        null,
                        null,
                        0f,
                        null,
                        composer,
                        56,
                        120,
                    )
                    // Closes the box node, so the title and message that follow become children of
                    // the column.
                    composer.end(true)

                    // One flag chooses both the title and the message: true gives the posted
                    // strings and false gives the drafted strings.
                    val posted = flag
                    val titleKey: Int
                    val titleRes: Int
                    if (posted) {
                        titleKey = 936232376
                        titleRes = R.string.ad_posted_successfully
                    } else {
                        titleKey = 936234359
                        titleRes = R.string.ad_drafted_successfully
                    }
                    // Each string choice passes its own key with its resource, so the posted and
                    // drafted branches stay apart.
                    val title = TextHelper.groupedStringResource(composer, titleKey, titleRes, composer, false)
                    val titleModifier = ContainerFunctions.paddingWithDefaults(
                        modifier,
                        0f,
                        IconFactory.spacing(composer).large,
                        0f,
                        0f,
                        13,
                    )
                    val titleStyle = IconFactory.typography(composer).semiBold.title
                    // The colour is textPrimary, and the font size comes from the semiBold
                    // headline style while every other attribute comes from the semiBold title
                    // style.
                    TextComponent.text(
                        title,
                        titleModifier,
                        IconFactory.colors(composer).textPrimary,
                        IconFactory.typography(composer).semiBold.headline.spanStyle.fontSize,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        titleStyle,
                        composer,
                        0,
                        0,
                        130024,
                    )

                    val messageKey: Int
                    val messageRes: Int
                    if (posted) {
                        messageKey = 936249591
                        messageRes = R.string.str_ad_posted_success_message
                    } else {
                        messageKey = 936251595
                        messageRes = R.string.ad_drafted_successfully_login_or_register_with_your_phone_to_active_your_ad
                    }
                    val message = TextHelper.groupedStringResource(composer, messageKey, messageRes, composer, false)
                    val messageStyle = IconFactory.typography(composer).regular.body
                    val messageColor = IconFactory.colors(composer).textSecondary
                    val startPadding = IconFactory.spacing(composer).extraLarge
                    val endPadding = IconFactory.spacing(composer).extraLarge
                    // The message uses extraLarge spacing on both sides, with medium spacing above
                    // it and large spacing below it.
                    TextComponent.text(
                        message,
                        ContainerFunctions.padding(
                            modifier,
                            startPadding,
                            IconFactory.spacing(composer).medium,
                            endPadding,
                            IconFactory.spacing(composer).large,
                        ),
                        messageColor,
                        0L,
                        0L,
                        null,
                        TextAlignment(3),
                        0L,
                        0,
                        false,
                        0,
                        0,
                        null,
                        messageStyle,
                        composer,
                        0,
                        0,
                        130040,
                    )
                    // Closes the column node that this case opened.
                    composer.end(true)
                } else {
                    // Reached when shouldExecute allows no work, so the whole column is left as it
                    // was.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            1 -> {
                val status = captured as MyListingStatus
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // The tab is a box with a fixed size of 86 by 29, whatever the length of its
                    // label.
                    val tabModifier = FillModifiers.size(Modifier.Companion, 86f, 29f)
                    val boxPolicy = BoxLayoutHelper.measurePolicy(Alignments.TopStart, false)
                    val keyHash = composer.compositeKeyHash.hashCode()
                    val localMap = composer.currentCompositionLocalMap
                    val materialized = ModifierFactory.materialize(composer, tabModifier)
                    val factory = ComposeNodeKeys.nodeFactory
                    composer.startReusableNode()
                    if (composer.inserting) {
                        composer.createNode(factory)
                    } else {
                        composer.useNode()
                    }
                    ComposerKt.updateNode(composer, boxPolicy, ComposeNodeKeys.setMeasurePolicy)
                    ComposerKt.updateNode(composer, localMap, ComposeNodeKeys.setLocalMap)
                    ComposerKt.updateKeyHash(composer, keyHash, ComposeNodeKeys.setKeyHash)
                    ComposerKt.runNodeCheck(composer, ComposeNodeKeys.deactivatedCheck)
                    ComposerKt.updateNode(composer, materialized, ComposeNodeKeys.setModifier)
                    // Tab label in the form "label (count)"
                    val builder = StringBuilder().append(status.label).append(" (")
                    // The builder already holds the label and " (", and the count and ")" are then
                    // appended; for example, the label "Active" with a count of 3 gives "Active
                    // (3)".
                    val text = TextHelper.appendAndBuild(status.count, ")", builder)
                    val selected = flag
                    // The two branches read the composition locals in different replace groups
                    // with distinct keys, so toggling selection swaps the group instead of mixing
                    // slot data.
                    val typographyGroup = if (selected) {
                        composer.startReplaceGroup(1500656192)
                        (composer.consume(Typography.LocalTypography) as ThemeTypography).semiBold
                    } else {
                        composer.startReplaceGroup(1500657600)
                        (composer.consume(Typography.LocalTypography) as ThemeTypography).regular
                    }
                    val textStyle = typographyGroup.label
                    // The typography group is closed before the colour group opens, so the two
                    // groups are siblings and not nested.
                    composer.end(false)
                    // A selected tab uses the accent colour and an unselected tab uses
                    // textSecondary.
                    val textColor = if (selected) {
                        composer.startReplaceGroup(1500660160)
                        (composer.consume(AppPalette.LocalColors) as AppColorScheme).accent
                    } else {
                        composer.startReplaceGroup(1500661373)
                        (composer.consume(AppPalette.LocalColors) as AppColorScheme).textSecondary
                    }
                    composer.end(false)
                    // The style is the label style of whichever weight was chosen: semiBold when
                    // selected and regular otherwise.
                    TextComponent.text(
                        text,
                        null,
                        textColor,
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
                        textStyle,
                        composer,
                        0,
                        0,
                        131066,
                    )
                    // Closes the tab box node.
                    composer.end(true)
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            2 -> {
                // This case never checks the changed bits, so it composes again on every invoke.
                val state = captured as Result<*>
                val composer = p2 as Composer
                // A Loading state shows the placeholder card.
                if (state is Loading) {
                    composer.startReplaceGroup(2052886908)
                    ListingAdsUiKt.placeholderCard(null, composer, 0)
                    composer.end(false)
                } else if (state is Success<*> && flag) {
                    composer.startReplaceGroup(2052890064)
                    ListingAdsUiKt.summaryCard(null, state.data as CreditsSummary, composer, 0)
                    composer.end(false)
                } else {
                    // Every other state, including a Success state while flag is false, also shows
                    // the placeholder card, but in its own group with a distinct key.
                    composer.startReplaceGroup(2052892412)
                    ListingAdsUiKt.placeholderCard(null, composer, 0)
                    composer.end(false)
                }
                return Unit
            }
            3 -> {
                val label = captured as String
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute((changed and 0x11) != 16, changed and 1)) {
                    // Shows a progress indicator instead of the label while loading
                    if (flag) {
                        composer.startReplaceGroup(-724149505)
                        SellerComponents.loadingIndicator(
                            0f,
                            0f,
                            0,
                            0,
                            59,
                            (composer.consume(AppPalette.LocalColors) as AppColorScheme).buttonContent,
                            0L,
                            composer,
                            null,
                        )
                        composer.end(false)
                    } else {
                        composer.startReplaceGroup(-724031302)
                        // The label is drawn in the medium body style.
                        val textStyle = (composer.consume(Typography.LocalTypography) as ThemeTypography).medium.body
                        TextComponent.text(
                            label,
                            null,
                            (composer.consume(AppPalette.LocalColors) as AppColorScheme).buttonContent,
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
                            textStyle,
                            composer,
                            0,
                            0,
                            131066,
                        )
                        composer.end(false)
                    }
                } else {
                    // Reached when shouldExecute allows no work, so the previous indicator or
                    // label stays as it was.
                    composer.skipToGroupEnd()
                }
                return Unit
            }
            else -> {
                // Every caseIndex outside 0 to 3, negative values included, lands here, and
                // captured must then be a Function0.
                val dependency = captured as Function0<*>
                val modifier = p1 as Modifier
                val composer = p2 as Composer
                composer.startReplaceGroup(-196777734)
                // The colour comes from LocalContentColor at the point where this modifier is
                // composed.
                val color = (composer.consume(LocalContentColor.local) as ContentColor).value
                val colorOrDependencyChanged = composer.changed(color) or composer.changed(dependency)
                val enabled = flag
                // The draw block has to be rebuilt if the content colour, the dependency or the
                // enabled flag has changed since the last composition.
                val invalid = colorOrDependencyChanged or composer.changed(enabled)
                // Draw callback is remembered and rebuilt only when its inputs change
                var drawBlock = composer.rememberedValue()
                // rememberedValue returns Composer.Empty on the first composition, so a block is
                // also created then even when nothing has changed.
                if (invalid || drawBlock === Composer.Empty) {
                    drawBlock = ContentColorDrawer(color, dependency, enabled)
                    composer.updateRememberedValue(drawBlock)
                }
                @Suppress("UNCHECKED_CAST")
                val drawnModifier = DrawModifiers.drawBehind(modifier, drawBlock as (Any?) -> Unit)
                composer.end(false)
                // Returns the modifier passed in p1 with the draw-behind step added, and this case
                // alone returns something other than Unit.
                return drawnModifier
            }
        }
    }
}
