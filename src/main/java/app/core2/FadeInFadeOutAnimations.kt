/*
 * Builds a two-state switch: ToggleSwitch adds toggle handling and fixed sizing, then SwitchTrack
 * draws the track and thumb. Both use one MutableInteractionSource created in ToggleSwitch, so
 * presses recorded by toggleable reach the thumb element and its ripple. Each colour for track,
 * border and thumb is picked from four cases, enabled or disabled crossed with checked or
 * unchecked. Sizes come from ToggleTokens, and defaultSpec gives instant changes.
 */
package app.core2

import androidx.compose.animation.core.SnapSpec
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.indication
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.selection.toggleable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.semantics.Role
import app.tokens.MotionKey
import app.tokens.ToggleTokens

/**
 * Sizes, the snap spec and the composables of a two-state toggle switch.
 */
object FadeInFadeOutAnimations {

    /** Thumb size, from [ToggleTokens.thumbSize]. */
    val paddingStart = ToggleTokens.thumbSize

    /** Second thumb size, from [ToggleTokens.altThumbSize]. */
    val paddingEnd = ToggleTokens.altThumbSize

    /** Width of the switch. */
    val paddingTop = ToggleTokens.trackWidth

    /** Height of the switch. */
    val paddingBottom = ToggleTokens.trackHeight

    /** Half of the height left over beside the thumb. */
    val halfPadding = (paddingBottom - paddingStart).div(2)

    /** Spec that jumps straight to the target value. */
    val defaultSpec: SnapSpec<Float> = SnapSpec()

    /**
     * When onCheckedChange is null no toggleable is attached, so the switch is drawn but does not
     * react to clicks; checked always comes from the caller.
     */
    @Composable
    fun ToggleSwitch(
        checked: Boolean,
        onCheckedChange: ((Boolean) -> Unit)?,
        modifier: Modifier = Modifier,
        enabled: Boolean = true,
        colors: ToggleColors
    ) {
        // Remembered so the same source survives recomposition and is shared with the thumb and
        // its ripple.
        val interactionSource = remember { MutableInteractionSource() }
        var toggleableModifier: Modifier = Modifier
        if (onCheckedChange != null) {
            val touchTargetLine = TouchTargetLines.line
            // indication is null here because the ripple is applied to the thumb in SwitchTrack
            // rather than to the whole touch target.
            toggleableModifier = MinimumTouchTarget.modifier.toggleable(
                value = checked,
                interactionSource = interactionSource,
                indication = null,
                enabled = enabled,
                role = Role.Switch,
                onValueChange = onCheckedChange
            )
        }
        // wrapContentSize centres the track in any larger space it is given, and requiredSize
        // fixes it at paddingTop by paddingBottom whatever the incoming constraints.
        SwitchTrack(
            modifier = modifier
                .then(toggleableModifier)
                .wrapContentSize(Alignment.Center)
                .requiredSize(paddingTop, paddingBottom),
            checked = checked,
            enabled = enabled,
            colors = colors,
            interactionSource = interactionSource,
            thumbShape = ShapeResolver.shapeOf(ToggleTokens.thumbShape)
        )
    }

    @Composable
    fun SwitchTrack(
        modifier: Modifier,
        checked: Boolean,
        enabled: Boolean,
        colors: ToggleColors,
        interactionSource: MutableInteractionSource,
        thumbShape: Shape
    ) {
        // enabled is tested first, then checked: a disabled, checked switch, for example, uses
        // disabledCheckedTrackColor.
        val trackColor = if (enabled) {
            if (checked) colors.checkedTrackColor else colors.uncheckedTrackColor
        } else {
            if (checked) colors.disabledCheckedTrackColor else colors.disabledUncheckedTrackColor
        }
        val thumbColor = if (enabled) {
            if (checked) colors.checkedThumbColor else colors.uncheckedThumbColor
        } else {
            if (checked) colors.disabledCheckedThumbColor else colors.disabledUncheckedThumbColor
        }
        val trackShape = ShapeResolver.shapeOf(ToggleTokens.trackShape)
        Box(
            modifier
                .border(
                    ToggleTokens.trackOutlineWidth,
                    if (enabled) {
                        if (checked) colors.checkedBorderColor else colors.uncheckedBorderColor
                    } else {
                        if (checked) colors.disabledCheckedBorderColor else colors.disabledUncheckedBorderColor
                    },
                    trackShape
                )
                .background(trackColor, trackShape)
        ) {
            // The thumb starts at the centre-start of the track; ToggleThumbElement gets the
            // interaction source, checked and the FastSpatial spec, and the ripple is unbounded
            // with half the state-layer size as radius.
            Box(
                Modifier
                    .align(Alignment.CenterStart)
                    .then(ToggleThumbElement(interactionSource, checked, MotionSpecs.spec(MotionKey.FastSpatial)))
                    .indication(
                        interactionSource,
                        RippleIndications.ripple(bounded = false, radius = ToggleTokens.stateLayerSize / 2)
                    )
                    .background(thumbColor, thumbShape),
                contentAlignment = Alignment.Center
            ) {
            }
        }
    }
}
