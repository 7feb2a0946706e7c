/*
 * Composable pieces for the ad-posting flow: three modal bottom sheets (a login prompt, a color
 * picker and an image-source chooser) and the small blocks they are built from. Each sheet wraps
 * AppModalBottomSheet and uses a SheetState owned by the caller. showLoginSheet hosts
 * showPendingAdCard, and showImageSourceSheet places two showActionRow tiles side by side.
 * showColorPickerSheet lists showColorOption swatches above a free-text field and keeps its own
 * selection state, seeded from the caller's values, until the user confirms. showImageWithRetry
 * and showContentBox are overlay and container helpers.
 */
@file:JvmName("PostAdSheets")

package app.colorpicker

import androidx.annotation.DrawableRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material.icons.filled.Refresh
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.ModalBottomSheetProperties
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import postad.DynamicFieldOption
import app.listing.ui.ListingContent
import feedback2.AppLocals
import app.theme.LocalAppPalette
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.LocalAppTypography
import app.ui.components2.AppModalBottomSheet
import app.ui.components2.AppLoader
import app.ui.components.PrimaryButton
import app.ui.modifiers.clickableWithoutRipple
import app.listing.ui.ImageFailed
import app.upload.ListingLoadingState
import app.listing6.parseHexColor
import qy.AdImage
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.launch

/**
 * Login prompt sheet whose ModalBottomSheetProperties turn off dismissal by back press and by
 * tapping outside. The only action inside it is the card's login button, which forwards straight
 * to onLoginClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showLoginSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    onLoginClick: () -> Unit
) {
    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        modifier = modifier,
        properties = ModalBottomSheetProperties(
            shouldDismissOnBackPress = false,
            shouldDismissOnClickOutside = false
        )
    ) {
        showPendingAdCard(onLoginClick = onLoginClick)
    }
}

/**
 * Stateless card that stacks a pending-ad illustration, two lines of text and a login button,
 * spaced with the theme's spacing values. It holds no state; its one interaction is onLoginClick.
 */
@Composable
fun showPendingAdCard(
    onLoginClick: () -> Unit
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(LocalAppPalette.current.neutralWhiteColor)
            .padding(
                horizontal = LocalAppSpacing.current.large,
                vertical = LocalAppSpacing.current.medium
            ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(painter = painterResource(R.drawable.ad_pending_card), contentDescription = null)
        Spacer(modifier = Modifier.height(LocalAppSpacing.current.small))
        Text(stringResource(R.string.lbl_your_ad_is_pending))
        Spacer(modifier = Modifier.height(LocalAppSpacing.current.extraSmall))
        Text(stringResource(R.string.lbl_login_to_continue_posting_your_ad))
        Spacer(modifier = Modifier.height(LocalAppSpacing.current.medium))
        PrimaryButton(
            text = stringResource(R.string.btn_login_now),
            onClick = onLoginClick
        )
    }
}

/**
 * One selectable swatch with its label. The interaction source is remembered so it survives
 * recomposition, and indication = null means taps show no ripple.
 */
@Composable
fun showColorOption(
    modifier: Modifier = Modifier,
    selected: Boolean,
    option: DynamicFieldOption,
    onClick: () -> Unit
) {
    val colorHex = option.colorHexCode
    val interactionSource = remember { MutableInteractionSource() }
    // Falls back to a transparent swatch when the hex code can't be parsed
    val swatchColor = colorHex.parseHexColor() ?: Color.Transparent
    Column(
        modifier = modifier.clickable(
            interactionSource = interactionSource,
            indication = null,
            onClick = onClick
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // When the option is not selected the border width is 0.dp, so only the selected swatch
        // gets the primary-colored outline.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(54.dp)
                .clip(LocalAppShapes.current.medium)
                .background(swatchColor)
                .border(
                    if (selected) 2.dp else 0.dp,
                    LocalAppPalette.current.primary,
                    LocalAppShapes.current.medium
                )
                .padding(4.dp)
        )
        Spacer(modifier = Modifier.height(6.dp))
        // A non-empty hex code shows the label localized for the current language. A null or empty
        // code falls back to the raw option value. If the chosen label is null, an empty string is
        // shown.
        val label = if (!colorHex.isNullOrEmpty()) {
            option.getLocalizedLabel(AppLocals.LocalLanguage.current)
        } else {
            option.value
        }
        Text(
            text = label ?: "",
            color = if (selected)
                LocalAppPalette.current.primary
            else
                LocalAppPalette.current.textSecondary,
            style = if (selected)
                LocalAppTypography.current.bold.caption
            else
                LocalAppTypography.current.regular.caption
        )
    }
}

