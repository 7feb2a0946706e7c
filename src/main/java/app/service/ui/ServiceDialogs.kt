/*
 * Builds the Compose bottom sheets and input fields for the maintenance service screens:
 * completing a service with kilometres and cost, an edit and remove action sheet, a remove-car
 * confirmation, and a service type picker. Every sheet is a SellerComponents.BottomSheet that
 * skips the half-expanded state and closes the same way: a coroutine from rememberCoroutineScope
 * hides the sheet, and the dismiss callback runs from invokeOnCompletion after hide ends. Field
 * values live in remembered state inside each sheet and reach the caller only through its
 * callbacks. The text inputs and the confirmation bar are reused inside the sheets.
 */
package app.service.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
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
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import app.dialogs.DialogComponents
import androidx.compose.ui.res.painterResource
import data.maintenance.ServiceType
import app.theme.AppTheme
import app.theme.AppPalette
import app.theme.AppSpacing
import app.theme.ThemeTypography
import app.ui.components2.ScreenComponents
import app.ui.components2.SellerComponents
import feedback2.AppLocals
import androidx.compose.ui.res.stringResource
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.launch

/**
 * Header of the mark-as-done sheet: an illustration above a centred message saying the service
 * goes to the log and can no longer be edited. It holds no state and has no callbacks.
 */
@Composable
fun showMarkAsDoneDialog(modifier: Modifier) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.spacedBy(AppSpacing.LocalSpacing.current.itemSpacing),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        Image(
            painter = painterResource(R.drawable.ic_mark_service_as_done),
            contentDescription = null
        )

        // Full width plus 20 dp of side padding keeps the centred text wrapping inside the sheet
        // instead of running edge to edge.
        Text(
            text = stringResource(R.string.this_will_add_the_service_to_your_service_log_and_it_will_no_longer_be_editable),
            style = ThemeTypography.LocalTypography.current.text.body,
            color = AppPalette.LocalColors.current.textSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth().padding(horizontal = 20.dp)
        )

    }
}

/**
 * Cost field for the mark-as-done sheet. The caller owns the text, and the suffix is the currency
 * code from the current country configuration read through AppLocals.
 */
@Composable
fun showServiceCostInput(
    serviceCost: String,
    onUpdateServiceCost: (String) -> Unit,
    modifier: Modifier = Modifier
) {
    val title = stringResource(R.string.maintenance_service_cost)
    // The change handler is created once and kept for the whole composition
    val onValueChange = remember { { value: String -> onUpdateServiceCost(value) } }
    // This function does no parsing or trimming of its own, so whatever TextInput reports is
    // handed to the caller as typed.
    ScreenComponents.TextInput(
        value = serviceCost,
        onValueChange = onValueChange,
        label = title,
        placeholder = stringResource(R.string.enter_the_amount_for_this_service),
        suffix = AppLocals.LocalAppConfiguration.current.getCountryConfig().currencyCode(),
        modifier = Modifier,
        readOnly = false,
        isError = false,
        inputConfig = SellerComponents.inputConfig,
        indicatorColor = AppPalette.LocalColors.current.inputIndicator
    )
}

