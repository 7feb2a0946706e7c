/*
 * Holds stateless helpers for Compose screens, text selection, DataStore, navigation and Coil
 * image loading. ColorBottomSheet hosts OtherColorsSection, which shows the caller's list in a
 * grid and reports taps through the callback. getSelectionHandles builds both anchors through
 * getHandleOffset. resolveSelection picks between the previous anchor, a word-snapped anchor and
 * the raw offset. createDataStore, getNavigatorName and applyTransformations stand alone: they
 * assemble a file-backed store, read and cache a navigator annotation, and run an image through
 * its transformations.
 */
package app.listing6

import android.graphics.Bitmap
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.text.selection.BoundaryFunction
import androidx.compose.foundation.text.selection.CrossStatus
import androidx.compose.foundation.text.selection.Selection
import androidx.compose.foundation.text.selection.SingleSelectionLayout
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.FilterChip
import androidx.compose.material3.ModalBottomSheet
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.dropShadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.shadow.Shadow
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.dp
import androidx.datastore.core.CorruptionHandler
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataMigrationInitializer
import androidx.datastore.core.DataStoreImpl
import androidx.datastore.core.FileStorage
import androidx.datastore.core.Serializer
import androidx.datastore.core.createSingleProcessCoordinator
import androidx.datastore.core.handlers.NoOpCorruptionHandler
import androidx.datastore.core.handlers.ReplaceFileCorruptionHandler
import androidx.datastore.preferences.protobuf.k
import androidx.navigation.Navigator
import androidx.navigation.NavigatorProvider
import app.theme.LocalAppColors
import app.theme.LocalAppShapes
import app.theme.LocalAppSpacing
import app.theme.LocalAppTypography
import coil3.EventListener
import app.render2.BitmapImage
import coil3.asDrawable
import coil3.asImage
import coil3.intercept.EngineInterceptor
import coil3.intercept.VALID_TRANSFORMATION_CONFIGS
import coil3.request.ImageRequest
import coil3.request.Options
import coil3.request.allowConversionToBitmap
import coil3.request.bitmapConfig
import coil3.request.maxBitmapSize
import coil3.request.transformations
import coil3.size.Precision
import coil3.util.DrawableUtils
import com.brarotia.brarotia_egypt.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import java.io.File
import kotlin.coroutines.coroutineContext

object ComposeHelpers {
    /**
     * Draws a full-width surface strip with a faint shadow. The shadow's y offset of -6 dp casts
     * it above the strip. The button sits 16 dp inside the strip, and its label uses the surface
     * colour so it stands out against the primary container.
     */
    @Composable
    fun ShowTextButton(text: String, onClick: () -> Unit, modifier: Modifier = Modifier) {
        val shapes = LocalAppShapes.current
        val colors = LocalAppColors.current
        Box(
            modifier = modifier
                .fillMaxWidth()
                .dropShadow(
                    shapes.card,
                    Shadow(
                        radius = 4.dp,
                        color = colors.shadow,
                        spread = 4.dp,
                        offset = DpOffset(0.dp, (-6).dp),
                        alpha = 0.04f
                    )
                )
                .background(colors.surface, RectangleShape)
        ) {
            Button(
                onClick = onClick,
                modifier = Modifier.fillMaxWidth().padding(16.dp),
                shape = shapes.button,
                colors = ButtonDefaults.buttonColors(containerColor = colors.primary, contentColor = colors.surface)
            ) {
                Text(text = text)
            }
        }
    }

    /**
     * Shows a header, then one chip per item with its label from toString(). A chip's checked
     * state comes only from colorPickerSelected, so it changes only if the caller updates that
     * list after onColorSelected. The remembered flag is recomputed whenever the list or the item
     * changes.
     */
    @Composable
    fun <T> OtherColorsSection(
        colorOtherAvailable: ArrayList<T>,
        colorPickerSelected: List<T>,
        onColorSelected: (T) -> Unit
    ) {
        Text(
            text = stringResource(R.string.other_colors),
            modifier = Modifier.padding(vertical = 8.dp),
            color = LocalAppColors.current.textSecondary,
            style = LocalAppTypography.current.body.medium
        )
        // The grid has three fixed columns, so seven colours lay out as rows of 3, 3 and 1.
        LazyVerticalGrid(
            columns = GridCells.Fixed(3),
            modifier = Modifier.fillMaxWidth().padding(bottom = 32.dp),
            verticalArrangement = Arrangement.spacedBy(LocalAppSpacing.current.medium),
            horizontalArrangement = Arrangement.spacedBy(LocalAppSpacing.current.medium),
            content = {
                items(colorOtherAvailable) { color ->
                    val isSelected = remember(colorPickerSelected, color) { colorPickerSelected.contains(color) }
                    // A colour is selected by a tap on its chip.
                    FilterChip(
                        selected = isSelected,
                        onClick = { onColorSelected(color) },
                        label = { Text(text = color.toString()) }
                    )
                }
            }
        )
    }