/**
 * Bordered tile with an icon above a title. padding comes after clickableWithoutRipple in the
 * chain, so the whole padded area responds to taps.
 */
@Composable
fun showActionRow(
    modifier: Modifier,
    @DrawableRes iconRes: Int,
    title: String,
    onClick: () -> Unit
) {
    Column(
        modifier = modifier
            .clip(RoundedCornerShape(8.dp))
            .border(1.dp, LocalAppPalette.current.border, RoundedCornerShape(8.dp))
            .clickableWithoutRipple(onClick = onClick)
            .padding(vertical = 20.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(32.dp)
        )
        Spacer(modifier = Modifier.height(LocalAppSpacing.current.small))
        Text(
            title,
            color = LocalAppPalette.current.textPrimary,
            style = LocalAppTypography.current.medium.body
        )
    }
}

/**
 * Color sheet in which the user either picks a preset chip or types a custom name, and the two
 * choices clear each other. Nothing is reported to the caller until Done is pressed. Closing the
 * sheet any other way only hides it and calls onDismiss.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showColorPickerSheet(
    sheetState: SheetState,
    colors: List<DynamicFieldOption>,
    onDismiss: () -> Unit,
    selectedColorName: String?,
    selectedOption: DynamicFieldOption?,
    title: String = stringResource(R.string.title_select_color),
    customColorLabel: String = stringResource(R.string.lbl_custom_color),
    customColorHint: String = stringResource(R.string.hint_eg_red_wine),
    doneText: String = stringResource(R.string.btn_done),
    maxLength: Int = 50,
    onColorChipSelected: (DynamicFieldOption) -> Unit,
    onDone: (String) -> Unit
) {
    // "other" stands for a custom color, so the text field starts empty for it
    var customColor by remember(selectedColorName) {
        // Keyed on selectedColorName, so a new name from the caller resets the text field. A null
        // name also starts the field empty.
        mutableStateOf(selectedColorName?.takeIf { it != "other" } ?: "")
    }
    // Keyed on selectedOption, so the local chip choice is replaced whenever the caller passes a
    // different option.
    var selectedColor by remember(selectedOption) { mutableStateOf(selectedOption) }
    // Recomputed when customColor or the local selectedColor changes, so a chip chosen in the
    // sheet enables the button. Three trimmed characters is the threshold for free text: "  ab "
    // does not enable it, "red" does.
    val isDoneEnabled by remember(customColor, selectedColor) {
        mutableStateOf(customColor.trim().length >= 3 || selectedColor != null)
    }

    val scrollState = rememberScrollState()
    val scope = rememberCoroutineScope()

    // Hides the sheet in a coroutine and calls onDismiss from invokeOnCompletion. That handler
    // runs however the hide job ends, so onDismiss still fires if the animation is cancelled.
    val dismissSheet: () -> Unit = remember {
        {
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
        }
    }
    // Keyed on the inputs that recreate the local state and on the callbacks, so the lambda always
    // reads the current selectedColor and customColor state and calls the current handlers.
    val confirmSelection: () -> Unit = remember(
        selectedOption, selectedColorName, sheetState, onColorChipSelected, onDone, onDismiss
    ) {
        {
            // A chosen chip takes priority over typed text. Both can be set only at first open,
            // for example with selectedColorName "blue" and a non-null selectedOption; in that
            // case onColorChipSelected gets the option and the text is ignored.
            val option = selectedColor
            if (option != null) {
                onColorChipSelected(option)
            } else {
                // Custom text is trimmed before it is reported, so " red wine " arrives as "red
                // wine".
                onDone(customColor.trim())
            }
            // The result callback runs before the hide starts, and onDismiss runs only after the
            // hide job finishes.
            scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
        }
    }

    // Both a dismiss request from the sheet and the close icon go through dismissSheet, so the
    // hide animation finishes before onDismiss runs.
    AppModalBottomSheet(
        onDismissRequest = dismissSheet,
        sheetState = sheetState
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .verticalScroll(scrollState),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                Text(
                    title,
                    modifier = Modifier.weight(1f),
                    color = LocalAppPalette.current.textPrimary
                )
                IconButton(onClick = dismissSheet) {
                    Icon(imageVector = Icons.Default.Close, contentDescription = null)
                }
            }

            // A chip is highlighted when it matches with ==, so highlighting depends on
            // DynamicFieldOption's equals. Tapping a chip selects it and clears any typed text.
            colors.forEach { option ->
                showColorOption(
                    selected = selectedColor == option,
                    option = option,
                    onClick = {
                        selectedColor = option
                        customColor = ""
                    }
                )
                Spacer(modifier = Modifier.height(LocalAppSpacing.current.small))
            }

            Text(customColorLabel)
            OutlinedTextField(
                value = customColor,
                onValueChange = {
                    if (it.length <= maxLength) {
                        customColor = it
                        // Any accepted edit clears the chip choice, even one that empties the
                        // field. So confirming then reports the text, even if it is blank.
                        selectedColor = null
                    }
                },
                modifier = Modifier.fillMaxWidth(),
                placeholder = { Text(customColorHint) },
                singleLine = true
            )

            Spacer(modifier = Modifier.height(LocalAppSpacing.current.medium))
            // Enabled only while isDoneEnabled holds, which means a chip is selected or the
            // trimmed text has at least three characters.
            PrimaryButton(
                text = doneText,
                enabled = isDoneEnabled,
                onClick = confirmSelection
            )
        }
    }
}

/**
 * Overlay for an image tile. It draws a 40% black layer with a loader while the image is loading,
 * or with a retry button when it has failed.
 */