/**
 * Sheet for completing a service: kilometres and cost fields, a tappable line that opens a picker,
 * and a Done button that reports all three values to onMarkAsDoneClick.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showServiceActionDialog(
    reason: String?,
    onDismiss: () -> Unit,
    onMarkAsDoneClick: (String, String, String?) -> Unit
) {
    // skipPartiallyExpanded opens the sheet straight to full height, so hide() goes from expanded
    // to hidden with no half-way stop.
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Hides the sheet first and dismisses once it is gone
    val cancel: () -> Unit = remember {
        {
            // invokeOnCompletion also runs when the hide coroutine is cancelled, for example if
            // the user grabs the sheet mid-animation. Checking isVisible then keeps onDismiss from
            // firing while the sheet is still on screen.
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) onDismiss()
            }
        }
    }
    // brandPicked holds the kilometres text and modelPicked the cost text. Both start empty,
    // except that modelPicked is seeded from reason when it is not null, so a reason of "350"
    // shows 350 in the cost field.
    var brandPicked by remember { mutableStateOf("") }
    var modelPicked by remember { mutableStateOf(reason ?: "") }
    // Set by tapping the line under the fields and cleared when the picker is dismissed. It
    // decides whether PickerDialog is composed.
    var showModelDropdown by remember { mutableStateOf(false) }
    // Holds the value chosen in the picker and stays null until one is picked. It is shown in the
    // tappable line and sent as the third argument of onMarkAsDoneClick.
    val error = remember { mutableStateOf<String?>(null) }

    // imePadding lifts the content above the keyboard while a field is focused, and
    // wrapContentHeight sizes the sheet to its fields.
    SellerComponents.BottomSheet(
        onDismissRequest = cancel,
        sheetState = sheetState,
        modifier = Modifier.imePadding().wrapContentHeight()
    ) {
        Column {
            showMarkAsDoneDialog(modifier = Modifier)
            showKilometersInput(
                kilometers = brandPicked,
                onUpdateKilometers = { brandPicked = it },
                modifier = Modifier
            )
            showServiceCostInput(
                serviceCost = modelPicked,
                onUpdateServiceCost = { modelPicked = it },
                modifier = Modifier
            )
            // With no picked value the text is empty, so the clickable line shows no label until a
            // value is chosen.
            Text(
                text = error.value.orEmpty(),
                modifier = Modifier.fillMaxWidth().clickable { showModelDropdown = true }
            )
            // The values are reported before cancel starts the hide, so the caller has them even
            // if the hide is interrupted and onDismiss is skipped.
            Button(colors = ButtonDefaults.buttonColors(containerColor = AppTheme.colors.accent, contentColor = AppTheme.colors.surface), onClick = {
                onMarkAsDoneClick(brandPicked, modelPicked, error.value)
                cancel()
            }) {
                Text(text = "Done")
            }
        }
    }

    // The picker sits outside the BottomSheet block, so it is composed beside the sheet rather
    // than inside its column.
    if (showModelDropdown) {
        DialogComponents.PickerDialog(
            onDismissRequest = { showModelDropdown = false },
            onValueSelected = { error.value = it }
        )
    }
}

/**
 * Action sheet with an Edit entry and, unless showOnlyEdit is true, a Remove entry. Tapping
 * outside the sheet or swiping it away closes it through cancel.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showDismissableDialog(
    onDismiss: () -> Unit,
    onEditClick: () -> Unit,
    onRemoveClick: () -> Unit,
    showOnlyEdit: Boolean = false,
    onUpdateClick: () -> Unit = {}
) {
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Hides the sheet first and dismisses once it is gone
    val cancel: () -> Unit = remember {
        {
            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                if (!bottomSheetState.isVisible) onDismiss()
            }
        }
    }
    SellerComponents.BottomSheet(
        onDismissRequest = cancel,
        sheetState = bottomSheetState
    ) {
        Column {
            Text(
                text = "Edit",
                modifier = Modifier.fillMaxWidth().clickable {
                    // Unlike cancel, these completions do not check isVisible, so the callbacks
                    // run once the hide coroutine ends, whether it finished or was cancelled. The
                    // Edit path never calls onDismiss.
                    scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                        // onUpdateClick runs before onEditClick. Its default does nothing, so
                        // callers that omit it get only onEditClick.
                        onUpdateClick()
                        onEditClick()
                    }
                }
            )
            if (!showOnlyEdit) {
                Text(
                    text = "Remove",
                    modifier = Modifier.fillMaxWidth().clickable {
                        scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                            // Remove calls onDismiss first and then onRemoveClick.
                            onDismiss()
                            onRemoveClick()
                        }
                    }
                )
            }
        }
    }
}


// The bar's container and button shapes and its button spacing were IconFactory theme reads that
// app.theme does not name (container, primaryButton, secondaryButton, buttonSpacing): the card shape,
// the large shape SellerComponents.SecondaryButton draws with, and the small spacing stand for them.
@Composable
fun showServiceFields(
    onEditClick: () -> Unit,
    onRemoveClick: () -> Unit,
    modifier: Modifier,
    index: Int,
) {
    // Full-width bottom bar with a light shadow. The -2 dp y offset casts the shadow upward onto
    // the content above, and navigationBarsPadding keeps the buttons clear of the system
    // navigation bar.
    Box(
        modifier = (
            Modifier.fillMaxWidth()
                .dropShadow(
                    shape = AppTheme.shapes.card,
                    shadow = Shadow(
                        radius = 2.dp,
                        color = AppTheme.colors.shadow,
                        spread = 1.dp,
                        offset = DpOffset(0.dp, (-2).dp),
                        alpha = 0.04f
                    )
                )
                .background(AppTheme.colors.surface, RectangleShape).navigationBarsPadding()
        )
    ) {
        Row(
            modifier = Modifier.padding(start = 16.dp, top = 12.dp, end = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(AppTheme.spacing.small)
        ) {
            // Both buttons have weight 1, so they split the row width equally with the small
            // spacing between them. Only the second button has a fixed 48 dp height.
            Button(
                modifier = Modifier.weight(1.0F),
                shape = AppTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.surface,
                    contentColor = AppTheme.colors.textSecondary
                ),
                onClick = onEditClick
            ) {
                // The left button reads Cancel but calls onEditClick, which showRemoveCarDialog
                // wires to its sheet-hiding cancel.
                Text(text = "Cancel")
            }
            Button(
                modifier = Modifier.weight(1.0F).height(48.dp),
                shape = AppTheme.shapes.large,
                colors = ButtonDefaults.buttonColors(
                    containerColor = AppTheme.colors.accent,
                    contentColor = AppTheme.colors.surface
                ),
                onClick = onRemoveClick
            ) {
                // index is used as a string resource id for the confirm label. A value that is not
                // a valid string id makes stringResource throw during composition.
                Text(text = stringResource(index))
            }
        }
    }
}

/**
 * Confirmation sheet for removing a car, with title, description and confirm label taken from
 * string resources. The defaults use the remove-car strings, with the same resource for the title
 * and the button.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showRemoveCarDialog(
    onDismiss: () -> Unit,
    onRemoveClick: () -> Unit,
    descriptionRes: Int = R.string.remove_car_description,
    titleRes: Int = R.string.remove_car,
    confirmTextRes: Int = R.string.remove_car
) {
    val bottomSheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()

    // Hides the sheet first and dismisses once it is gone
    val cancel: () -> Unit = remember {
        {
            scope.launch { bottomSheetState.hide() }.invokeOnCompletion {
                if (!bottomSheetState.isVisible) onDismiss()
            }
        }
    }
    SellerComponents.BottomSheet(
        onDismissRequest = cancel,
        sheetState = bottomSheetState
    ) {
        Column(horizontalAlignment = Alignment.CenterHorizontally) {
            Text(text = stringResource(titleRes))
            Text(text = stringResource(descriptionRes))
            // Confirm calls onRemoveClick and then onDismiss at once. It does not wait for the
            // hide animation the way the Cancel path does.
            showServiceFields(
                onEditClick = cancel,
                onRemoveClick = {
                    onRemoveClick()
                    onDismiss()
                },
                modifier = Modifier,
                index = confirmTextRes
            )
        }
    }

}
/**
 * Kilometres field for the mark-as-done sheet. The caller owns the text, and the label,
 * placeholder and km suffix all come from string resources.
 */
