/*
 * Provides stateless Compose building blocks for forms and settings screens: a two-button choice
 * row, a primary action button with a loading state, a clickable icon-and-label row, a read-only
 * labeled field, and a small arrow image. All spacing, shapes, colors and type come from AppTheme,
 * and the filled buttons share one color scheme with white content on primary or disabled
 * containers. iconWithLabel uses arrowIcon as its default trailing content. Taps are reported only
 * through the lambdas passed in, so callers own all state changes.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.unit.dp
import com.brarotia.brarotia_egypt.R
import app.theme.AppTheme
import app.theme.LocalExtendedColors
import app.ui.image.AppImage
import app.ui.modifiers.flipForRtl

/**
 * Two equally weighted buttons split the padded row width. A single enabled flag controls both, so
 * one cannot be disabled without the other. The default labels call stringResource, which resolves
 * them during composition.
 */
@Composable
fun choiceButtons(
    modifier: Modifier = Modifier,
    leftText: String = stringResource(R.string.cancel),
    onLeftClick: () -> Unit,
    rightText: String = stringResource(R.string.confirm),
    onRightClick: () -> Unit,
    enabled: Boolean = true,
    highlighted: Boolean
) {
    // The caller's modifier is applied to the right button only
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(
                start = AppTheme.spacing.xxLarge,
                top = AppTheme.spacing.medium,
                end = AppTheme.spacing.xxLarge
            ),
        horizontalArrangement = Arrangement.SpaceEvenly,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Left button
        Button(
            onClick = onLeftClick,
            modifier = Modifier
                .weight(1f)
                .padding(end = AppTheme.spacing.xxSmall),
            enabled = enabled,
            shape = AppTheme.shapes.large,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.white,
                contentColor = AppTheme.colors.textSecondary,
                disabledContainerColor = AppTheme.colors.disabled,
                disabledContentColor = AppTheme.colors.white
            )
        ) {
            // The left label has no highlighted variant and always keeps the button's default
            // weight.
            Text(text = leftText)
        }

        // Right button
        Button(
            onClick = onRightClick,
            modifier = modifier.weight(1f),
            enabled = enabled,
            shape = AppTheme.shapes.large,
            colors = ButtonDefaults.buttonColors(
                containerColor = AppTheme.colors.primary,
                contentColor = AppTheme.colors.white,
                disabledContainerColor = AppTheme.colors.disabled,
                disabledContentColor = AppTheme.colors.white
            )
        ) {
            // highlighted changes only the weight of the right label, so true gives Bold and false
            // gives Normal. Colors and enabled state are unaffected.
            Text(
                text = rightText,
                fontWeight = if (highlighted) FontWeight.Bold else FontWeight.Normal
            )
        }
    }
}

/**
 * The screens' main call-to-action button. While [isLoading] it shows a progress indicator in
 * place of [text]; callers also pass enabled = false then, so a second tap does nothing.
 */
@Composable
fun PrimaryButton(
    modifier: Modifier = Modifier,
    text: String,
    enabled: Boolean = true,
    isLoading: Boolean = false,
    textStyle: TextStyle? = null,
    onClick: () -> Unit
) {
    // The enabled parameter alone decides whether taps fire. If isLoading is true but enabled is
    // still true, onClick runs again on each tap.
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        shape = AppTheme.shapes.large,
        colors = ButtonDefaults.buttonColors(
            containerColor = AppTheme.colors.primary,
            contentColor = AppTheme.colors.white,
            disabledContainerColor = AppTheme.colors.disabled,
            disabledContentColor = AppTheme.colors.white
        )
    ) {
        // The spinner replaces the label rather than overlaying it, so the button's width follows
        // the 20dp indicator while loading.
        if (isLoading) {
            // White matches contentColor in both the enabled and disabled color sets, so the
            // spinner looks the same either way.
            CircularProgressIndicator(
                modifier = Modifier.size(20.dp),
                color = AppTheme.colors.white,
                strokeWidth = 2.dp
            )
        } else {
            // With a null textStyle, the label uses the ambient style that Material3 Button
            // provides to its content.
            Text(text = text, style = textStyle ?: LocalTextStyle.current)
        }
    }
}

/**
 * Renders a full-width tappable row: an optional icon, a label with an optional badge, then a
 * trailing slot.
 */
