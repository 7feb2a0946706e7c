/*
 * Builds the Compose pieces of an ad-listing form: labelled field frames, option chips and bottom
 * sheets, yes/no choices, text, number and phone inputs, a photo grid with upload tiles, a
 * description field with a generate and stop button, a selected-features list and a price panel
 * with an animated slider. Most field composables pass their control to FormSection, which draws
 * the field's label, a content slot with a 40dp minimum height and the field's error text, all
 * taken from the UI model. Values come down from the UI models and every edit or tap goes back up
 * through callbacks. ProfileScreen turns a price and a PriceRange into a 0..1 progress and a
 * message, then hands the formatted price and the progress to PriceSlider.
 */
@file:JvmName("ListingFormKt")

package app.chart

import androidx.compose.animation.Crossfade
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalResources
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import coil.compose.AsyncImage
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.brarotia.brarotia_egypt.R
import app.theme.LocalAppColors
import app.theme.LocalAppDimens
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import app.serializers.alt.PriceRange
import postad.DynamicFieldOption
import feedback2.AppLocals.LocalLanguage
import kotlinx.coroutines.launch
import app.screens3.ErrorMessage
import app.colorpicker.UploadStatusOverlay
import app.util2.NumberFormats
import qy.AdImage
import app.form.ui.CarTypeUiModel
import app.form.ui.ColorSelectionUiModel
import app.form.ui.DescriptionInputUiModel
import app.form.ui.DescriptionState
import qy.FeatureUiModel
import app.form.ui.FeaturesUiModel
import app.form.ui.FormUiModel
import app.form.ui.PhotosUiModel
import app.form.ui.SingleSelectionUiModel
import app.form.ui.SpecsUiModel
import app.form.ui.LocationUiModel
import app.form.ui.NumberInputUiModel
import app.form.ui.PhoneInputUiModel
import app.form.ui.ToggleUiModel
import app.listing6.parseHexColor
import app.theme.AppTheme
import app.ui.components2.AppModalBottomSheet
import app.ui.components2.ChoiceButton
import app.ui.components2.GenerateButton
import app.ui.components2.LoadingIndicator
import app.ui.components2.OutlinedActionButton
import app.ui.components2.ShimmerText

/**
 * Draws a track filled up to progress, a thumb, and a price bubble above the thumb.
 * SubcomposeLayout lets the bubble be measured first, so the track can be placed below it.
 * progress is clamped to 0..1 and animated over 800 ms, so a change from 0.2 to 0.7 slides the
 * fill instead of jumping.
 */
@Composable
fun PriceSlider(
    price: String,
    currencyUnit: String,
    progress: Float,
    modifier: Modifier,
) {
    val animatedProgress by animateFloatAsState(
        targetValue = progress.coerceIn(0f, 1f),
        animationSpec = tween(durationMillis = 800, easing = FastOutSlowInEasing),
        label = "slider_animation",
    )
    val bubbleHorizontalPadding = 12.dp
    val pointerHeight = 10.dp
    val thumbSize = 14.dp
    val trackHeight = 4.dp
    val colors = LocalAppColors.current
    val gradientColors = listOf(colors.success.copy(alpha = 0.26f), colors.success0Color)
    val density = LocalDensity.current
    val layoutDirection = LocalLayoutDirection.current
    val spacing = LocalAppDimens.current.spacingMedium
    val bubbleColor = colors.background
    val primaryColor = colors.primary
    val bubbleShape = LocalAppShapes.current.small
    val trackColor = colors.neutralLight

    // The bubble is measured with unbounded Constraints() so the label keeps its natural width.
    // The track is measured with the parent's constraints, so its fillMaxWidth canvas takes the
    // full available width.
    SubcomposeLayout(modifier = modifier.fillMaxWidth().wrapContentHeight()) { constraints ->
        val bubblePlaceables = subcompose("bubble") {
            // The bubble text is the price and the unit joined by a space. Its vertical padding
            // reuses trackHeight (4dp).
            Text(
                text = "$price $currencyUnit",
                color = primaryColor,
                modifier = Modifier
                    .background(bubbleColor, bubbleShape)
                    .padding(horizontal = bubbleHorizontalPadding, vertical = trackHeight),
            )
        }.map { it.measure(Constraints()) }
        val trackPlaceables = subcompose("track") {
            // The canvas is as tall as the 14dp thumb so the circle fits, and the 4dp track is
            // drawn centred inside that height.
            Canvas(modifier = Modifier.fillMaxWidth().height(thumbSize)) {
                val trackHeightPx = trackHeight.toPx()
                val centerY = size.height / 2
                val trackTopLeft = Offset(0f, centerY - trackHeightPx / 2)
                val cornerRadius = CornerRadius(trackHeightPx / 2)
                // In right-to-left layouts the fill and the thumb grow from the right edge.
                // Example with width 300px and animatedProgress 0.25: fillWidth is 75, so the fill
                // starts at x=225 and the thumb centre is at 225. Left-to-right, the fill starts
                // at 0 and the thumb centre is at 75.
                val isRtl = layoutDirection == LayoutDirection.Rtl
                val fillWidth = size.width * animatedProgress
                // The full-width background track is drawn first, and the gradient fill is painted
                // over it.
                drawRoundRect(
                    color = trackColor,
                    topLeft = trackTopLeft,
                    size = Size(size.width, trackHeightPx),
                    cornerRadius = cornerRadius,
                )
                drawRoundRect(
                    brush = Brush.horizontalGradient(gradientColors),
                    topLeft = Offset(if (isRtl) size.width - fillWidth else 0f, trackTopLeft.y),
                    size = Size(size.width * animatedProgress, trackHeightPx),
                    cornerRadius = cornerRadius,
                )
                // The thumb takes the track colour when the raw progress is zero or below, so it
                // blends in when nothing is filled. This test reads the unanimated progress, so
                // the colour changes at once while the fill is still animating.
                drawCircle(
                    color = if (progress <= 0f) trackColor else primaryColor,
                    radius = thumbSize.toPx() / 2,
                    center = Offset(if (isRtl) size.width - fillWidth else fillWidth, centerY),
                )
            }
        }.map { it.measure(constraints) }
        // With no bubble placeable, the width and height fall back to 0 and the track moves up
        // accordingly.
        val bubbleWidth = bubblePlaceables.maxOfOrNull { it.width } ?: 0
        val bubbleHeight = bubblePlaceables.maxOfOrNull { it.height } ?: 0
        // The track starts below the bubble, plus pointerHeight and spacing rounded to whole
        // pixels. Example: if spacingMedium were 8dp at density 2, a 30px bubble gives trackTop =
        // 30 + 36 = 66.
        val trackTop = bubbleHeight + with(density) { (pointerHeight + spacing).roundToPx() }
        val trackLayoutHeight = trackPlaceables.maxOfOrNull { it.height } ?: 0
        // The layout width is constraints.maxWidth, so the parent must give a bounded width. The
        // height is the bubble area plus the canvas height.
        val width = constraints.maxWidth
        layout(width, trackTop + trackLayoutHeight) {
            // Keep the price bubble above the thumb without leaving the slider bounds
            val bubbleX = ((width * animatedProgress) - bubbleWidth / 2f).toInt()
                .coerceIn(0, (width - bubbleWidth).coerceAtLeast(0))
            // Example: width 300, progress 0.9 and an 80px bubble give 270 - 40 = 230, which is
            // clamped to 220 so the bubble ends at the right edge. placeRelative mirrors x in
            // right-to-left layouts, which keeps the bubble centred over the mirrored thumb.
            bubblePlaceables.forEach { it.placeRelative(bubbleX, 0) }
            trackPlaceables.forEach { it.placeRelative(0, trackTop) }
        }
    }
}

