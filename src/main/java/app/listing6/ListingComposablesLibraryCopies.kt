// navigation-compose's DialogHost with its visible-entry observer, and kotlinx.serialization's
// serializer lookup by KType, as app/listing6/ListingComposables.kt held them (nothing of the app
// called them); moved here word for word and left out as library copies.
package app.listing6

import android.os.Trace
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveableStateHolder
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathNode
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.core.os.bundleOf
import androidx.lifecycle.Lifecycle
import androidx.navigation.NavBackStackEntry
import androidx.navigation.compose.DialogNavigator
import app.colorpicker.ImageUploadBottomSheet
import app.colorpicker.OtherColorInputBottomSheet
import app.core2.ActionLambda
import app.dispatch.ActionCoroutine
import postad.DynamicFieldOption
import app.home2.ConstantEmitter
import app.imagepicker.rememberImagePicker
import app.permission.CameraPermissionRationale
import app.permission.GalleryPermissionRationale
import app.postad.ImagePickerLambda
import app.postad.PostAdLambda
import app.postad.PostAdUiState
import app.session.ContextProvider
import location.Location2
import trigger.ArrayListMessage
import app.variant.model.Variant
import com.brarotia.brarotia_egypt.R
import data.maintenance.MaintenanceService
import domain.make.Make
import model.Model
import service.maintenance.model.LocationDto
import service.maintenance.model.NameLabelDto
import service.maintenance.model.NearestServiceDto
import kotlin.reflect.KClass
import kotlin.reflect.KType

/**
 * Shows each dialog entry of the navigator's back stack in its own Dialog. Entries are filtered by
 * lifecycle, and each one's lifecycle is watched through bindDestinations. Entries are released by
 * a launched effect that runs as transitions change.
 */
@Composable
internal fun navigationDialogHost(dialogNavigator: DialogNavigator) {
    // One holder serves all dialogs, so each entry keeps its own saved UI state across
    // recompositions.
    val saveableStateHolder = rememberSaveableStateHolder()
    // Collected as state, so any push or pop on the dialog stack recomposes the host.
    val dialogBackStack = dialogNavigator.state.backStack.collectAsState()
    val visibleBackStack = dialogBackStack.value
    val inPreview = LocalInspectionMode.current
    // The list is rebuilt only when the back-stack list itself changes; a lifecycle change alone
    // does not rebuild it.
    val dialogEntries = remember(visibleBackStack) {
        // A snapshot list, so later changes to it are seen by composition.
        val entries = mutableStateListOf<NavBackStackEntry>()
        // Only entries that reached STARTED are shown, unless rendering in inspection mode
        val visible = ArrayList<NavBackStackEntry>()
        for (item in visibleBackStack) {
            if (inPreview || item.lifecycle.currentState >= Lifecycle.State.STARTED) {
                visible.add(item)
            }
        }
        entries.addAll(visible)
        entries
    }
    // The whole back stack is passed rather than only the visible entries, so an effect is set up
    // for every entry's lifecycle, including those not yet shown.
    bindDestinations(dialogEntries, dialogBackStack.value)
    val transitionsInProgress = dialogNavigator.state.transitionsInProgress.collectAsState()
    // Remembered once for the host's lifetime and shared by every dialog's content and by the
    // effect below.
    val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }

    val iter = dialogEntries.listIterator()
    while (iter.hasNext()) {
        val backStackEntry = iter.next()
        // A destination of any other type fails here with a ClassCastException.
        val destination = backStackEntry.destination as DialogNavigator.Destination
        // Keyed by navigator and entry, so each entry keeps the same dismiss callback across
        // recompositions.
        val onDismiss = remember(
            dialogNavigator,
            backStackEntry
        ) {
            DialogLambda(11, dialogNavigator, backStackEntry)
        }
        Dialog(onDismiss, destination.dialogProperties) {
            DialogDestinationContent(backStackEntry, dialogNavigator, saveableStateHolder, dialogsToDispose, destination)
        }
    }

    // Restarts whenever the set of in-progress transitions or the dispose list changes. The block
    // is remembered per transition state and navigator.
    LaunchedEffect(
        transitionsInProgress.value,
        dialogsToDispose,
        remember(
            transitionsInProgress,
            dialogNavigator
        ) {
            ActionCoroutine(transitionsInProgress, dialogNavigator, dialogsToDispose, null)
        }
    )
}

/**
 * Registers one DisposableEffect per back-stack entry, keyed on that entry's lifecycle. Its effect
 * object is remembered on the inspection flag, the shown list and the entry, so it is recreated
 * when any of these changes.
 */
@Composable
fun bindDestinations(dialogEntries: List<NavBackStackEntry>, backStack: Collection<NavBackStackEntry>) {
    val inPreview = LocalInspectionMode.current
    for (entry in backStack) {
        val lifecycle = entry.lifecycle
        DisposableEffect(
            lifecycle,
            remember(
                inPreview,
                dialogEntries,
                entry
            ) {
                ActionLambda(dialogEntries, entry, inPreview)
            }
        )
    }
}

/**
 * Looks up a serializer for a KType in two stages, chosen by whether the type is nullable and has
 * arguments. It returns null when neither stage finds one. For example, List<String>? gives
 * isNullable true and arguments [String]. It first tries xv.i_2.d.a. If that yields nothing, it
 * looks up String's serializer, then the one for the list's class, and finally passes the result
 * through wl.i_2.h.
 */
internal fun mapKotlinType(module: du.c_2, type: KType, failOnMissing: Boolean): xv.a_2? {
    val rootClass = bw.b1.j(type)
    val isNullable = type.isMarkedNullable
    val typeArguments = type.arguments.map { projection ->
        val argumentType = projection.type
        // KTypeProjection.type is null only for a star projection, so a type such as List<*> stops
        // here with an exception.
        if (argumentType == null) {
            throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $argumentType")
        }
        argumentType
    }
    // Four cases: no arguments or some arguments, each split by nullability.
    val cachedSerializer: xv.a_2? = if (typeArguments.isEmpty()) {
        if (!isNullable) {
            xv.i_2.a.k(rootClass)
        } else xv.i_2.b.k(rootClass)
    } else {
        // A result that is an fu.n_2 instance is treated as not found, so the second stage runs.
        val result = if (!isNullable) {
            xv.i_2.c.a(rootClass, typeArguments)
        } else xv.i_2.d.a(rootClass, typeArguments)
        (if (result is fu.n_2) null else result) as xv.a_2?
    }
    if (cachedSerializer != null) return cachedSerializer
    val serializer: xv.a_2? = if (typeArguments.isEmpty()) {
        val found = w4.a_2.l(rootClass)
        if (found != null) found
        else if (bw.b1.i(rootClass)) xv.d_2(rootClass)
        else null
    } else {
        // If any argument's serializer cannot be found, the whole lookup returns null;
        // failOnMissing is passed on to that lookup.
        val argumentSerializers = w4.a_2.n(module, typeArguments, failOnMissing) ?: return null
        val found = w4.a_2.h(rootClass, argumentSerializers, ArrayListMessage(typeArguments))
        if (found != null) found
        else if (bw.b1.i(rootClass)) xv.d_2(rootClass)
        else null
    }
    // The second stage's result goes through wl.i_2.h only for a nullable type.
    return if (serializer != null) {
        if (isNullable) wl.i_2.h(serializer) else serializer
    } else null
}
