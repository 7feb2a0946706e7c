/*
 * Builds the post-listing form screen in Compose. postListingContent reads PostAdUiState, shows
 * the permission rationales and two bottom sheets that share one SheetState, and lays out the
 * visible form models in a LazyColumn. User actions go back as intent objects passed to
 * onStateChangeIntent or onNavigationIntent, and the state then decides on the next composition
 * which sheet or rationale is shown. The file also holds a lazily cached arrow icon and a helper
 * that decodes a serializable route object from a back stack entry's arguments.
 */
@file:JvmName("ListingComposables")
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package app.listing6

import androidx.core.os.trace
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
import app.colorpicker.showImageSourceSheet
import app.colorpicker.showColorPickerSheet
import androidx.navigation.serialization.RouteDecoder
import kotlinx.serialization.serializer
import postad.DynamicFieldOption
import app.home2.ConstantEmitter
import app.imagepicker.rememberImagePicker
import app.permission.CameraPermissionRationale
import app.permission.GalleryPermissionRationale
import form.event.HideImageUploadBottomSheet
import form.event.OnColorSelected
import form.event.OnCustomColorSelected
import form.event.OnNewImagesSelected
import app.postad.PostAdUiState
import app.listing.ui.Image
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
 * Shows the camera permission rationale only while visible is true, and passes onAction through
 * unchanged.
 */
@Composable
fun conditionalContent(visible: Boolean, onAction: () -> Unit) {
    if (visible) {
        CameraPermissionRationale(onAction)
    }
}

/**
 * Shows the color picker sheet while visible. Options arrives chunked into rows, but it is
 * flattened back into one list, so the sheet gets every option in its original order.
 */
@Composable
fun listingSection(
    visible: Boolean,
    sheetState: SheetState,
    options: List<List<DynamicFieldOption>>,
    selectedOption: DynamicFieldOption?,
    otherColorName: String?,
    onOptionSelected: (Any?) -> Unit,
    onCustomValueSubmitted: (Any?) -> Unit,
    onDismiss: () -> Unit,
) {
    if (visible) {
        showColorPickerSheet(
            sheetState,
            options.flatten(),
            onDismiss,
            otherColorName,
            selectedOption,
            onColorChipSelected = onOptionSelected,
            onDone = onCustomValueSubmitted,
        )
    }
}

// navigationDialogHost and bindDestinations, navigation-compose's DialogHost and its visible-entry
// observer, stand in ListingComposablesLibraryCopies.kt (left out as copies); nothing of the app called
// them (its dialogs go through the library's DialogHost).