/**
 * Lists the options in a scrollable sheet. The option whose id equals selectedIndex is shown in
 * primary and the rest in onSurface. A null options list produces an empty sheet.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun OptionsBottomSheet(
    sheetState: SheetState,
    onDismiss: () -> Unit,
    options: List<DynamicFieldOption>?,
    selectedIndex: Int?,
    languageConfig: String,
    onOptionSelected: (DynamicFieldOption) -> Unit,
) {
    val scope = rememberCoroutineScope()
    // After a choice, the sheet is animated closed first. onDismiss runs only when that hide
    // coroutine completes, and it also runs if the coroutine is cancelled.
    val hideSheet: () -> Unit = {
        scope.launch { sheetState.hide() }.invokeOnCompletion { onDismiss() }
    }
    // Dismiss requests coming from the sheet itself call onDismiss directly, without going through
    // hideSheet. The content gets zero window insets, and navigationBarsPadding on the sheet
    // modifier keeps it clear of the navigation bar.
    AppModalBottomSheet(
        sheetState = sheetState,
        onDismissRequest = onDismiss,
        modifier = Modifier.navigationBarsPadding().wrapContentHeight(),
        contentWindowInsets = { WindowInsets(0) },
    ) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            options?.forEach { option ->
                Text(
                    text = option.getLocalizedLabel(languageConfig),
                    color = if (option.id == selectedIndex) {
                        LocalAppColors.current.primary
                    } else {
                        LocalAppColors.current.onSurface
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .clickable {
                            // The choice is reported before hiding starts. In SpecSelector that
                            // callback also sets showSheet to false, and onDismiss sets it to
                            // false again once hiding completes.
                            onOptionSelected(option)
                            hideSheet()
                        }
                        .padding(16.dp),
                )
            }
        }
    }
}

/**
 * Two ChoiceButtons side by side, each at least 110dp wide. A null selectedValue marks neither
 * button as selected. Each tap reports its fixed true or false value, even when that button is
 * already selected.
 */
@Composable
fun YesNoToggle(
    modifier: Modifier,
    isJbStyle: Boolean,
    showError: Boolean,
    selectedValue: Boolean?,
    onToggle: (Boolean) -> Unit,
) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(10.dp),
    ) {
        ChoiceButton(
            text = stringResource(R.string.lbl_yes),
            onClick = { onToggle(true) },
            modifier = Modifier.widthIn(min = 110.dp),
            isSelected = selectedValue == true,
        )
        ChoiceButton(
            text = stringResource(R.string.lbl_no),
            onClick = { onToggle(false) },
            modifier = Modifier.widthIn(min = 110.dp),
            isSelected = selectedValue == false,
        )
    }
}

/**
 * Places the yes/no pair inside FormSection so it gets the field's label and error. The model's
 * value is passed as the current selection.
 */
@Composable
fun ToggleContent(item: ToggleUiModel, onToggle: (Boolean) -> Unit) {
    FormSection(item) { modifier ->
        YesNoToggle(
            modifier = modifier,
            isJbStyle = false,
            showError = false,
            selectedValue = item.value,
            onToggle = onToggle,
        )
    }
}

/**
 * Shows the selected option's label in a chip and opens OptionsBottomSheet on tap. The sheet state
 * skips the partially expanded stop, so the sheet opens fully. Before anything is chosen the label
 * is null, so ChipButton shows the select_spec text instead.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun SpecSelector(field: SpecsUiModel, onOptionSelected: (DynamicFieldOption) -> Unit) {
    val option = field.selectedValue
    // remember keeps the sheet's visibility across recompositions only. It resets to closed if
    // SpecSelector leaves composition.
    var showSheet by remember { mutableStateOf(false) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val language = LocalLanguage.current
    val selectedLabel = option?.getLocalizedLabel(language)

    ChipButton(
        field = field,
        displayText = selectedLabel,
        description = stringResource(R.string.select_spec),
        onClick = { showSheet = true },
    )

    // The sheet is composed only while showSheet is true. Both a dismiss and a choice clear that
    // flag.
    if (showSheet) {
        OptionsBottomSheet(
            sheetState = sheetState,
            onDismiss = { showSheet = false },
            options = field.options,
            selectedIndex = option?.id,
            languageConfig = language,
            onOptionSelected = {
                onOptionSelected(it)
                showSheet = false
            },
        )
    }
}

/**
 * A chip with the car-type icon that shows the model's summary in the current language. When the
 * summary is null or blank it falls back to placeHolderText. When isSelected is false, ChipButton
 * switches to disabled colours and ignores taps.
 */