@Composable
fun showKilometersInput(kilometers: String, onUpdateKilometers: (String) -> Unit, modifier: Modifier = Modifier) {
    val title = stringResource(R.string.service_done_at)
    // The change handler is created once and kept for the whole composition
    val onValueChange = remember { { value: String -> onUpdateKilometers(value) } }
    ScreenComponents.TextInput(
        value = kilometers,
        onValueChange = onValueChange,
        label = title,
        placeholder = stringResource(R.string.e_g_45_000),
        suffix = stringResource(R.string.km),
        modifier = Modifier,
        readOnly = false,
        isError = false,
        inputConfig = SellerComponents.inputConfig,
        indicatorColor = AppPalette.LocalColors.current.inputIndicator
    )
}

/**
 * Sheet that lists every ServiceType by its enum name. When Done is pressed it reports the chosen
 * type together with the title text.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun showServiceTypePicker(
    selectedType: ServiceType?,
    title: String?,
    onDismiss: () -> Unit,
    onTypeSelected: (ServiceType, String) -> Unit
) {
    // The entries are read once and listed in the enum's declaration order.
    val types = remember { ServiceType.entries }
    // Keyed on selectedType, so when the caller passes a different type the local choice resets to
    // it. Otherwise taps change only this local value.
    var selected by remember(selectedType) { mutableStateOf(selectedType) }
    // Starts from title and is passed out as the second argument of onTypeSelected. A null title
    // is reported as an empty string.
    var customInput by remember { mutableStateOf(title) }
    val sheetState = rememberModalBottomSheetState(skipPartiallyExpanded = true)
    val scope = rememberCoroutineScope()
    // Hides the sheet first and dismisses once it is gone
    val cancel: () -> Unit = remember {
        {
            scope.launch { sheetState.hide() }.invokeOnCompletion {
                if (!sheetState.isVisible) onDismiss()
            }
        }
    }
    SellerComponents.BottomSheet(
        onDismissRequest = cancel,
        sheetState = sheetState
    ) {
        Column {
            // Tapping a row only marks it as selected. Nothing is reported until Done is pressed.
            types.forEach { type ->
                Text(
                    text = type.name,
                    modifier = Modifier.fillMaxWidth().clickable { selected = type }
                )
            }
            // With no type selected, Done does nothing and the sheet stays open. After a selection
            // it hides the sheet and then calls onTypeSelected without calling onDismiss, so
            // closing the caller's state is left to that callback.
            Button(onClick = {
                selected?.let { type ->
                    scope.launch { sheetState.hide() }.invokeOnCompletion {
                        onTypeSelected(type, customInput.orEmpty())
                    }
                }
            }) {
                Text(text = "Done")
            }
        }
    }
}