    /**
     * The transparent scrim leaves the screen behind the sheet undimmed. Navigation bar padding
     * keeps the chips clear of the system bar. The sheet closes only if the caller acts on
     * onDismiss.
     */
    @OptIn(ExperimentalMaterial3Api::class)
    @Composable
    fun <T> ColorBottomSheet(
        sheetState: SheetState,
        onDismiss: () -> Unit,
        selectedColors: List<T>,
        onColorSelected: (T) -> Unit,
        colorOtherAvailable: ArrayList<T>
    ) {
        val modifier = Modifier.navigationBarsPadding()
        ModalBottomSheet(
            onDismissRequest = onDismiss,
            modifier = modifier,
            sheetState = sheetState,
            scrimColor = Color.Transparent
        ) {
            OtherColorsSection(colorOtherAvailable, selectedColors, onColorSelected)
        }
    }

    fun getSelectionHandles(layout: SingleSelectionLayout, boundaryFunction: BoundaryFunction): Selection {
        // The cast throws ClassCastException when layout.info is of any other type.
        val info = layout.info as k
        val crossed = layout.crossStatus == CrossStatus.CROSSED
        // Both anchors use the same boundary function and cross flag, so start and end are
        // resolved consistently.
        return Selection(
            getHandleOffset(info, crossed, true, boundaryFunction),
            getHandleOffset(info, crossed, false, boundaryFunction),
            crossed
        )
    }

    /**
     * Checks run in a fixed order. An anchor whose selectableId is not 1 is snapped. An unmoved
     * handle keeps the previous anchor. A move to another line is snapped. On the same line, the
     * result depends on whether the handle grows the selection.
     */
    fun resolveSelection(
        layout: SingleSelectionLayout,
        info: k,
        previousAnchor: Selection.AnchorInfo
    ): Selection.AnchorInfo {
        val rawEnd = info.c
        val rawStart = info.b
        val isStartHandle = layout.isStartHandle
        val currentRawOffset = if (isStartHandle) rawStart else rawEnd
        val textLayoutResult = info.e as TextLayoutResult
        val previousRawOffset = info.d
        // NONE-mode lazies defer the line lookup and the snapping until a branch needs them, then
        // compute each at most once. This is not thread-safe, which is acceptable only because the
        // values never leave this call.
        val currentRawLine = lazy(LazyThreadSafetyMode.NONE) {
            (info.e as TextLayoutResult).getLineForOffset(currentRawOffset)
        }
        val otherRawOffset = if (isStartHandle) rawEnd else rawStart
        val snappedAnchor = lazy(LazyThreadSafetyMode.NONE) {
            snapToWordBoundary(info, currentRawOffset, otherRawOffset, layout, currentRawLine.value)
        }
        // anchors that belong to another selectable are snapped again
        if (previousAnchor.selectableId != 1L) {
            return snappedAnchor.value
        }
        if (currentRawOffset == previousRawOffset) {
            return previousAnchor
        }
        val previousRawLine = textLayoutResult.multiParagraph.getLineForOffset(previousRawOffset)
        if (currentRawLine.value != previousRawLine) {
            return snappedAnchor.value
        }
        val previousOffset = previousAnchor.offset
        val wordBoundary = textLayoutResult.getWordBoundary(previousOffset)
        // Raw offsets decide the cross state. Start 5 and end 2 give CROSSED, and 4 and 4 give
        // COLLAPSED.
        val rawCrossStatus = when {
            rawStart < rawEnd -> CrossStatus.NOT_CROSSED
            rawStart > rawEnd -> CrossStatus.CROSSED
            else -> CrossStatus.COLLAPSED
        }
        // the handle moves away from the other one, or there was no previous handle
        val isExpanding = previousRawOffset == -1 ||
            currentRawOffset != previousRawOffset &&
            if ((rawCrossStatus == CrossStatus.CROSSED) xor isStartHandle) {
                currentRawOffset < previousRawOffset
            } else {
                currentRawOffset > previousRawOffset
            }
        // For an uncrossed start handle the xor is true, so moving from 8 to 5 counts as
        // expanding. For an uncrossed end handle, moving from 5 to 8 counts as expanding. When
        // expanding, the anchor snaps to a word only if the previous anchor sat at a word start or
        // end; otherwise the raw offset is used. Shrinking always uses the raw offset.
        if (isExpanding) {
            if (previousOffset != wordBoundary.start && previousOffset != wordBoundary.end) {
                return info.a(currentRawOffset)
            }
            return snappedAnchor.value
        }
        return info.a(currentRawOffset)
    }