@Composable
fun CarTypeChip(
    item: CarTypeUiModel,
    isSelected: Boolean,
    onClick: () -> Unit,
) {
    ChipButton(
        field = item,
        displayText = item.buildSummary(LocalLanguage.current),
        description = item.placeHolderText,
        onClick = onClick,
        iconResId = R.drawable.ic_car_type,
        isSelected = isSelected,
    )
}

/**
 * A pill with a fixed 48dp height for one option. When selected, its background, border and text
 * switch to primary tints and its style becomes semiBold. The ripple is off (indication = null),
 * so only the colour change marks the selection.
 */
@Composable
fun OptionCard(
    modifier: Modifier = Modifier,
    isSelected: Boolean,
    optionUi: DynamicFieldOption,
    onClick: () -> Unit,
) {
    val title = optionUi.value
    val colorHex = optionUi.colorHexCode

    val boxBgColor =
        if (isSelected) LocalAppColors.current.primaryLight else LocalAppColors.current.surfaceVariant
    val textColor =
        if (isSelected) LocalAppColors.current.primary else LocalAppColors.current.textSecondary
    val borderColor =
        if (isSelected) LocalAppColors.current.primaryBorder else LocalAppColors.current.surfaceVariant
    val textStyle = if (isSelected) {
        LocalAppTypography.current.semiBold
    } else {
        LocalAppTypography.current.medium
    }.body

    val interactionSource = remember { MutableInteractionSource() }
    val shape = LocalAppShapes.current.large
    Row(
        modifier = modifier
            .height(48.dp)
            .clip(shape)
            .clickable(interactionSource = interactionSource, indication = null, onClick = onClick)
            .border(1.dp, borderColor, shape)
            .background(boxBgColor, shape)
            .padding(8.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The colour dot appears only when parseHexColor returns a colour for colorHexCode.
        // Otherwise the label starts at the padding edge.
        val dotColor = colorHex.parseHexColor()
        if (dotColor != null) {
            Box(
                modifier = Modifier
                    .size(14.dp)
                    .background(dotColor, LocalAppShapes.current.small)
            )
            Spacer(Modifier.width(6.dp))
        }

        // The label is picked in order. An option whose value is "other" (any case) shows no text,
        // only its dot if it has one. An option with a non-empty hex code shows its localized
        // label. Any other option shows its raw value.
        val displayDescription =
            if (title.equals("other", ignoreCase = true)) {
                null
            } else if (colorHex != null && colorHex.length > 0) {
                optionUi.getLocalizedLabel(LocalLanguage.current)
            } else {
                title
            }

        displayDescription?.let {
            Text(
                text = it,
                fontSize = 12.sp,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = textStyle.copy(color = textColor),
            )
        }
    }
}

/**
 * Lays the colour options out in a wrapping row inside FormSection. Picking the option whose value
 * is "other" (any case) calls onOtherColor instead of onStateChangeIntent, so that choice is never
 * reported here as a selection.
 */
@Composable
fun ColorSelector(
    field: ColorSelectionUiModel,
    onStateChangeIntent: (DynamicFieldOption) -> Unit,
    onOtherColor: () -> Unit,
) {
    FormSection(field) { modifier ->
        OptionsRow(
            modifier = modifier,
            isString = false,
            isEnabled = true,
            optionUi = field.selectedValue,
            options = field.options,
            onOptionSelected = { option ->
                if (option.value.equals("other", ignoreCase = true)) {
                    onOtherColor()
                } else {
                    onStateChangeIntent(option)
                }
            },
        )
    }
}

/**
 * The tile for the first photo: the usual MediaPreview with a cover badge on 70% black in the
 * bottom-start corner. The same modifier sizes both the outer Box and the preview, and a tap
 * anywhere calls onClick.
 */
@Composable
fun MediaItemTile(
    modifier: Modifier,
    mediaItem: AdImage,
    onClick: () -> Unit,
    onRemove: (AdImage) -> Unit,
    onRetry: (AdImage) -> Unit,
) {
    Box(modifier = modifier.clickable { onClick() }) {
        MediaPreview(modifier, mediaItem, onClick, onRemove, onRetry)
        val dimens = LocalAppDimens.current
        Box(
            modifier = Modifier
                .padding(dimens.spacingSmall)
                .clip(LocalAppShapes.current.small)
                .background(Color.Black.copy(alpha = 0.7f), RectangleShape)
                .padding(horizontal = dimens.spacingMedium, vertical = dimens.spacingXSmall)
                .align(Alignment.BottomStart)
        ) {
            Text(
                text = stringResource(R.string.lbl_cover),
                color = LocalAppColors.current.background,
                style = LocalAppTypography.current.bold.caption,
            )
        }
    }
}

/**
 * The header row holds the label and, when the model allows generation, a button that follows
 * descriptionState: Idle or Generated shows the generate button, and Generating shows a stop
 * button. The Spacer, field and error after the Column are emitted straight into the caller's
 * layout, so they stack only if the caller is a Column.
 */
@Composable
fun DescriptionSection(
    isGenerateEnabled: Boolean,
    descriptionField: DescriptionInputUiModel,
    onValueChanged: (String) -> Unit,
    onGenerateDescription: (String) -> Unit,
    onStopGenerateDescription: () -> Unit,
) {
    val descriptionError = descriptionField.errorMessageText

    val focusManager = LocalFocusManager.current

    Column {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            FieldLabel(descriptionField.lblText, descriptionField.isMandatory)
            if (descriptionField.isGenerateDescriptionAllowed) {
                when (descriptionField.descriptionState) {
                    DescriptionState.Idle, DescriptionState.Generated -> {
                        val text = LocalResources.current.getString(R.string.btn_generate_description)
                        // Clearing focus first drops the text field's focus, so PriceField's
                        // border returns from the focused colour. The current text, or an empty
                        // string when it is null, is then passed to onGenerateDescription.
                        GenerateButton(
                            modifier = Modifier,
                            enabled = isGenerateEnabled,
                            text = text,
                            leadingIcon = R.drawable.ic_auto_generate,
                            onClick = {
                                focusManager.clearFocus()
                                onGenerateDescription(descriptionField.description.orEmpty())
                            },
                        )
                    }

                    DescriptionState.Generating -> {
                        // The stop variant has empty text and shows only the trailing stop icon,
                        // and its tap calls onStopGenerateDescription.
                        GenerateButton(
                            modifier = Modifier,
                            text = "",
                            trailingIcon = R.drawable.ic_stop_auto_generate,
                            onClick = onStopGenerateDescription,
                        )
                    }
                }
            }
        }
    }
    Spacer(Modifier.height(LocalAppDimens.current.spacingXLarge))
    val state = descriptionField.descriptionState
    // PriceField is the framed multi-line field used here for the description. A null description
    // is shown as empty. Editing is disabled while descriptionState is Generating.
    PriceField(
        value = descriptionField.description ?: "",
        modifier = Modifier.fillMaxWidth(),
        isError = descriptionError != null,
        placeholder = descriptionField.placeHolderText,
        enabled = state !is DescriptionState.Generating,
        descriptionState = state,
        onValueChange = onValueChanged,
    )
    Spacer(Modifier.height(LocalAppDimens.current.spacingMedium))
    // The error text, when there is one, comes after a medium gap below the field.
    if (descriptionError != null) {
        ErrorMessage(descriptionError)
    }
}