@Composable
fun showImageWithRetry(
    image: AdImage,
    onRetry: (AdImage) -> Unit
) {
    val overlayColor = LocalAppPalette.current.neutralBlackColor.copy(alpha = 0.4f)
    val state = image.state
    // For any other state nothing is drawn, so the content underneath is left uncovered.
    if (state is ListingLoadingState || state is ImageFailed) {
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(overlayColor),
            contentAlignment = Alignment.Center
        ) {
            // The type is checked again here so that each branch is smart-cast and shows only its
            // own control.
            if (state is ListingLoadingState) {
                AppLoader(size = 24, color = LocalAppPalette.current.white)
            } else if (state is ImageFailed) {
                // The retry button hands the same AdImage back through onRetry. Restarting the
                // load is left to the caller.
                OutlinedButton(
                    onClick = { onRetry(image) },
                    shape = LocalAppShapes.current.large,
                    colors = ButtonDefaults.outlinedButtonColors(
                        contentColor = LocalAppPalette.current.neutralWhiteColor
                    ),
                    border = BorderStroke(1.dp, LocalAppPalette.current.neutralWhiteColor)
                ) {
                    Icon(imageVector = Icons.Default.Refresh, contentDescription = null)
                }
            }
        }
    }
}

/**
 * Box that shows its content beneath an 8.dp top-edge shadow strip.
 */
@Composable
fun showContentBox(
    modifier: Modifier,
    content: @Composable BoxScope.() -> Unit
) {
    Box(modifier = modifier) {
        // Thin shadow along the top edge
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(8.dp)
                .align(Alignment.TopCenter)
                .background(
                    Brush.verticalGradient(
                        listOf(Color.Transparent, Color.Black.copy(alpha = 0.1f))
                    )
                )
        )
        // Box draws its children in order, so this full-size content box is painted after the
        // shadow strip and covers it wherever the content draws.
        Box(modifier = Modifier.fillMaxSize()) {
            content()
        }
    }
}

/**
 * Image-source sheet with two equal-width tiles. It uses the default dismiss behavior, unlike the
 * login sheet. The tile callbacks are passed straight through, so choosing a source does not hide
 * the sheet here.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showImageSourceSheet(
    modifier: Modifier = Modifier,
    sheetState: SheetState,
    onDismiss: () -> Unit,
    openGalleryClick: () -> Unit,
    openCameraClick: () -> Unit
) {
    AppModalBottomSheet(
        onDismissRequest = onDismiss,
        sheetState = sheetState,
        modifier = modifier
    ) {
        // Giving both tiles weight(1f) splits the width that remains after the spacer equally
        // between them.
        Row(modifier = Modifier.fillMaxWidth()) {
            showActionRow(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_gallery,
                title = stringResource(R.string.lbl_gallery),
                onClick = openGalleryClick
            )
            Spacer(modifier = Modifier.size(LocalAppSpacing.current.small))
            showActionRow(
                modifier = Modifier.weight(1f),
                iconRes = R.drawable.ic_camera,
                title = stringResource(R.string.lbl_camera),
                onClick = openCameraClick
            )
        }
    }
}
