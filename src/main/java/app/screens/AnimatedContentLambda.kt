/*
 * Supplies Compose content for several call sites through one three-argument function object,
 * choosing its body by caseId. Every branch reads the Composer from the second argument and builds
 * UI around the shared MutableState<Boolean>, passing it to StateSetterAction or NameInputLambda
 * so the content can read or set it. Branch 2 and the default branch also take an Int flags value
 * as the third argument and skip their group when shouldExecute declines. Each branch reads its
 * remembered values in a fixed order, because the composer matches them by position across
 * recompositions.
 */
package app.screens

import ad.ui.AdPlaceholder
import androidx.compose.animation.AnimatedVisibilityScope
import app.carsearch.StateSetterAction
import com.brarotia.brarotia_egypt.R
import composables.ComposableLambdaFactory
import containers.BoxLayoutHelper
import containers.ContainerFunctions
import containers.FillModifiers
import app.expr.FunctionDispatcher
import app.util4.FocusHelper
import app.service.ui.NameInputLambda
import app.flow3.ColorModifiers
import app.flow3.ComposeUpdater
import gestures.ClickableHelper
import androidx.compose.ui.graphics.RectangleShape
import androidx.core.graphics.ColorUtils
import home.flow.FlowHolder
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.ui.Modifier
import hub.ActionState
import navigation.NavLambdaF
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.theme.AppColorScheme
import app.theme.AppPalette

/**
 * caseId picks the branch in invoke, and any value other than 0, 1 or 2 falls to the ad
 * placeholder branch, so 3 and -1 behave alike. state is the only data the branches share.
 */
class AnimatedContentLambda(
    @JvmField val state: MutableState<Boolean>,
    @JvmField val caseId: Int,
) : (Any?, Any?, Any?) -> Unit {
    /**
     * The arguments are typed Any? and cast per branch, so a caller that passes the wrong scope,
     * or a non-Int third argument for branch 2 and above, gets a ClassCastException.
     */
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        when (caseId) {
            0 -> {
                val animatedContentScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                // Builds a full-width rectangle filled with the palette's neutral black at 40%
                // alpha, with the palette read from the current composition.
                val background = ColorModifiers.background(
                    FillModifiers.fillMaxWidth(Modifier.Empty, 1.0f),
                    ColorUtils.withAlpha(
                        (composer.consume(AppPalette.LocalAppPalette) as AppColorScheme).neutralBlack,
                        0.4f,
                    ),
                    RectangleShape,
                )
                val remembered = composer.rememberedValue()
                val empty = Composer.Empty
                // The first remembered slot holds the interaction source, which is only created
                // when nothing was stored yet, so the same object survives recompositions.
                val interactionSource =
                    (if (remembered === empty) ComposeUpdater.create(composer) else remembered) as FlowHolder
                // The click action is rebuilt when state changed or no action was stored, so the
                // remembered lambda always writes to the current state object.
                val changed = composer.changed(state)
                var onClick = composer.rememberedValue()
                if (changed || onClick === empty) {
                    onClick = StateSetterAction(state, 2)
                    composer.updateRememberedValue(onClick)
                }
                // The box has no content of its own, so the dimmed full-width area serves only as
                // a click target that runs onClick.
                BoxLayoutHelper.box(
                    ColorModifiers.clickable(
                        background,
                        interactionSource,
                        null,
                        false,
                        null,
                        onClick as () -> Unit,
                        28,
                    ),
                    composer,
                    0,
                )
            }

            1 -> {
                val animatedContentScope = p1 as AnimatedVisibilityScope
                val composer = p2 as Composer
                ContainerFunctions.spacer(
                    composer,
                    FillModifiers.padding(Modifier.Empty, 20f),
                )
                // The input is wrapped as a composable lambda keyed by a fixed number, which lets
                // the composer recognise the same lambda group between recompositions.
                FocusHelper.show(
                    null,
                    R.string.service_name,
                    false,
                    ComposableLambdaFactory.create(1760526419, NameInputLambda(state, 0), composer),
                    composer,
                    3456,
                    1,
                )
            }

            2 -> {
                val animatedContentScope = p1 as ActionState
                val composer = p2 as Composer
                val intValue = p3 as Int
                // Bits of intValue decide whether this branch must run, and when the composer
                // declines, skipCurrentGroup keeps the previous output as it is.
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    var configure = composer.rememberedValue()
                    // This value is remembered without a key, so the dispatcher is built once and
                    // reused for as long as this group stays in the composition.
                    if (configure === Composer.Empty) {
                        configure = FunctionDispatcher(21)
                        composer.updateRememberedValue(configure)
                    }
                    NavLambdaF.show(
                        ClickableHelper.clickable(Modifier.Empty, false, configure as (Any?) -> Unit),
                        ComposableLambdaFactory.create(1265034678, NameInputLambda(state, 1), composer),
                        composer,
                        48,
                    )
                } else {
                    composer.skipCurrentGroup()
                }
            }

            else -> {
                val animatedContentScope = p1 as LazyItemScope
                val composer = p2 as Composer
                val intValue = p3 as Int
                if (composer.shouldExecute((intValue and 0x11) != 16, intValue and 1)) {
                    var onRetry = composer.rememberedValue()
                    if (onRetry === Composer.Empty) {
                        // The retry action is created once and reused, and unlike branch 0 it is
                        // not keyed on state.
                        onRetry = StateSetterAction(state, 29)
                        composer.updateRememberedValue(onRetry)
                    }
                    AdPlaceholder(6, composer, onRetry as () -> Unit, null)
                } else {
                    composer.skipCurrentGroup()
                }
            }
        }
    }
}
