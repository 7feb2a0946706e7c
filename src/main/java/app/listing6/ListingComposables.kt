@file:JvmName("ListingComposables")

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

@Composable
fun conditionalContent(visible: Boolean, onAction: () -> Unit) {
    if (visible) {
        CameraPermissionRationale(onAction)
    }
}

@Composable
fun listingSection(
    visible: Boolean,
    sheetState: SheetState,
    options: List<DynamicFieldOption>,
    selectedOption: DynamicFieldOption?,
    otherColorName: String?,
    onOptionSelected: (Any?) -> Unit,
    onCustomValueSubmitted: (Any?) -> Unit,
    onDismiss: () -> Unit,
) {
    if (visible) {
        OtherColorInputBottomSheet(
            sheetState,
            options,
            onDismiss,
            otherColorName,
            selectedOption,
            null,
            null,
            null,
            null,
            0,
            onCustomValueSubmitted,
            onOptionSelected
        )
    }
}

@Composable
internal fun navigationDialogHost(dialogNavigator: DialogNavigator) {
    val saveableStateHolder = rememberSaveableStateHolder()
    val dialogBackStack = dialogNavigator.state.backStack.collectAsState()
    val visibleBackStack = dialogBackStack.value
    val inPreview = LocalInspectionMode.current
    // Keyed on the back-stack value, so the filtered list is recomputed only when the navigator
    // publishes a new back stack; lifecycle changes alone do not rebuild it.
    val dialogEntries = remember(visibleBackStack) {
        val entries = mutableStateListOf<NavBackStackEntry>()
        // Only entries that reached STARTED are shown, unless rendering in inspection mode
        val visible = ArrayList<NavBackStackEntry>()
        for (item in visibleBackStack) {
            // Inspection mode shows every entry because no lifecycle advances in a preview;
            // otherwise a CREATED entry would stay hidden.
            if (inPreview || item.lifecycle.currentState >= Lifecycle.State.STARTED) {
                visible.add(item)
            }
        }
        entries.addAll(visible)
        entries
    }
    // Registers a lifecycle effect for every entry of the full back stack, not just the visible
    // ones, so entries still below STARTED are observed and can join dialogEntries once they
    // start.
    bindDestinations(dialogEntries, dialogBackStack.value)
    val transitionsInProgress = dialogNavigator.state.transitionsInProgress.collectAsState()
    val dialogsToDispose = remember { mutableStateListOf<NavBackStackEntry>() }

    // Iterates the snapshot list kept for this back-stack value; it is rebuilt only when the
    // collected back stack changes, so each visible entry gets exactly one Dialog per composition.
    val iter = dialogEntries.listIterator()
    while (iter.hasNext()) {
        val backStackEntry = iter.next()
        // The cast holds only while this host is given a DialogNavigator whose back stack contains
        // dialog destinations; any other destination type throws ClassCastException here.
        val destination = backStackEntry.destination as DialogNavigator.Destination
        // Remembered per navigator and entry so the same dismiss callback survives recomposition
        // and Dialog is not handed a new lambda each time.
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

    // Restarts whenever the set of transitions in progress changes, so entries queued in
    // dialogsToDispose are handled after their transition finishes.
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

@Composable
fun conditionalSheet(visible: Boolean, onAction: () -> Unit) {
    if (visible) {
        GalleryPermissionRationale(onAction)
    }
}

@Composable
fun bindDestinations(dialogEntries: List<NavBackStackEntry>, backStack: Collection<NavBackStackEntry>) {
    val inPreview = LocalInspectionMode.current
    for (entry in backStack) {
        val lifecycle = entry.lifecycle
        // Keyed on the entry's lifecycle; when the entry leaves the back stack the effect is
        // disposed along with it.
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

@Composable
fun postListingContent(
    uiState: PostAdUiState,
    onStateChangeIntent: (Any?) -> Unit,
    modifier: Modifier,
    state: LazyListState,
    contentPadding: PaddingValues,
    snackbarHostState: SnackbarHostState,
    onNavigationIntent: (Any?) -> Unit,
) {
    val formUiModels = uiState.formUiModels
    // Every beginSection needs a matching endSection on the same thread; the finally block keeps
    // them paired even when composition throws partway through.
    Trace.beginSection("PostListingContent")
    try {
        val limitMessage = stringResource(R.string.maximum_image_limit_reached)
        // Partial expansion is skipped so the sheet opens fully or stays hidden. The same state
        // drives both the image upload sheet and the other-colour sheet.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )
        val coroutineScope = rememberCoroutineScope()
        val photosUiModel = uiState.findPhotosUiModel()
        // With no photos model the limit falls back to 0.
        val pickerLimit = photosUiModel?.pickerLimit() ?: 0
        val context = LocalContext.current
        val imagePicker = rememberImagePicker(
            context,
            ContextProvider(24, onStateChangeIntent, uiState),
            pickerLimit,
        )
        // The picker is remembered with the limit from its first composition, so the current limit
        // is read again and written to the options on every pass; otherwise a changed photo count
        // would leave a stale selection limit.
        val currentPhotosUiModel = uiState.findPhotosUiModel()
        val currentPickerLimit = currentPhotosUiModel?.pickerLimit() ?: 0
        imagePicker.options.selectionLimit = currentPickerLimit
        val showGallery = uiState.showGalleryPermissionRationale
        conditionalSheet(
            showGallery, remember(onStateChangeIntent) {
                ConstantEmitter(14, onStateChangeIntent)
            }
        )
        val showCamera = uiState.showCameraPermissionRationale
        conditionalContent(
            showCamera, remember(onStateChangeIntent) {
                ConstantEmitter(15, onStateChangeIntent)
            }
        )
        val showImageUpload = uiState.showImageUploadBottomSheet
        actionBar(
            showImageUpload, sheetState,
            onCameraClick = remember(
                onStateChangeIntent,
                imagePicker
            ) {
                ImagePickerLambda(onStateChangeIntent, imagePicker, 0)
            },
            onGalleryClick = remember(
                onStateChangeIntent,
                imagePicker
            ) {
                ImagePickerLambda(onStateChangeIntent, imagePicker, 1)
            },
            onDismiss = remember(onStateChangeIntent) {
                ConstantEmitter(16, onStateChangeIntent)
            },
        )
        val colorModel = uiState.findColorSelectionUiModel()
        // Keyed on the colour options alone. The body reads the model again, which gives the same
        // options the key was taken from.
        val list = remember(colorModel?.options) {
            uiState.findColorSelectionUiModel()?.options?.let { options ->
                val filtered = ArrayList<DynamicFieldOption>()
                for (element in options) {
                    // Entries whose value matches "other", ignoring case, are dropped; a colour
                    // outside the list is entered through the custom value path.
                    if (!element.value.equals("other", ignoreCase = true)) {
                        filtered.add(element)
                    }
                }
                filtered.chunked(8)
            } ?: emptyList()
        }
        val selectedColorModel = uiState.findColorSelectionUiModel()
        val selectedOption = selectedColorModel?.selectedValue
        // A selected option with an empty hex code counts as a custom colour, and its value is
        // passed on as the name. A null hex code gives null here, because null?.length is null and
        // not 0.
        val otherColorName = if (selectedOption?.colorHexCode?.length == 0) selectedOption?.value else null
        val showOtherColorInput = uiState.showOtherColorInputBottomSheet
        listingSection(
            showOtherColorInput, sheetState,
            options = list,
            selectedOption = selectedOption,
            otherColorName = otherColorName,
            onOptionSelected = remember(onStateChangeIntent, uiState) {
                PostAdLambda(onStateChangeIntent, uiState, 0)
            },
            onCustomValueSubmitted = remember(onStateChangeIntent, uiState) {
                PostAdLambda(onStateChangeIntent, uiState, 1)
            },
            onDismiss = remember(onStateChangeIntent) {
                ConstantEmitter(17, onStateChangeIntent)
            },
        )
        // Only visible form models are laid out, so hidden fields use no list slot and add no
        // spacing.
        val visibleFormUiModels = remember(formUiModels) { formUiModels.filter { it.isVisible() } }
        val spacing = 16.dp
        // The same 16.dp is used as the modifier argument and as the gap between items, so the
        // spacing stays even.
        LazyColumn(
            modifier = modifier.fillMaxSize(1.0f).background(Color.LightGray, RectangleShape).padding(spacing).imePadding(),
            state = state,
            contentPadding = contentPadding,
            verticalArrangement = Arrangement.spacedBy(spacing),
            content = remember(
                visibleFormUiModels,
                onStateChangeIntent,
                onNavigationIntent,
                coroutineScope,
                snackbarHostState,
                limitMessage
            ) {
                PostListingAction(
                    visibleFormUiModels,
                    onStateChangeIntent,
                    onNavigationIntent,
                    coroutineScope,
                    snackbarHostState,
                    limitMessage,
                    6
                )
            },
        )
    } finally {
        Trace.endSection()
    }
}

@Composable
fun actionBar(
    visible: Boolean,
    sheetState: SheetState,
    onCameraClick: () -> Unit,
    onGalleryClick: () -> Unit,
    onDismiss: () -> Unit,
) {
    if (visible) {
        ImageUploadBottomSheet(null, sheetState, onDismiss, onCameraClick, onGalleryClick)
    }
}

private var cachedKeyboardArrowRight: ImageVector? = null

/**
 * Built on first read and kept in a file-level field. The check and the store are not
 * synchronized, so two threads that read it at once may each build a vector, and the last one
 * stored wins.
 */
val keyboardArrowRight: ImageVector get() {
    val cached = cachedKeyboardArrowRight
    if (cached != null) return cached
    val result = run {
        val builder = ImageVector.Builder(
            name = "AutoMirrored.Filled.KeyboardArrowRight",
            defaultWidth = 24.dp,
            defaultHeight = 24.dp,
            viewportWidth = 24.0f,
            viewportHeight = 24.0f,
            autoMirror = true
        )
        val fill = SolidColor(Color.Black)
        val _interfaceData = ArrayList<PathNode>(32)
        _interfaceData.add(PathNode.MoveTo(8.59f, 16.59f))
        _interfaceData.add(PathNode.LineTo(13.17f, 12f))
        _interfaceData.add(PathNode.LineTo(8.59f, 7.41f))
        _interfaceData.add(PathNode.LineTo(10f, 6f))
        _interfaceData.add(PathNode.RelativeLineTo(6f, 6f))
        _interfaceData.add(PathNode.RelativeLineTo(-6f, 6f))
        _interfaceData.add(PathNode.RelativeLineTo(-1.41f, -1.41f))
        _interfaceData.add(PathNode.Close)
        builder.addPath(pathData = _interfaceData, fill = fill)
        builder.build()
    }
    cachedKeyboardArrowRight = result
    return result
}

/**
 * Fails on any star projection in the type arguments. With arguments present it returns null as
 * soon as one argument serializer cannot be resolved.
 */
internal fun mapKotlinType(module: du.c_2, type: KType, failOnMissing: Boolean): xv.a_2? {
    val rootClass = bw.b1.j(type)
    val isNullable = type.isMarkedNullable
    val typeArguments = type.arguments.map { projection ->
        val argumentType = projection.type
        if (argumentType == null) {
            throw IllegalArgumentException("Star projections in type arguments are not allowed, but had $argumentType")
        }
        argumentType
    }
    // Cached lookups are tried first, split by nullability and by whether the type has arguments.
    val cachedSerializer: xv.a_2? = if (typeArguments.isEmpty()) {
        if (!isNullable) {
            xv.i_2.a.k(rootClass)
        } else xv.i_2.b.k(rootClass)
    } else {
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
        val argumentSerializers = w4.a_2.n(module, typeArguments, failOnMissing) ?: return null
        val found = w4.a_2.h(rootClass, argumentSerializers, ArrayListMessage(typeArguments))
        if (found != null) found
        else if (bw.b1.i(rootClass)) xv.d_2(rootClass)
        else null
    }
    return if (serializer != null) {
        // The nullable wrapper is applied only to a serializer resolved here; the cached lookups
        // above are chosen by nullability.
        if (isNullable) wl.i_2.h(serializer) else serializer
    } else null
}

fun createViewModel(entry: NavBackStackEntry, kClass: KClass<*>): Any? {
    // When the entry has no arguments, an empty default from the called helper is used, so the
    // lookup below never gets null.
    val bundle = entry.arguments ?: bundleOf()
    val map = entry.destination.arguments
    // Only the argument types are passed on, keyed by argument name, to decode values from the
    // bundle.
    val typeMap = map.mapValues { it.value.type }
    return w4.a_2.j(kClass).d(
        a6.f_2(bundle, typeMap)
    )
}