@Composable
fun iconWithLabel(
    modifier: Modifier = Modifier,
    iconRes: Int?,
    text: String,
    content: @Composable () -> Unit = { arrowIcon() },
    onClick: () -> Unit,
    showNewBadge: Boolean = false
) {
    // clickable comes before padding in the chain, so the padded area is part of the touch target
    // and the ripple spans the whole row.
    Row(
        modifier = modifier
            .clickable(onClick = onClick)
            .fillMaxWidth()
            .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.xxSmall),
        horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.large),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // iconRes is declared nullable; when it is null the row is rendered without an icon.
        if (iconRes != null) {
            // The same resource is passed as model, placeholder and error, so the icon still shows
            // while loading or if loading fails.
            AppImage(
                model = iconRes,
                modifier = Modifier
                    .padding(vertical = AppTheme.spacing.medium)
                    .size(24.dp),
                contentDescription = stringResource(R.string.icon),
                contentScale = ContentScale.Fit,
                placeholder = iconRes,
                error = iconRes
            )
        }

        // weight(1f) makes this inner row take all remaining width, which pushes the trailing
        // content to the end edge.
        Row(
            modifier = Modifier
                .padding(vertical = 13.dp)
                .weight(1f),
            horizontalArrangement = Arrangement.spacedBy(6.dp)
        ) {
            Text(
                text = text,
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.medium.bodyMedium
            )

            // offset moves the badge 2dp down only when drawn; it does not change the layout size
            // of the row.
            if (showNewBadge) {
                Text(
                    text = stringResource(R.string.new_string),
                    modifier = Modifier
                        .offset(y = 2.dp)
                        .background(AppTheme.colors.primary, AppTheme.shapes.small)
                        .padding(horizontal = 4.dp),
                    color = AppTheme.colors.white,
                    style = AppTheme.typography.medium.labelSmall
                )
            }
        }

        // Trailing slot, an arrow by default
        content()
    }
}

/**
 * Shows a label and a value with no text input. Editing is triggered only through onClick, which
 * fires from both the pen button and the optional end icon.
 */
@Composable
fun labeledTextField(
    modifier: Modifier,
    label: String,
    text: String = "",
    placeholder: String = "",
    isPassword: Boolean = false,
    forceLtr: Boolean = false,
    onClick: () -> Unit,
    endIconRes: Int? = null
) {
    // clip runs first, so the background and the 1dp border are both cut to the medium shape's
    // corners.
    Column(
        modifier = modifier
            .clip(AppTheme.shapes.medium)
            .background(AppTheme.colors.surface)
            .border(1.dp, AppTheme.colors.border)
            .padding(horizontal = AppTheme.spacing.large, vertical = AppTheme.spacing.xLarge)
    ) {
        // SpaceBetween puts the label at the start and the edit button at the far end.
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween
        ) {
            Text(
                text = label,
                modifier = Modifier.padding(bottom = AppTheme.spacing.small),
                color = AppTheme.colors.textPrimary,
                style = AppTheme.typography.medium.bodyMedium
            )

            // Edit button
            Column(
                modifier = Modifier
                    .clip(AppTheme.shapes.small)
                    .border(1.dp, AppTheme.colors.iconBorder)
                    .clickable { onClick() }
            ) {
                Icon(
                    painter = painterResource(R.drawable.ic_edit_pen),
                    contentDescription = null,
                    modifier = Modifier.padding(
                        horizontal = AppTheme.spacing.small,
                        vertical = AppTheme.spacing.xxSmall
                    )
                )
            }
        }

        // Holds the value text and the optional end icon side by side, sized to their content.
        Row(modifier = Modifier.wrapContentWidth()) {
            // Passwords are masked; an empty value shows the placeholder
            val displayText = if (isPassword) "\u2022".repeat(8) else if (text.isEmpty()) placeholder else text
            // The placeholder look applies only when the field is not a password and text is
            // empty. For example, isPassword=true with text="" still shows eight bullets in medium
            // bodyLarge, not the placeholder style.
            val textStyle = if (!isPassword && text.isEmpty()) {
                if (forceLtr) {
                    // Copying the style with TextDirection.Ltr keeps the text laid out
                    // left-to-right even when the surrounding layout direction is RTL.
                    AppTheme.typography.regular.bodyMedium.copy(textDirection = TextDirection.Ltr)
                } else {
                    AppTheme.typography.regular.bodyMedium
                }
            } else {
                // This branch covers both the password mask and a non-empty value.
                if (forceLtr) {
                    AppTheme.typography.medium.bodyLarge.copy(textDirection = TextDirection.Ltr)
                } else {
                    AppTheme.typography.medium.bodyLarge
                }
            }
            // The color uses the same condition as the style, so the placeholder is
            // secondary-colored and the mask or value is primary-colored.
            val textColor = if (!isPassword && text.isEmpty()) {
                AppTheme.colors.textSecondary
            } else {
                AppTheme.colors.textPrimary
            }

            // maxLines = 1 keeps the field one line tall, so a long value is cut off rather than
            // wrapped.
            Text(
                text = displayText,
                modifier = Modifier
                    .wrapContentWidth()
                    .background(AppTheme.colors.surface, AppTheme.shapes.medium)
                    .padding(end = AppTheme.spacing.xSmall),
                color = textColor,
                maxLines = 1,
                style = textStyle
            )

            // The end icon is optional and reuses the same onClick as the edit button.
            if (endIconRes != null) {
                Image(
                    painter = painterResource(endIconRes),
                    contentDescription = null,
                    modifier = Modifier.clickable { onClick() }
                )
            }
        }
    }
}

/**
 * Draws a 12dp arrow tinted with the extended iconTint color, with flipForRtl applied after
 * sizing.
 */
@Composable
fun arrowIcon() {
    Image(
        painter = painterResource(R.drawable.ic_arrow_right),
        contentDescription = null,
        modifier = Modifier.size(12.dp).flipForRtl(),
        colorFilter = ColorFilter.tint(LocalExtendedColors.current.iconTint)
    )
}
