package app.home2

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.dispatch.ActionInvoker
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalScreenColors
import com.brarotia.brarotia_egypt.R
import components.MenuButton

// The other-vehicles screen (OtherVehiclesRoute): moved here word for word from the R8-merged
// holder app/home2/VehicleScreens.kt, whose account screens are not in the build. Its top bar is
// app/home2/ConfirmDialogContent.java kind 1, its options the last variant of
// app/home/VehicleTypeSectionContent.kt, written there against the Composer and here as Kotlin.

@Composable
fun VehicleTypePicker(
    actionHandler: ActionInvoker,
    onNewTrucksClick: () -> Unit,
    onNewBusesClick: () -> Unit,
    onNewMotorcyclesClick: () -> Unit,
) {
    Scaffold(
        topBar = { VehicleTypeTopBar(actionHandler) },
        containerColor = LocalScreenColors.current.background,
    ) { padding ->
        VehicleTypeOptions(padding, onNewTrucksClick, onNewBusesClick, onNewMotorcyclesClick)
    }
}

/** The title bar "Other vehicles" with its back, [actionHandler] (ConfirmDialogContent kind 1). */
@Composable
fun VehicleTypeTopBar(actionHandler: ActionInvoker) {
    ConfirmDialogContent(actionHandler, 1).invoke(currentComposer, 0)
}

/** The padded column of trucks, buses and motorcycles buttons (VehicleTypeSectionContent's last variant). */
@Composable
fun VehicleTypeOptions(
    padding: PaddingValues,
    onCategoryChange: () -> Unit,
    onBuses: () -> Unit,
    onShowrooms: () -> Unit,
) {
    // Inner padding is applied before the 16 horizontal inset, and color and shape
    // come from theme locals read at composition.
    val containerModifier = Modifier.fillMaxWidth(1.0f).padding(padding).padding(horizontal = 16.dp)
        .background(LocalAppColors.current.surface, LocalAppShapes.current.medium)
    Column(containerModifier, Arrangement.Top, Alignment.CenterHorizontally) {
        // Top button gets 4 above and 2 below, middle 4 below, last 2 vertically,
        // giving even gaps between items.
        val spacing = 4f
        val halfSpacing = 2f
        MenuButton(
            Modifier.padding(top = spacing.dp, bottom = halfSpacing.dp), R.drawable.ic_truck,
            stringResource(R.string.new_trucks), null, onCategoryChange, false
        )
        MenuButton(
            Modifier.padding(bottom = spacing.dp), R.drawable.ic_bus,
            stringResource(R.string.new_buses), null, onBuses, false
        )
        // The motorcycles button calls onShowrooms; the callback names do not match
        // the labels, so the order matters when rewiring.
        MenuButton(
            Modifier.padding(vertical = halfSpacing.dp), R.drawable.ic_motorcycle,
            stringResource(R.string.new_motorcycles), null, onShowrooms, false
        )
    }
}