/**
 * A BasicTextField held at exactly six lines, with a 1dp border in the given colour and 12dp inner
 * padding. Focus changes are reported upward so PriceField can pick the border colour. While
 * disabled, the text uses textDisabled.
 */
@Composable
fun LabeledTextField(
    value: String,
    onValueChange: (String) -> Unit,
    enabled: Boolean,
    placeholder: String?,
    borderColor: Color,
    descriptionState: DescriptionState,
    onFocusChange: (Boolean) -> Unit,
) {
    val cursorBrush = SolidColor(LocalAppColors.current.neutralDark)
    val style = LocalAppTypography.current.regular.body.copy(
        color = if (enabled) {
            LocalAppColors.current.onSurface
        } else {
            LocalAppColors.current.textDisabled
        }
    )
    val border = BorderStroke(1.dp, borderColor)

    BasicTextField(
        value = value,
        onValueChange = { onValueChange(it) },
        modifier = Modifier
            .fillMaxWidth()
            .onFocusChanged { onFocusChange(it.isFocused) }
            .border(border, LocalAppShapes.current.medium),
        enabled = enabled,
        textStyle = style,
        singleLine = false,
        maxLines = 6,
        minLines = 6,
        cursorBrush = cursorBrush,
        decorationBox = { innerTextField ->
            Box(modifier = Modifier.padding(12.dp)) {
                // While generating, the decoration shows UploadingDescription and never calls
                // innerTextField. The typed text is therefore hidden until generation ends.
                if (descriptionState is DescriptionState.Generating) {
                    UploadingDescription()
                } else {
                    // The placeholder is drawn under the text, and only while the value is empty
                    // and a placeholder exists.
                    if (value.isEmpty() && placeholder != null) {
                        Text(text = placeholder, color = LocalAppColors.current.textHint)
                    }
                    innerTextField()
                }
            }
        },
    )
}

/**
 * A one-line selector row inside FormSection: an optional icon, then text. The text is displayText
 * when it has non-blank content, otherwise description, or empty when that is null. isSelected
 * defaults to true. When it is false, taps are turned off.
 */
