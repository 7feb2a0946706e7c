package app.core

import app.analytics.AnalyticsLogger
import app.animation.AnimationSpecs
import androidx.compose.animation.core.Animations
import app.config.AppConfigurationProvider
import app.dto.ListingActions
import app.home.StartRoute
import ui.nav.NavHostHolder
import app.navigation.AppNavController
import app.navigation.Comparisons
import app.navigation.NavHosts
import app.functions.convert.ComposerConstants
import app.functions.convert.ReadableState
import app.runtime.UiComposer
import app.ui.foundation.InsetPadding
import app.ui.foundation.Paddings
import app.ui.foundation.Sizes
import app.ui.modifier.ElementModifiers
import app.ui.scroll.ScrollStateHolder
import app.ui.sheet.SheetStateHolder
import androidx.annotation.Dimension

class PaddedContentLambda(
    private val useOffset: Boolean,
    private val topInset: Float,
    private val navController: AppNavController,
    private val scrollState: ScrollStateHolder,
    private val sheetState: SheetStateHolder,
    private val viewModel: MainViewModel,
    private val carState: AnalyticsLogger,
    private val searchState: ListingActions,
    private val showBack: Boolean,
    private val offsetState: ReadableState,
    private val dataSource: AppConfigurationProvider,
    private val chooser: NavHostHolder
) : Function3<InsetPadding, UiComposer, Int, Unit> {
    override fun invoke(p1: InsetPadding, p2: UiComposer, p3: Int) {
        var flags = p3
        // When the caller passed no change bits for the padding, they are computed here from the
        // composer.
        if ((flags and 0x6) == 0) {
            val typed = if (p2.changed(p1)) 4 else 2
            flags = flags or typed
        }
        if (p2.shouldExecute(flags and 1, (flags and 0x13) != 0x12)) {
            val pxVal = if (useOffset) {
                // Bottom inset minus the top inset, clamped at zero; bottom 80 and top 56 give 24,
                // bottom 40 gives 0.
                val pxRaw = p1.bottom() - topInset
                // Ensure non-negative
                (Comparisons.atLeast(Dimension(pxRaw), Dimension(0f)) as Dimension).value
            } else {
                0f
            }
            // Animates toward the target so the bottom padding changes smoothly instead of
            // jumping.
            val animOffset = Animations.animateDimension(pxVal, AnimationSpecs.animationSpec(0, 6, null), p2, 48, 12)

            val padding = Paddings.padding(
                Sizes.fillMaxWidth(ElementModifiers.NONE, 1.0f),
                0.0f,
                0.0f,
                0.0f,
                (animOffset.value as Dimension).value,
                7
            )

            // Every input is checked without short-circuiting so each is recorded; the nav graph
            // builder is rebuilt when any changes.
            val inputsChanged = p2.changed(scrollState) or
                p2.changed(sheetState) or
                p2.changedInstance(viewModel) or
                p2.changedInstance(navController) or
                p2.changedInstance(carState) or
                p2.changedInstance(searchState) or
                p2.changed(showBack) or
                p2.changed(offsetState) or
                p2.changedInstance(dataSource) or
                p2.changed(chooser)
            var graph = p2.rememberedValue()
            if (inputsChanged || graph === ComposerConstants.EMPTY) {
                // Note the argument order differs from the field order: chooser is passed fifth.
                graph = MainNavGraph(
                    scrollState,
                    sheetState,
                    viewModel,
                    navController,
                    chooser,
                    carState,
                    searchState,
                    showBack,
                    offsetState,
                    dataSource
                )
                p2.updateRememberedValue(graph)
            }
            // The host starts at StartRoute and applies the animated bottom padding.
            NavHosts.navHost(
                navController,
                StartRoute,
                padding,
                null,
                null,
                null,
                null,
                null,
                null,
                graph as Function1<*, *>,
                p2,
                0
            )
        } else {
            p2.skipToGroupEnd()
        }
    }
}