@Composable
fun conditionalSheet(visible: Boolean, onAction: () -> Unit) {
    // Shows the gallery permission rationale only while visible is true.
    if (visible) {
        GalleryPermissionRationale(onAction)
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
    // The body runs in one trace section; trace's own finally keeps it closed even when composition
    // throws partway through.
    trace("PostListingContent") {
        // Resolved here because stringResource must be called in composition; the list content
        // then gets the text as a plain string.
        val limitMessage = stringResource(R.string.maximum_image_limit_reached)
        // This one sheet state is shared by the image source sheet and the color picker sheet.
        // skipPartiallyExpanded makes it open straight to full height.
        val sheetState = rememberModalBottomSheetState(
            skipPartiallyExpanded = true,
        )
        val coroutineScope = rememberCoroutineScope()
        val photosUiModel = uiState.findPhotosUiModel()
        // With no photos model, the limit falls back to 0.
        val pickerLimit = photosUiModel?.pickerLimit() ?: 0
        val context = LocalContext.current
        // The callback looks up the photos model when images arrive, not at composition time. If
        // no photos model exists by then, the images are dropped and no intent is sent.
        val imagePicker = rememberImagePicker(
            context,
            { images: List<Image> -> uiState.findPhotosUiModel()?.let { onStateChangeIntent(OnNewImagesSelected(it.formKey, images)) } },
            pickerLimit,
        )
        val currentPhotosUiModel = uiState.findPhotosUiModel()
        val currentPickerLimit = currentPhotosUiModel?.pickerLimit() ?: 0
        // This is set on every composition, so the selection limit follows the current photos
        // model even though the picker was created with an earlier value.
        imagePicker.options.selectionLimit = currentPickerLimit
        val showGallery = uiState.showGalleryPermissionRationale
        // Each rationale and dismiss callback is remembered per onStateChangeIntent. When run, it
        // builds a ConstantEmitter with its own fixed number and that callback, then invokes it.
        conditionalSheet(
            showGallery, remember(onStateChangeIntent) {
                { ConstantEmitter(14, onStateChangeIntent)() }
            }
        )
        val showCamera = uiState.showCameraPermissionRationale
        conditionalContent(
            showCamera, remember(onStateChangeIntent) {
                { ConstantEmitter(15, onStateChangeIntent)() }
            }
        )
        val showImageUpload = uiState.showImageUploadBottomSheet
        // Both launch callbacks first send HideImageUploadBottomSheet and then open the camera or
        // the gallery. They are keyed on imagePicker, so a new picker gets fresh lambdas.
        actionBar(
            showImageUpload, sheetState,
            onCameraClick = remember(
                onStateChangeIntent,
                imagePicker
            ) {
                { onStateChangeIntent(HideImageUploadBottomSheet); imagePicker.launchCamera() }
            },
            onGalleryClick = remember(
                onStateChangeIntent,
                imagePicker
            ) {
                { onStateChangeIntent(HideImageUploadBottomSheet); imagePicker.launchGallery() }
            },
            onDismiss = remember(onStateChangeIntent) {
                { ConstantEmitter(16, onStateChangeIntent)() }
            },
        )
        val colorModel = uiState.findColorSelectionModel()
        // This is recomputed only when the options list changes by equality. It drops any option
        // whose value is "other" in any letter case, then cuts the rest into rows of 8. For
        // example, 19 remaining options give rows of 8, 8 and 3.
        val list = remember(colorModel?.options) {
            uiState.findColorSelectionModel()?.options?.let { options ->
                val filtered = ArrayList<DynamicFieldOption>()
                for (element in options) {
                    if (!element.value.equals("other", ignoreCase = true)) {
                        filtered.add(element)
                    }
                }
                filtered.chunked(8)
            } ?: emptyList()
        }
        val selectedColorModel = uiState.findColorSelectionModel()
        val selectedOption = selectedColorModel?.selectedValue
        // An empty colorHexCode marks a custom color, and its value becomes otherColorName. A null
        // code gives a null length, which is not 0, so the name stays null in that case too.
        val otherColorName = if (selectedOption?.colorHexCode?.length == 0) selectedOption?.value else null
        val showOtherColorInput = uiState.showOtherColorInputBottomSheet
        // These callbacks are also keyed on uiState, so they are rebuilt whenever the state object
        // changes. They cast their argument to DynamicFieldOption or String, and an argument of
        // another type throws ClassCastException.
        listingSection(
            showOtherColorInput, sheetState,
            options = list,
            selectedOption = selectedOption,
            otherColorName = otherColorName,
            onOptionSelected = remember(onStateChangeIntent, uiState) {
                { option: Any? -> uiState.findColorSelectionModel()?.let { onStateChangeIntent(OnColorSelected(it.formKey, option as DynamicFieldOption)) } }
            },
            onCustomValueSubmitted = remember(onStateChangeIntent, uiState) {
                { name: Any? -> uiState.findColorSelectionModel()?.let { onStateChangeIntent(OnCustomColorSelected(it.formKey, name as String)) } }
            },
            onDismiss = remember(onStateChangeIntent) {
                { ConstantEmitter(17, onStateChangeIntent)() }
            },
        )
        // The filter keeps only models marked isShowable, and it reruns only when formUiModels
        // changes.
        val visibleFormUiModels = remember(formUiModels) { formUiModels.filter { it.isShowable } }
        val spacing = 16.dp
        // The modifier order matters here: background comes before padding, so the gray fills the
        // padded area. imePadding comes last and adds the keyboard inset inside that padding.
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
                // Remembered, so the list content is rebuilt only when one of the six keys
                // changes, not on every recomposition of the screen.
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
        showImageSourceSheet(sheetState = sheetState, onDismiss = onDismiss, openGalleryClick = onGalleryClick, openCameraClick = onCameraClick)
    }
}

/**
 * Holds the built icon after its first use; it stays null until keyboardArrowRight is first read.
 */
private var cachedKeyboardArrowRight: ImageVector? = null

/**
 * Returns the cached vector if one exists. Otherwise it builds the vector once, stores it and
 * returns it.
 */
val keyboardArrowRight: ImageVector get() {
    val cached = cachedKeyboardArrowRight
    if (cached != null) return cached
    val result = run {
        // autoMirror = true makes the icon flip horizontally in right-to-left layouts.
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
        // Traced, the path starts at (8.59, 16.59) and runs to the tip at (13.17, 12), then up to
        // (8.59, 7.41) and across to (10, 6). Relative steps reach (16, 12) and (10, 18), and the
        // last step of (-1.41, -1.41) returns to the start. The result is a chevron with its tip
        // on the right.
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

// mapKotlinType, kotlinx.serialization's serializer lookup by KType (serializerByKTypeImpl over its
// private serializer caches), stands in ListingComposablesLibraryCopies.kt (left out as a copy); nothing
// of the app called it (callers use serializer(KType)).

fun createViewModel(entry: NavBackStackEntry, kClass: KClass<*>): Any? {
    // Missing arguments fall back to an empty bundle, so decoding still runs. The destination's
    // arguments are mapped to their NavType so that RouteDecoder knows how to read each key.
    val bundle = entry.arguments ?: bundleOf()
    val map = entry.destination.arguments
    val typeMap = map.mapValues { it.value.type }
    // The serializer is looked up from the class at runtime, which is why the file opts in to the
    // internal serialization API. The decoded route instance is returned as Any?.
    return kClass.serializer().deserialize(
        RouteDecoder(bundle, typeMap)
    )
}