@Composable
fun ChipButton(
    field: FormUiModel,
    displayText: String?,
    description: String?,
    onClick: () -> Unit,
    iconResId: Int? = null,
    isSelected: Boolean = true,
) {
    // Text colour cases: selected with real text uses textPrimary. Selected with blank or null
    // text uses textHint, matching the fallback description shown. Not selected uses textDisabled
    // whatever the text is.
    val textColor = if (isSelected) {
        if (displayText != null && displayText.isNotBlank()) {
            LocalAppColors.current.textPrimary
        } else {
            LocalAppColors.current.textHint
        }
    } else {
        LocalAppColors.current.textDisabled
    }
    val iconTint =
        if (isSelected) LocalAppColors.current.textSecondary else LocalAppColors.current.neutralDark

    FormSection(field) { modifier ->
        Row(
            modifier = modifier
                .fillMaxWidth()
                .border(1.dp, LocalAppColors.current.border, LocalAppShapes.current.medium)
                .clickable(enabled = isSelected) { onClick() }
                .padding(horizontal = 12.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            iconResId?.let {
                Icon(painter = painterResource(it), contentDescription = null, tint = iconTint)
            }
            Text(
                text = displayText?.takeIf { it.isNotBlank() } ?: description.orEmpty(),
                color = textColor,
            )
        }
    }
}

/**
 * A chip with an icon, a title and a close icon, where only the close icon is clickable and it
 * calls onRemoveClick. icon must be a vector drawable id, because it is loaded through
 * ImageVector.vectorResource.
 */
@Composable
fun RemovableHeader(
    title: String,
    icon: Int,
    onRemoveClick: () -> Unit,
) {
    Row(
        modifier = Modifier
            .background(AppTheme.colors.surfaceVariant, AppTheme.shapes.large)
            .padding(horizontal = 8.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Icon(
            imageVector = ImageVector.vectorResource(icon),
            contentDescription = null,
            modifier = Modifier.size(16.dp),
            tint = AppTheme.colors.neutralDark,
        )
        Text(
            text = title,
            color = AppTheme.colors.onSurface,
            style = AppTheme.typography.medium.body,
        )
        Icon(
            painter = painterResource(R.drawable.ic_image_crose),
            contentDescription = null,
            modifier = Modifier
                .background(AppTheme.colors.background, AppTheme.shapes.full)
                .clickable { onRemoveClick() }
                .padding(horizontal = 8.dp, vertical = 4.dp),
            tint = AppTheme.colors.onSurface,
        )
    }
}

/**
 * Shows the selected features as removable chips, at most six, and summarises the rest as a "+n"
 * text that also opens the add flow. With nine selected, six chips show followed by "+3". With
 * none selected, the FlowRow is skipped and only the label, the add button and any error remain.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FeaturesSection(
    uiModel: FeaturesUiModel,
    onAddFeaturesClick: () -> Unit,
    onRemoveFeatureClick: (FeatureUiModel) -> Unit,
) {
    val label = uiModel.lblText

    val selectedFeatures =
        uiModel.options.filter { it.isSelected }
    val shownFeatures =
        selectedFeatures.take(6)
    val hiddenCount =
        selectedFeatures.size - shownFeatures.size

    Column(verticalArrangement = Arrangement.spacedBy(10.dp)) {
        // isRequired is passed as false here, so the optional marker always follows this section's
        // label.
        FieldLabel(label, false)
        if (selectedFeatures.isNotEmpty()) {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(10.dp),
            ) {
                shownFeatures.forEach { feature ->
                    RemovableHeader(
                        title = feature.data.getLocalizedLabel(LocalLanguage.current),
                        icon = feature.iconRes,
                        onRemoveClick = { onRemoveFeatureClick(feature) },
                    )
                }
                if (hiddenCount > 0) {
                    Text(
                        text = "+$hiddenCount",
                        modifier = Modifier.clickable { onAddFeaturesClick() },
                    )
                }
            }
        }
        // The button text is the add label, a space, and the section label.
        OutlinedActionButton(
            modifier = Modifier.fillMaxWidth(),
            text = "${stringResource(R.string.lbl_add)} $label",
            icon = R.drawable.ic_plus,
            onClick = onAddFeaturesClick,
        )
        Spacer(Modifier.height(LocalAppDimens.current.spacingXSmall))
        uiModel.errorMessageText?.let {
            ErrorMessage(it)
        }
    }
}

/**
 * Shows the label, followed 6dp later by the optional marker when isRequired is false. Required
 * fields show no marker.
 */
@Composable
fun FieldLabel(label: String, isRequired: Boolean) {
    Row {
        Text(
            text = label,
            style = LocalAppTypography.current.semiBold.body.copy(color = LocalAppColors.current.textPrimary),
        )
        if (!isRequired) {
            Spacer(Modifier.width(6.dp))
            Text(
                text = stringResource(R.string.lbl_optional),
                color = LocalAppColors.current.textHint,
                style = LocalAppTypography.current.medium.body,
            )
        }
    }
}

/**
 * The common frame for most fields: label, medium gap, content, small gap, error. The content
 * receives a Modifier with a 40dp minimum height, and the lambda decides where to apply it.
 */
@Composable
fun FormSection(
    field: FormUiModel, content: @Composable (Modifier) -> Unit,
) {
    Column(modifier = Modifier.fillMaxWidth()) {
        FieldLabel(field.lblText, field.isMandatory)
        Spacer(Modifier.height(LocalAppDimens.current.spacingMedium))
        Box {
            // The Box isolates the content, so the minimum height lands only where the lambda puts
            // the modifier.
            content(Modifier.heightIn(min = 40.dp))
        }
        Spacer(Modifier.height(LocalAppDimens.current.spacingXSmall))
        field.errorMessageText?.let {
            ErrorMessage(it)
        }
    }
}

/**
 * A spinner and shimmering "generating" text, shown inside the description field while a
 * description is being generated.
 */
@Composable
fun UploadingDescription() {
    Row(
        horizontalArrangement = Arrangement.spacedBy(LocalAppDimens.current.spacingSmall),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        LoadingIndicator(color = LocalAppColors.current.primary)
        ShimmerText(text = stringResource(R.string.lbl_generating_description))
    }
}

/**
 * Draws a 10%-alpha shadow and a top-to-bottom gradient from startColor to endColor in the given
 * shape behind the content. All children are stacked at the top-start corner. The layout is as
 * large as its largest child, or the minimum constraints when there are no children.
 */
@Composable
fun ProgressOverlay(
    isUploading: Boolean,
    progress: Float,
    modifier: Modifier,
    shape: Shape,
    startColor: Color,
    endColor: Color,
    content: @Composable () -> Unit,
) {
    val shadowColor = LocalAppColors.current.textPrimary
    // The policy is remembered with isUploading as its key, so a new instance is built whenever
    // that flag changes.
    val measurePolicy = remember(isUploading) {
        MeasurePolicy { measurables, constraints ->
            val placeables = measurables.map { it.measure(constraints) }
            val width = placeables.maxOfOrNull { it.width } ?: constraints.minWidth
            val height = placeables.maxOfOrNull { it.height } ?: constraints.minHeight
            layout(width, height) {
                placeables.forEach { it.placeRelative(0, 0) }
            }
        }
    }

    Layout(
        content = content,
        modifier = modifier
            .dropShadow(
                shape,
                Shadow(
                    radius = 6.dp,
                    color = shadowColor,
                    offset = DpOffset(0.dp, 2.dp),
                    alpha = 0.1f,
                ),
            )
            .drawBehind {
                // The outline is built for the current size and layout direction, so the gradient
                // follows the node's bounds and any direction-dependent shape.
                drawOutline(
                    outline = shape.createOutline(size, layoutDirection, this),
                    brush = Brush.verticalGradient(listOf(startColor, endColor)),
                )
            },
        measurePolicy = measurePolicy,
    )
}

/**
 * Frames LabeledTextField on a background that turns surfaceVariant while disabled, and tracks
 * focus locally to choose the border. The border checks error first, then focus, then the plain
 * border, so a focused field with an error still shows errorLight.
 */
@Composable
fun PriceField(
    value: String,
    modifier: Modifier,
    isError: Boolean,
    placeholder: String?,
    enabled: Boolean,
    descriptionState: DescriptionState,
    onValueChange: (String) -> Unit,
) {
    var isFocused by remember { mutableStateOf(false) }

    // The background is drawn with the same medium shape as the field's border, so the two line
    // up.
    val bgColor = if (!enabled) AppTheme.colors.surfaceVariant else AppTheme.colors.background

    Box(modifier = modifier.background(bgColor, AppTheme.shapes.medium)) {
        val borderColor = when {
            isError -> AppTheme.colors.errorLight
            isFocused -> AppTheme.colors.primaryLight
            else -> AppTheme.colors.border
        }

        LabeledTextField(
            value = value,
            onValueChange = onValueChange,
            enabled = enabled,
            placeholder = placeholder,
            borderColor = borderColor,
            descriptionState = descriptionState,
            onFocusChange = { isFocused = it },
        )
    }
}

/**
 * A location chip. When nothing is selected displayText is empty, so ChipButton shows the
 * placeholder in the hint colour.
 */
@Composable
fun FeatureItem(featureUi: LocationUiModel, onClick: () -> Unit) {
    // In the reader's language, as the location picker lists it; an edited ad's location has no L1 title.
    val description = featureUi.selectedValue?.let { it.localizedTitle(LocalLanguage.current).ifEmpty { it.title } }
    ChipButton(
        field = featureUi,
        displayText = description ?: "",
        description = featureUi.placeHolderText,
        onClick = onClick,
    )
}

/**
 * The empty state for the photo grid: an animation and an upload label in a box with 24dp vertical
 * padding. The whole box is clickable, and its border turns to the error colour when showError is
 * true.
 */
@Composable
fun UploadImagesHint(modifier: Modifier = Modifier, onClick: () -> Unit, showError: Boolean) {
    val borderColor = if (showError) {
        LocalAppColors.current.error
    } else {
        LocalAppColors.current.border
    }

    Column(
        modifier = modifier
            .fillMaxWidth()
            .clickable { onClick() }
            .border(1.dp, borderColor, LocalAppShapes.current.large)
            .padding(vertical = 24.dp),
        verticalArrangement = Arrangement.spacedBy(4.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        UploadPhotoAnimation(modifier = Modifier.size(48.dp))
        Text(
            text = stringResource(R.string.lbl_upload_images),
            style = LocalAppTypography.current.regular.label.copy(color = LocalAppColors.current.textSecondary),
        )
    }
}

/**
 * A photo tile: the image cropped to fill, a remove icon at the top-end, and UploadStatusOverlay
 * composed last so it sits above both. A tap on the tile calls onClick.
 */
@Composable
fun MediaPreview(
    modifier: Modifier,
    uploadedPhotos: AdImage,
    onClick: () -> Unit,
    onRemove: (AdImage) -> Unit,
    onRetry: (AdImage) -> Unit,
) {
    val shapes = LocalAppShapes.current
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(shapes.large)
            .background(LocalAppColors.current.imagePlaceholder, RectangleShape)
            .clickable { onClick() },
        contentAlignment = Alignment.Center,
    ) {
        // url takes priority over imageUri, so once a remote url exists it replaces the local
        // preview. If neither is set, an empty string is passed as the image model.
        val image = uploadedPhotos.url ?: uploadedPhotos.imageUri ?: ""

        AsyncImage(
            model = image,
            contentDescription = "Image",
            modifier = Modifier.fillMaxSize().clip(shapes.medium),
            contentScale = ContentScale.Crop,
        )
        val spacing = LocalAppDimens.current.spacingSmall
        // The outer padding keeps the icon off the tile edge. clickable sits outside the dark
        // background and the inner padding, so the whole dark square removes the photo, not just
        // the glyph.
        Icon(
            painter = painterResource(R.drawable.ic_image_crose),
            contentDescription = null,
            modifier = Modifier
                .padding(spacing)
                .clickable { onRemove(uploadedPhotos) }
                .background(Color.Black.copy(alpha = 0.4f), shapes.small)
                .padding(spacing)
                .align(Alignment.TopEnd),
            tint = LocalAppColors.current.background,
        )
        UploadStatusOverlay(uploadedPhotos, onRetry)
    }
}

/**
 * A controlled field: it always shows the model's selectedValue, so typed text stays only if the
 * caller updates selectedValue from onValueChanged. The number keyboard is used only when
 * isNumberInput is true.
 */
@Composable
fun ToggleRow(
    item: NumberInputUiModel, onValueChanged: (String) -> Unit,
) {
    // The number field is a plain text field like CheckboxRow's, showing the number typed so far, in
    // the description field's frame (LabeledTextField) with the field's hint while empty and its unit
    // after it (a bare field shows nothing to type in); a number field takes a number keyboard.
    FormSection(item) { modifier ->
        BasicTextField(
            value = item.selectedValue?.toString().orEmpty(),
            onValueChange = onValueChanged,
            modifier = modifier.fillMaxWidth().border(1.dp, LocalAppColors.current.border, LocalAppShapes.current.medium),
            textStyle = LocalAppTypography.current.regular.body.copy(color = LocalAppColors.current.onSurface),
            keyboardOptions = KeyboardOptions(keyboardType = if (item.isNumberInput) KeyboardType.Number else KeyboardType.Text),
            singleLine = true,
            decorationBox = { innerTextField ->
                Row(Modifier.padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
                    // The input takes the remaining width so the unit stays at the end. The hint
                    // shows only while selectedValue is null.
                    Box(Modifier.weight(1f)) {
                        if (item.selectedValue == null) Text(item.placeHolderText, color = LocalAppColors.current.textHint)
                        innerTextField()
                    }
                    Text(item.inputUnitText, color = LocalAppColors.current.textSecondary)
                }
            },
        )
    }
}

/**
 * The tile for overflowing photos: the preview under a half-transparent overlay with
 * "+remainingCount" centred on it. Its remove action is wired to onClick, so the remove icon opens
 * the same detail action as the tile.
 */
@Composable
fun MorePhotosTile(
    modifier: Modifier,
    uploadedPhotos: AdImage,
    remainingCount: Int,
    onClick: () -> Unit,
    onRetry: (AdImage) -> Unit,
) {
    Box(modifier = modifier.clickable { onClick() }) {
        MediaPreview(modifier, uploadedPhotos, onClick, { onClick() }, onRetry)
        Box(
            modifier = Modifier
                .align(Alignment.Center)
                .fillMaxSize()
                .background(LocalAppColors.current.border.copy(alpha = 0.5f), RectangleShape)
        ) {
            Text(
                text = "+$remainingCount",
                modifier = Modifier.align(Alignment.Center),
                style = LocalAppTypography.current.medium.headline,
            )
        }
    }
}

/**
 * A controlled phone field that shows selectedValue, or empty when it is null, and reports every
 * edit. The hint shows while the value is null or empty.
 */
@Composable
fun CheckboxRow(item: PhoneInputUiModel, onValueChanged: (String) -> Unit) {
    FormSection(item) { modifier ->
        // The country's flag and calling code stand before the local number (the phone field's
        // phoneTextField, app/home2/DispatchLambda.kt kind 6), in the number fields' frame (ToggleRow),
        // the field's hint shown while it is empty.
        Row(Modifier.border(1.dp, LocalAppColors.current.border, LocalAppShapes.current.medium).padding(horizontal = 12.dp), verticalAlignment = Alignment.CenterVertically) {
            // Color.Unspecified keeps the flag's own colours instead of tinting it.
            Icon(painterResource(item.flagResId), contentDescription = null, tint = Color.Unspecified)
            Text(item.prefixValue)
        // FormSection's 40dp minimum is applied to the text field inside the bordered row, so the
        // row is at least that tall. wrapContentHeight centres the text vertically within it.
        BasicTextField(
            value = item.selectedValue.orEmpty(),
            onValueChange = onValueChanged,
            modifier = modifier.fillMaxWidth().padding(start = 8.dp).wrapContentHeight(Alignment.CenterVertically),
            decorationBox = { innerTextField -> Box { if (item.selectedValue.isNullOrEmpty()) Text(item.placeHolderText, color = LocalAppColors.current.textHint); innerTextField() } },
        )
        }
    }
}

/**
 * Loads the raw Lottie file and plays it with animateLottieCompositionAsState's default settings.
 * The progress lambda reads the animated value each frame.
 */
@Composable
fun UploadPhotoAnimation(modifier: Modifier) {
    val composition by rememberLottieComposition(
        LottieCompositionSpec.RawRes(R.raw.upload_photo_lottie)
    )
    val progress by animateLottieCompositionAsState(composition)

    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = modifier,
    )
}

/**
 * Shows the upload hint when there are no photos. Otherwise every photo appears as a 109dp tile in
 * a wrapping row, with the first one carrying the cover badge. Any tile tap goes to
 * onPhotoDetailClicked.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun PhotoGrid(
    field: PhotosUiModel,
    uploadProgress: Int,
    imageKeys: Int,
    totalImages: Int,
    onAddNewPhoto: () -> Unit,
    onPhotoDetailClicked: () -> Unit,
    onRemove: (AdImage) -> Unit,
    onRetry: (AdImage) -> Unit,
) {
    val itemSize = 109.dp
    val spacing = 10.dp
    val photoCount = field.photos.size
    val rowHeight = itemSize + spacing
    // A second row is needed once there are more than two photos
    val gridHeight = rowHeight + if (photoCount > 2) rowHeight else 0.dp
    val showError = field.errorMessageText != null

    FormSection(field) { contentModifier ->
        if (photoCount == 0) {
            UploadImagesHint(onClick = onAddNewPhoto, showError = showError)
        } else {
            // heightIn(min) reserves gridHeight: 119dp for one or two photos and 238dp for three
            // or more, each row being a 109dp tile plus 10dp of spacing. The grid can still grow
            // past this minimum when more rows are needed.
            FlowRow(
                modifier = contentModifier.fillMaxWidth().heightIn(min = gridHeight),
                horizontalArrangement = Arrangement.spacedBy(spacing),
                verticalArrangement = Arrangement.spacedBy(spacing),
            ) {
                field.photos.forEachIndexed { index, photo ->
                    val tileModifier = Modifier.size(itemSize)
                    // Index 0 gets MediaItemTile, so the cover badge always marks the first photo
                    // in list order.
                    if (index == 0) {
                        MediaItemTile(tileModifier, photo, onPhotoDetailClicked, onRemove, onRetry)
                    } else {
                        MediaPreview(tileModifier, photo, onPhotoDetailClicked, onRemove, onRetry)
                    }
                }
            }
        }
    }
}

/**
 * The price-range panel. While loading it shows shimmer bars for the track and both ends.
 * Otherwise it shows a price message, the slider and the formatted min and max. progress is (price
 * - min) / (max - min) clamped to 0..1: price 150000 in 100000..300000 gives 0.25.
 */
@Composable
fun ProfileScreen(
    priceRange: PriceRange,
    price: Long,
    currencyUnit: String,
    isLoading: Boolean,
    modifier: Modifier = Modifier,
) {
    // A range without a max or min counts it as 0.
    val maxPrice = priceRange.maxPrice ?: 0L
    val minPrice = priceRange.minPrice ?: 0L

    // Only a positive price moves the slider. A range of zero or less, for example a null max with
    // a set min, leaves progress at 0.
    val progress = if (price > 0L) {
        val range = (maxPrice - minPrice).toFloat()
        if (range > 0f) ((price - minPrice) / range).coerceIn(0f, 1f) else 0f
    } else {
        0f
    }

    // animateContentSize smooths the height change between the loading and loaded layouts, and
    // when the message appears or disappears.
    Column(modifier = modifier.fillMaxWidth().animateContentSize()) {
        if (isLoading) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background, AppTheme.shapes.medium)
                    .border(1.dp, AppTheme.colors.surfaceVariant, AppTheme.shapes.medium)
                    .clip(AppTheme.shapes.medium)
                    .padding(12.dp)
            ) {
                // The loading layout follows the loaded one: a gap where the bubble would be, a
                // 14dp bar for the track, and 80dp bars under each label for the values.
                Spacer(Modifier.height(28.dp))
                Box(
                    modifier = Modifier.fillMaxWidth().height(14.dp).clip(AppTheme.shapes.small).shimmer(
                        AppTheme.colors.neutralLight,
                        AppTheme.colors.primaryBorder,
                    )
                )
                Spacer(Modifier.height(AppTheme.dimens.spacingHuge))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column {
                        Text(
                            text = stringResource(R.string.min_price),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.regular.caption,
                        )
                        Spacer(Modifier.height(AppTheme.dimens.spacingXSmall))
                        Box(
                            modifier = Modifier.size(80.dp, 14.dp).clip(AppTheme.shapes.small).shimmer(
                                AppTheme.colors.neutralLight,
                                AppTheme.colors.primaryBorder,
                            )
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(
                            text = stringResource(R.string.max_price),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.regular.caption,
                        )
                        Spacer(Modifier.height(AppTheme.dimens.spacingXSmall))
                        Box(
                            modifier = Modifier.size(80.dp, 14.dp).clip(AppTheme.shapes.small).shimmer(
                                AppTheme.colors.neutralLight,
                                AppTheme.colors.primaryBorder,
                            )
                        )
                    }
                }
            }
        } else {
            // Compares the price with the range and a band of 15% around the average price
            val priceMessage = if (price > 0L && maxPrice > 0L) {
                // Example with average 200000, min 100000 and max 300000: the band is
                // 170000..230000. Prices map as 90000 too low, 150000 increase, 200000 great,
                // 250000 lower, 320000 too high. A null average gives a 0..0 band, which a
                // positive price never falls in. toLong truncates, so an average of 199999 gives a
                // lower bound of 169999.
                val average = priceRange.avgPrice ?: 0L
                val lowerBound = (average * 0.85).toLong()
                val upperBound = (average * 1.15).toLong()
                when {
                    // The out-of-range checks come before the band checks, so a price above max or
                    // below min gets those messages even when it falls within 15% of the average.
                    price > maxPrice -> PriceMessage(
                        R.string.price_indicator_too_high_title,
                        R.string.price_indicator_too_high_desc,
                        LocalAppColors.current.error,
                    )

                    price < minPrice -> PriceMessage(
                        R.string.price_indicator_too_low,
                        null,
                        LocalAppColors.current.onSurface,
                    )

                    price in lowerBound..upperBound -> PriceMessage(
                        R.string.price_indicator_great_price_title,
                        R.string.price_indicator_great_price_desc,
                        LocalAppColors.current.success,
                    )

                    minPrice <= price && price < lowerBound -> PriceMessage(
                        R.string.price_indicator_increase_price,
                        null,
                        LocalAppColors.current.onSurface,
                    )

                    // The range starts at upperBound + 1, just past the great band, so a price
                    // equal to upperBound stays "great".
                    price in (upperBound + 1L)..maxPrice -> PriceMessage(
                        R.string.price_indicator_lower_price,
                        null,
                        LocalAppColors.current.onSurface,
                    )

                    else -> null
                }
            } else {
                null
            }

            // Crossfade compares each new PriceMessage with the previous one and fades between
            // them over 300 ms. A null target shows nothing.
            Crossfade(
                targetState = priceMessage,
                animationSpec = tween(300),
                label = "PriceMessageAnimation",
            ) { message ->
                if (message != null) {
                    Column(modifier = Modifier.padding(bottom = 8.dp)) {
                        Text(text = stringResource(message.titleRes), color = message.color)
                        // Only the too-high and great-price messages carry a description. The
                        // others pass null and show just the coloured title.
                        message.descriptionRes?.let {
                            Text(text = stringResource(it))
                        }
                    }
                }
            }

            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(AppTheme.colors.background, AppTheme.shapes.medium)
                    .border(1.dp, AppTheme.colors.surfaceVariant, AppTheme.shapes.medium)
                    .clip(AppTheme.shapes.medium)
                    .padding(AppTheme.dimens.spacingXLarge)
            ) {
                Spacer(Modifier.height(10.dp))
                // The bubble shows the price formatted by NumberFormats.formatNumber. The slider
                // position comes from the progress computed above, not from the message.
                PriceSlider(NumberFormats.formatNumber(price), currencyUnit, progress, Modifier.fillMaxWidth())
                Spacer(Modifier.height(11.dp))
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                ) {
                    Column {
                        Text(
                            text = stringResource(R.string.min_price),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.regular.caption,
                        )
                        Spacer(Modifier.height(AppTheme.dimens.spacingXSmall))
                        // Min and max are formatted the same way as the bubble price, with the
                        // unit after a space. A missing end shows as 0.
                        Text(
                            text = "${NumberFormats.formatNumber(minPrice)} $currencyUnit",
                            color = AppTheme.colors.onSurface,
                            style = AppTheme.typography.bold.label,
                        )
                    }
                    Column(horizontalAlignment = Alignment.End) {
                        Text(
                            text = stringResource(R.string.max_price),
                            color = AppTheme.colors.textSecondary,
                            style = AppTheme.typography.regular.caption,
                        )
                        Spacer(Modifier.height(AppTheme.dimens.spacingXSmall))
                        Text(
                            text = "${NumberFormats.formatNumber(maxPrice)} $currencyUnit",
                            color = AppTheme.colors.onSurface,
                            style = AppTheme.typography.bold.label,
                        )
                    }
                }
            }
        }
    }
}

