/*
 * Provides stateless Compose pieces for editing a profile: a sheet listing photo sources, trailing
 * actions for a labeled field, a decoration box for a text field, and a set of selectable option
 * chips. Every value comes in through parameters, and user actions are only reported through the
 * supplied callbacks. The receiver scopes mean ImageSettingsSheetContent, FieldTrailingContent and
 * OptionChips must be called inside a Column, a Row and a FlowRow respectively. InputDecoration
 * has the shape of a text field decoration box and wraps the innerTextField it is given.
 */
package app.listing.ui2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRowScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import app.theme.appColors
import app.theme.appSpacing
import app.theme.appTypography
import com.brarotia.brarotia_egypt.R
import components.PlaceholderText
import components.SelectableChip
import designsystem.LocalColors
import designsystem.LocalDimensions
import designsystem.LocalShapes
import fields.FieldActions
import filters.FilterOption
import locale.LocalLanguage
import options.SheetOption
import state.InputState
import state.LoadingInputState
import widgets.LoadingIndicator

/**
 * Bottom sheet content offering the image sources for the profile photo.
 * The remove option is only shown when [showRemovePhoto] is true.
 */
@Composable
fun ColumnScope.ImageSettingsSheetContent(
    onPickFromGallery: () -> Unit,
    onOpenCamera: () -> Unit,
    onRemovePhoto: () -> Unit,
    showRemovePhoto: Boolean,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = appSpacing().screenPadding)
    ) {
        Text(
            text = stringResource(R.string.lbl_image_settings),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = appSpacing().itemSpacing, bottom = appSpacing().titleSpacing),
            color = appColors().textPrimary,
            textAlign = TextAlign.Center,
            style = appTypography().title.bold,
        )
        // Both options use weight(1f), so after the itemSpacing gap they split the row width
        // equally.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(bottom = appSpacing().itemSpacing),
            horizontalArrangement = Arrangement.spacedBy(appSpacing().itemSpacing),
        ) {
            SheetOption(
                R.drawable.ic_image_upload_gallery,
                stringResource(R.string.lbl_from_gallery),
                onPickFromGallery,
                Modifier.weight(1f),
            )
            SheetOption(
                R.drawable.ic_image_upload_camera,
                stringResource(R.string.lbl_open_camera),
                onOpenCamera,
                Modifier.weight(1f),
            )
        }
        // The remove row takes half the width, and its single weighted option fills that half.
        // This is close to the width of one option above, but wider by half the itemSpacing gap.
        if (showRemovePhoto) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(0.5f)
                    .padding(bottom = appSpacing().sectionSpacing),
            ) {
                SheetOption(
                    R.drawable.ic_remove_photo,
                    stringResource(R.string.lbl_remove_photo),
                    onRemovePhoto,
                    Modifier.weight(1f),
                )
            }
        }
    }
}

/**
 * Trailing content of a labeled text field.
 */
@Composable
fun RowScope.FieldTrailingContent(
    active: Boolean,
    onPrimaryClick: () -> Unit,
    onSecondaryClick: () -> Unit,
    label: String,
) {
    // active is passed as the first flag and its negation as the second, so exactly one of the two
    // is true on every call. What each flag controls is decided by FieldActions.
    FieldActions(active, !active, onPrimaryClick, onSecondaryClick, label)
}

/**
 * Decoration for a text field: a rounded background, and while the field is empty
 * either a loading indicator or the [placeholder].
 */
@Composable
fun InputDecoration(
    value: String,
    state: InputState,
    placeholder: String,
    enabled: Boolean,
    innerTextField: @Composable () -> Unit,
) {
    val background = if (!enabled) {
        LocalColors.current.fieldBackgroundDisabled
    } else {
        LocalColors.current.fieldBackground
    }
    // background comes before padding in the chain, so the rounded background covers the padded
    // area. fillMaxHeight(0.8f) takes 80% of the parent's maximum height.
    Box(
        modifier = Modifier
            .background(background, LocalShapes.current.field)
            .fillMaxWidth()
            .fillMaxHeight(0.8f)
            .padding(LocalDimensions.current.fieldPadding)
    ) {
        // The indicator or placeholder appears only while the value is empty; after the first
        // character, neither is drawn. Only a LoadingInputState shows the indicator, and every
        // other InputState shows the placeholder.
        if (value.isEmpty()) {
            if (state is LoadingInputState) {
                LoadingIndicator()
            } else {
                PlaceholderText(placeholder, Modifier)
            }
        }
        // innerTextField is called last, so it is stacked above the placeholder in the Box. A
        // decoration box must call it exactly once for the field to appear.
        innerTextField()
    }
}

/**
 * Selectable chips for [options]; the chip whose id matches [selectedOption] is shown as selected.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun FlowRowScope.OptionChips(
    options: List<FilterOption>,
    selectedOption: FilterOption?,
    enabled: Boolean,
    onSelect: (FilterOption) -> Unit,
) {
    // The language is read once from the composition local and reused to resolve every option's
    // display name.
    val language = LocalLanguage.current
    for (option in options) {
        // Options are matched by id, not by equality, so a selectedOption with the same id but
        // other fields still marks its chip. A null selectedOption selects no chip, and if several
        // options share the id, all of them appear selected.
        val selected = option.id == selectedOption?.id
        // Each chip is at least 110dp wide. Its click lambda captures its own option, and every
        // chip receives the same enabled flag.
        SelectableChip(
            Modifier.widthIn(min = 110.dp),
            option.displayName(language),
            { onSelect(option) },
            selected,
            enabled,
        )
    }
}