    /**
     * Takes the range that boundaryFunction.a returns for the handle's raw offset: info.b for the
     * start handle, info.c for the end handle. An uncrossed start handle takes range.start and an
     * uncrossed end handle takes range.end, so the selection covers both ranges fully. A crossed
     * selection swaps these ends.
     */
    fun getHandleOffset(
        info: k,
        crossed: Boolean,
        isStart: Boolean,
        boundaryFunction: BoundaryFunction
    ): Selection.AnchorInfo {
        val range = boundaryFunction.a(info, if (isStart) info.b else info.c)
        val offset = if (crossed xor isStart) range.start else range.end
        return info.a(offset)
    }

    /**
     * Only the anchor's selectableId is kept. The offset is the one given, and the direction comes
     * from the bidi run at that offset in the layout.
     */
    fun selectionAtOffset(anchor: Selection.AnchorInfo, info: k, offset: Int): Selection.AnchorInfo {
        val direction = (info.e as TextLayoutResult).getBidiRunDirection(offset)
        return Selection.AnchorInfo(direction, offset, anchor.selectableId)
    }

    /**
     * A null corruption handler becomes a no-op handler. The migrations list is wrapped in a
     * single initializer, so even an empty list yields one init task. The storage uses a
     * single-process coordinator for the produced file.
     */
    fun <T> createDataStore(
        serializer: Serializer<T>,
        corruptionHandler: ReplaceFileCorruptionHandler<T>?,
        migrations: List<DataMigration<T>>,
        scope: CoroutineScope,
        produceFile: () -> File
    ): DataStoreImpl<T> {
        val storage = FileStorage(serializer, { file -> createSingleProcessCoordinator(file) }, produceFile)
        val handler: CorruptionHandler<T> = corruptionHandler ?: NoOpCorruptionHandler()
        val initTasks = listOf(DataMigrationInitializer.getInitializer(migrations))
        return DataStoreImpl(storage, initTasks, handler, scope)
    }

    /**
     * Results are cached per class in the provider's shared map. If the annotation is missing or
     * its name is empty, the call throws and nothing is cached, so every later call checks again.
     */
    fun getNavigatorName(klass: Class<out Any>): String {
        return NavigatorProvider.annotationNames.getOrPut(klass) {
            klass.getAnnotation(Navigator.Name::class.java)?.value?.takeIf(String::isNotEmpty)
                ?: throw IllegalArgumentException("No @Navigator.Name annotation found for ${klass.simpleName}")
        }
    }

    /**
     * Returns the result unchanged when there are no transformations, or when the image is not a
     * bitmap and conversion is not allowed. Otherwise each transformation receives the previous
     * one's output at options.size, in list order. The new result keeps the original sampling
     * flag, data source and disk cache key.
     */
    suspend fun applyTransformations(
        result: EngineInterceptor.ExecuteResult,
        request: ImageRequest,
        options: Options,
        eventListener: EventListener
    ): EngineInterceptor.ExecuteResult {
        val transformations = request.transformations
        if (transformations.isEmpty()) {
            return result
        }
        val image = result.image
        val isBitmap = image is BitmapImage
        if (!isBitmap && !request.allowConversionToBitmap) {
            return result
        }
        // A bitmap with no config counts as ARGB_8888. A bitmap whose config is outside the valid
        // set is redrawn rather than passed through.
        val input = if (isBitmap && (image.bitmap.config ?: Bitmap.Config.ARGB_8888) in VALID_TRANSFORMATION_CONFIGS) {
            image.bitmap
        } else {
            // The image is drawn into a new bitmap using the requested config, size, scale and
            // maximum size. An INEXACT precision allows a size other than the one requested.
            DrawableUtils.convertToBitmap(
                image.asDrawable(options.context.resources),
                options.bitmapConfig,
                options.size,
                options.scale,
                options.maxBitmapSize,
                options.precision == Precision.INEXACT
            )
        }
        eventListener.transformStart(request, input)
        var output = input
        for (transformation in transformations) {
            output = transformation.transform(output, options.size)
            // Checking for cancellation after each step stops the chain between transformations,
            // so transformEnd is not reported for a cancelled run.
            coroutineContext.ensureActive()
        }
        eventListener.transformEnd(request, output)
        return EngineInterceptor.ExecuteResult(output.asImage(), result.isSampled, result.dataSource, result.diskCacheKey)
    }
}