/**
 * A wrapping row of OptionCards with spacingLarge gaps in both directions. A card is selected when
 * its id equals the current option's id, so a null current option selects none.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun OptionsRow(
    modifier: Modifier,
    isString: Boolean,
    isEnabled: Boolean,
    optionUi: DynamicFieldOption?,
    options: List<DynamicFieldOption>,
    onOptionSelected: (DynamicFieldOption) -> Unit,
) {
    val spacing = LocalAppDimens.current.spacingLarge
    FlowRow(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(spacing),
        verticalArrangement = Arrangement.spacedBy(spacing),
    ) {
        options.forEach { option ->
            OptionCard(
                isSelected = option.id == optionUi?.id,
                optionUi = option,
                onClick = { onOptionSelected(option) },
            )
        }
    }
}

/**
 * A single-choice field: OptionsRow inside FormSection. Every tap, including one on the option
 * already selected, goes straight to onOptionSelected.
 */
@Composable
fun OptionsSection(
    field: SingleSelectionUiModel, onOptionSelected: (DynamicFieldOption) -> Unit,
) {
    FormSection(field) { modifier ->
        OptionsRow(
            modifier = modifier,
            isString = false,
            isEnabled = true,
            optionUi = field.selectedValue,
            options = field.options,
            onOptionSelected = onOptionSelected,
        )
    }
}
