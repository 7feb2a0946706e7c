@file:OptIn(ExperimentalPermissionsApi::class, ExperimentalMaterial3Api::class)

package app.common

import a.AppIcons
import app.messaging.ConditionEvaluationException
import android.Manifest
import android.app.AppOpsManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.media.ExifInterface
import android.net.Uri
import android.os.Binder
import android.os.Build
import android.os.Process
import android.widget.TextView
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.LazyGridLayoutInfo
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.VerticalPager
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.SheetState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.PathBuilder
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.HiltViewModelFactory
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import androidx.room.util.TableInfo
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.rememberPermissionState
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.common.GooglePlayServicesNotAvailableException
import com.google.android.gms.common.GooglePlayServicesRepairableException
import com.brarotia.brarotia_egypt.R
import app.ui.lambdas.HexTables
import app.theme.AppColors
import app.theme.AppDimensions
import app.theme.ThemeColors as AppShapes
import app.theme.AppTypography
import app.theme.LocalAppColors
import app.theme.LocalAppDimensions
import app.theme.LocalAppShapes
import app.theme.LocalAppTypography
import fi.MetaInfo
import core.utils.ClassLoaderUtils
import kotlinx.serialization.json.JsonBuilder
import core.utils.SdkInfo
import app.location2.DeviceInfo
import app.dto.ListingActions
import j7.CollectionsUtil
import app.sdk.core.Logger
import app.sdk.core.SdkLoggerAdapter
import app.model3.CoreComponents
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import media.picker.ImagePicker
import media.picker.ImagePickerState
import media.picker.UriSelectionListener
import app.measure.MeasureUnits
import app.timestamp.IconResources
import nm.LegacyConditionEvaluator
import org.json.JSONException
import org.json.JSONObject
import qy.PostAdDraft
import rx.StringResources
import app.session.DrawableUtils
import app.campaign2.ConditionEvaluator
import tk.Event
import ui.vectortext.VectorTextViewParams
import up.AnalyticsTracker
import app.log.EvaluatorRegistry
import app.listing6.NavigationIcons
import app.storage.AnalyticsEvents
import app.ui.components2.AppModalBottomSheet
import app.ui.components2.RemoteImage
import app.serialization4.EventPayloadRequest
import app.serialization4.EventRequest
import app.serialization4.EventsRequest
import java.io.File
import java.io.FileOutputStream

/**
 * Base for a single-row insert. kind is read only by toString, where the value 12 switches the
 * text to displayValue().
 */
abstract class IconFactory(@JvmField val kind: Int) {

    /**
     * Does nothing for a null entity. Otherwise it prepares createQuery(), lets the subclass bind
     * the entity, and steps the statement once to run it.
     */
    fun insert(connection: SQLiteConnection, entity: Any?) {
        if (entity == null) {
            return
        }
        // use closes the statement even when bind or step throws, so a failed insert does not
        // leave a prepared statement open on the connection.
        connection.prepare(createQuery()).use { statement ->
            bind(statement, entity)
            statement.step()
        }
    }

    /**
     * For kind 12 the text is whatever displayValue() returns, converted with its own toString.
     * Every other kind falls back to the default Any text.
     */
    override fun toString(): String {
        return when (kind) {
            12 -> displayValue().toString()
            else -> super.toString()
        }
    }

    /**
     * Called by insert after createQuery's SQL is prepared. entity is never null here, because
     * insert returns early for null.
     */
    abstract fun bind(statement: SQLiteStatement, entity: Any)

    abstract fun createQuery(): String

    abstract fun displayValue(): Any

    companion object {
        const val DEFAULT_MODE = 0
        const val DEFAULT_FLAGS = 0

        /**
         * Filled by the first read of closeIcon. Setting it back to null makes the next read build
         * the vector again.
         */
        @JvmField
        var closeIconCache: ImageVector? = null

        /**
         * Looks the code up in a fixed table. Codes absent from it, such as 1, 9, 11 or 12, give
         * text like "unknown status code: 9" instead of throwing.
         */
        @JvmStatic
        fun statusCodeName(code: Int): String {
            return when (code) {
                -1 -> "SUCCESS_CACHE"
                0 -> "SUCCESS"
                2 -> "SERVICE_VERSION_UPDATE_REQUIRED"
                3 -> "SERVICE_DISABLED"
                4 -> "SIGN_IN_REQUIRED"
                5 -> "INVALID_ACCOUNT"
                6 -> "RESOLUTION_REQUIRED"
                7 -> "NETWORK_ERROR"
                8 -> "INTERNAL_ERROR"
                10 -> "DEVELOPER_ERROR"
                13 -> "ERROR"
                14 -> "INTERRUPTED"
                15 -> "TIMEOUT"
                16 -> "CANCELED"
                17 -> "API_NOT_CONNECTED"
                18 -> "DEAD_CLIENT"
                19 -> "REMOTE_EXCEPTION"
                20 -> "CONNECTION_SUSPENDED_DURING_CALL"
                21 -> "RECONNECTION_TIMED_OUT_DURING_UPDATE"
                22 -> "RECONNECTION_TIMED_OUT"
                else -> "unknown status code: $code"
            }
        }

        /**
         * Joins the instance id and the campaign id with a dash. For example, instance "abc" and
         * campaign "42" give "abc-42", which keeps keys for the same campaign apart across SDK
         * instances.
         */
        @JvmStatic
        fun campaignKey(sdkInstance: CoreComponents, campaignId: String): String {
            return "${sdkInstance.instanceMeta.instanceId}-$campaignId"
        }

        /**
         * Reads the typography provided by the nearest composition local. ReadOnlyComposable lets
         * it be called in composition without creating a group.
         */
        @Composable
        @ReadOnlyComposable
        @JvmStatic
        fun appTypography(): AppTypography = LocalAppTypography.current

        /**
         * z1 chooses the event name: true logs a selection and false logs a deselection. Both send
         * the same base bundle extended with the sell page fields and the badge slug as value.
         */
        @JvmStatic
        fun AnalyticsTracker.trackSellableBadgeSelection(userManager: ListingActions, badgeSlug: String, z1: Boolean) {
            val eventName = if (z1) "select_sellable_badge" else "deselect_sellable_badge"
            val data = AnalyticsEvents.baseBundle(userManager).also {
                it.putString("website_section", "sell")
                it.putString("page_type", "product_selection")
                it.putString("page_section", "sellable_badges")
                it.putString("value", badgeSlug)
            }
            logEvent(data, eventName)
        }

        @JvmStatic
        fun readTableInfo(connection: SQLiteConnection, tableName: String): TableInfo {
            val columns: Map<String, TableInfo.Column> = connection.prepare("PRAGMA table_info(`$tableName`)").use {
                if (!it.step()) {
                    emptyMap()
                } else {
                    val nameIndex = IconResources.columnIndexOf(it, "name")
                    val typeIndex = IconResources.columnIndexOf(it, "type")
                    val notNullIndex = IconResources.columnIndexOf(it, "notnull")
                    val pkIndex = IconResources.columnIndexOf(it, "pk")
                    val defaultValueIndex = IconResources.columnIndexOf(it, "dflt_value")
                    buildMap {
                        do {
                            val name = it.getText(nameIndex)
                            val type = it.getText(typeIndex)
                            // notnull is stored as 0 or 1, so any non-zero value counts as NOT
                            // NULL. pk is the column's 1-based position in the primary key, or 0
                            // when the column is not part of it.
                            val notNull = it.getLong(notNullIndex) != 0L
                            val primaryKeyPosition = it.getLong(pkIndex).toInt()
                            val defaultValue = if (it.isNull(defaultValueIndex)) {
                                null
                            } else {
                                it.getText(defaultValueIndex)
                            }
                            put(
                                name,
                                TableInfo.Column(
                                    name,
                                    type,
                                    notNull,
                                    primaryKeyPosition,
                                    defaultValue,
                                    TableInfo.CREATED_FROM_DATABASE
                                )
                            )
                        } while (it.step())
                    }
                }
            }
            val foreignKeys: Set<TableInfo.ForeignKey> = connection.prepare("PRAGMA foreign_key_list(`$tableName`)").use {
                val idIndex = IconResources.columnIndexOf(it, "id")
                val seqIndex = IconResources.columnIndexOf(it, "seq")
                val tableIndex = IconResources.columnIndexOf(it, "table")
                val onDeleteIndex = IconResources.columnIndexOf(it, "on_delete")
                val onUpdateIndex = IconResources.columnIndexOf(it, "on_update")
                // The column mapping rows are read from this same statement before the loop. reset
                // rewinds it so the loop starts again at the first row.
                val fkRows = StringResources.readForeignKeyFieldMappings(it)
                it.reset()
                buildSet {
                    while (it.step()) {
                        // SQLite returns one row per column pair of each constraint, numbered by
                        // seq. Only the seq 0 row of each id creates a ForeignKey, and all fkRows
                        // with that id supply its columns. For example, a two-column key with id 0
                        // has rows seq 0 and seq 1 and produces one ForeignKey listing two column
                        // names.
                        if (it.getLong(seqIndex) != 0L) {
                            continue
                        }
                        val id = it.getLong(idIndex).toInt()
                        val columnNames = ArrayList<String>()
                        val referenceColumnNames = ArrayList<String>()
                        val rows = fkRows.filter { row -> row.id == id }
                        rows.forEach { row ->
                            columnNames.add(row.from)
                            referenceColumnNames.add(row.to)
                        }
                        add(
                            TableInfo.ForeignKey(
                                it.getText(tableIndex),
                                it.getText(onDeleteIndex),
                                it.getText(onUpdateIndex),
                                columnNames,
                                referenceColumnNames
                            )
                        )
                    }
                }
            }
            val indices: Set<TableInfo.Index>? = connection.prepare("PRAGMA index_list(`$tableName`)").use {
                val nameIndex = IconResources.columnIndexOf(it, "name")
                val originIndex = IconResources.columnIndexOf(it, "origin")
                val uniqueIndex = IconResources.columnIndexOf(it, "unique")
                if (nameIndex == -1 || originIndex == -1 || uniqueIndex == -1) {
                    return@use null
                }
                buildSet {
                    while (it.step()) {
                        // Origin "c" marks indexes created by CREATE INDEX. Indexes that come from
                        // UNIQUE or PRIMARY KEY constraints ("u" and "pk") are skipped.
                        if ("c" != it.getText(originIndex)) {
                            continue
                        }
                        // One unreadable index makes the whole index list unknown.
                        val indexInfo = StringResources.readIndex(connection, it.getText(nameIndex), it.getLong(uniqueIndex) == 1L)
                            ?: return@use null
                        add(indexInfo)
                    }
                }
            }
            // Indices may be null, as explained above, while columns and foreignKeys are always
            // non-null but possibly empty.
            return TableInfo(tableName, columns, foreignKeys, indices)
        }

        /**
         * Wires one ImagePickerState to a camera permission request, a TakePicture launcher and a
         * media picker launcher, and returns them bundled as an ImagePicker. Every result is
         * routed back into the state object.
         */
        @Composable
        @JvmStatic
        fun rememberCameraPicker(
            context: Context,
            listener: UriSelectionListener?,
            maxSelection: Int
        ): ImagePicker {
            // remember has no keys, so changes to context, listener or maxSelection after the
            // first composition do not reach the state.
            val pickerState = remember { ImagePickerState(context, listener, maxSelection) }
            val cameraPermission = rememberPermissionState(
                Manifest.permission.CAMERA,
                pickerState::onCameraPermissionResult
            )
            val cameraLauncher = rememberLauncherForActivityResult(ActivityResultContracts.TakePicture()) { success ->
                pickerState.onPhotoTaken(success)
            }
            val maxCount = pickerState.maxSelection
            // The single picker returns Uri? and the multiple picker returns a List<Uri>. The cast
            // lets one launcher type hold either, so onMediaPicked receives the result as Any? and
            // must handle both shapes.
            @Suppress("UNCHECKED_CAST")
            val mediaContract = (
                if (maxCount <= 1) {
                    ActivityResultContracts.PickVisualMedia()
                } else {
                    ActivityResultContracts.PickMultipleVisualMedia(maxCount)
                }
                ) as ActivityResultContract<PickVisualMediaRequest, Any?>
            val mediaLauncher = rememberLauncherForActivityResult(mediaContract) { result ->
                pickerState.onMediaPicked(result)
            }
            return remember { ImagePicker(pickerState, cameraPermission, cameraLauncher, mediaLauncher) }
        }

        /**
         * Throws for NaN and clamps values outside the Int range before rounding. For example, 3e9
         * gives Int.MAX_VALUE and 2.5 gives 3. Math.round rounds half up, so -2.5 gives -2.
         */
        @JvmStatic
        fun roundToInt(value: Double): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return when {
                value > Int.MAX_VALUE -> Int.MAX_VALUE
                value < Int.MIN_VALUE -> Int.MIN_VALUE
                else -> Math.round(value).toInt()
            }
        }

        /**
         * Math.round on a Float already returns an Int that saturates at the Int limits, so no
         * clamping is written. Only NaN is rejected.
         */
        @JvmStatic
        fun roundFloatToInt(value: Float): Int {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Same rule for Long: NaN throws, while Math.round saturates infinities at the Long
         * limits.
         */
        @JvmStatic
        fun roundToLong(value: Double): Long {
            if (value.isNaN()) {
                throw IllegalArgumentException("Cannot round NaN value.")
            }
            return Math.round(value)
        }

        /**
         * Copies the content at uri into the cache directory and applies the EXIF orientation to
         * the pixels. It then writes an upright JPEG and returns that file, or null on any
         * failure.
         */
        @JvmStatic
        fun copyUriToTempFile(context: Context, uri: Uri): File? {
            var tempCopy: File? = null
            return try {
                // A null stream from the resolver returns null before any file is created.
                val inputStream = context.contentResolver.openInputStream(uri) ?: return null
                // tempCopy is set as soon as the file exists, so the catch block can delete it if
                // a later step fails.
                val outputTempFile = File.createTempFile("input_", ".jpg", context.cacheDir).also { tempCopy = it }
                try {
                    FileOutputStream(outputTempFile).use { output ->
                        inputStream.copyTo(output)
                    }
                } finally {
                    // The input stream is opened outside a use block, so it is closed here whether
                    // or not the copy succeeds.
                    inputStream.close()
                }
                // From API 29 the EXIF data is read from the copied file. Below that, the uri is
                // opened a second time and use closes that stream.
                val exifInterface = if (Build.VERSION.SDK_INT >= 29) {
                    ExifInterface(outputTempFile)
                } else {
                    context.contentResolver.openInputStream(uri)?.use { stream ->
                        ExifInterface(stream)
                    }
                }
                // A missing EXIF block or tag defaults to 1, the normal orientation. Values not
                // matched below, such as transpose, also leave the matrix as identity, so the
                // image is only re-encoded.
                val orientation = exifInterface?.getAttributeInt("Orientation", 1) ?: 1
                val originalBitmap = BitmapFactory.decodeFile(outputTempFile.absolutePath)
                val matrix = Matrix()
                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> matrix.postRotate(90F)
                    ExifInterface.ORIENTATION_ROTATE_180 -> matrix.postRotate(180F)
                    ExifInterface.ORIENTATION_ROTATE_270 -> matrix.postRotate(270F)
                    ExifInterface.ORIENTATION_FLIP_HORIZONTAL -> matrix.preScale(-1F, 1F)
                    ExifInterface.ORIENTATION_FLIP_VERTICAL -> matrix.preScale(1F, -1F)
                }
                // Applies the matrix to the whole bitmap. The last argument turns on filtering,
                // which smooths pixels that a rotation moves.
                val correctedBitmap = Bitmap.createBitmap(
                    originalBitmap,
                    0,
                    0,
                    originalBitmap.width,
                    originalBitmap.height,
                    matrix,
                    true
                )
                // Writes the result as JPEG at quality 90 into a second cache file whose name
                // starts with upload_. Nothing in this method deletes that file, so the caller is
                // responsible for it.
                val correctedFile = File.createTempFile("upload_", ".jpg", context.cacheDir)
                FileOutputStream(correctedFile).use { fos ->
                    correctedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fos)
                }
                // The unrotated copy is removed here on success, and in the catch on failure.
                outputTempFile.delete()
                correctedFile
            } catch (exception: Exception) {
                // Deletes only the first copy. If the failure happens after the second file is
                // created, that file stays in the cache.
                tempCopy?.delete()
                exception.printStackTrace()
                null
            }
        }

        /**
         * Always throws. column must be a valid index into pattern; otherwise reading
         * pattern[column] throws an index exception in place of this message.
         */
        @JvmStatic
        fun throwUnexpectedChar(column: Int, pattern: String, expectedCharacter: String) {
            throw IllegalArgumentException("Expected $expectedCharacter at index $column, but was '${pattern[column]}'")
        }

        /**
         * Gives the average main-axis size of the visible lines of a lazy grid, plus the main-axis
         * item spacing. An empty viewport gives 0.
         */
        @JvmStatic
        fun calculateMaxSize(measureResult: LazyGridLayoutInfo): Int {
            // horizontal is true for a vertical grid. There, items that share a row value form one
            // line, and the line's extent is taken from item heights.
            val horizontal = measureResult.orientation == Orientation.Vertical
            val rows = measureResult.visibleItemsInfo
            if (rows.isEmpty()) {
                return 0
            }
            return run {
                var totalMaxSize = 0
                var numRows = 0
                var rowIndex = 0
                while (rowIndex < rows.size) {
                    val rowStart = getCrossAxisPosition(horizontal, measureResult, rowIndex)
                    // A cross position of -1 is skipped and not counted as a line.
                    if (rowStart == -1) {
                        rowIndex++
                        continue
                    }
                    var rowMaxSize = 0
                    // Only consecutive items with the same cross position are grouped. A line's
                    // size is the largest item extent in it, so one tall cell sets the size for
                    // its whole line.
                    while (rowIndex < rows.size && getCrossAxisPosition(horizontal, measureResult, rowIndex) == rowStart) {
                        val itemSize = rows[rowIndex].size
                        rowMaxSize = Math.max(
                            rowMaxSize,
                            if (horizontal) itemSize.height else itemSize.width
                        )
                        rowIndex++
                    }
                    totalMaxSize += rowMaxSize
                    numRows++
                }
                // Integer average plus spacing. For example, lines with largest heights 120 and 80
                // and a spacing of 8 give 200 / 2 + 8 = 108.
                totalMaxSize / numRows + measureResult.mainAxisItemSpacing
            }
        }

        /**
         * Reads the row index of the item for a vertical grid and the column index otherwise,
         * matching the grouping in calculateMaxSize.
         */
        @JvmStatic
        fun getCrossAxisPosition(horizontal: Boolean, measureResult: LazyGridLayoutInfo, rowIndex: Int): Int {
            val row = measureResult.visibleItemsInfo[rowIndex]
            return if (horizontal) row.row else row.column
        }

        /**
         * Turns a 0-based index into values 1 to 6. For example, 3 gives 4, and any index outside
         * 0 to 5, such as 9 or -1, falls back to 1.
         */
        @JvmStatic
        fun indexToAlignment(alignmentIndex: Int): Int {
            for (alignment in intArrayOf(1, 2, 3, 4, 5, 6)) {
                if (alignment - 1 == alignmentIndex) {
                    return alignment
                }
            }
            return 1
        }

        /**
         * Places the title at the start and the subtitle at the end of one full-width row, both
         * vertically centered. The subtitle uses the medium heading style, while the title uses
         * body text.
         */
        @Composable
        @JvmStatic
        fun DisplayTitleAndSubtitle(title: String, subtitle: String) {
            Row(
                modifier = Modifier.fillMaxWidth().padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = title,
                    color = appColors().textPrimary,
                    style = appTypography().body.medium
                )
                Text(
                    text = subtitle,
                    color = appColors().textSecondary,
                    style = appTypography().heading.medium.copy()
                )
            }
        }

        /**
         * Density 1 and font scale 1 make dp and sp equal to pixels, which gives a fixed scale
         * independent of the device.
         */
        @JvmStatic
        fun defaultScale(): Density {
            return Density(1.0f, 1.0f)
        }

        /**
         * Forwards every argument unchanged to VerticalPager. Pages beyond the viewport are not
         * composed unless beyondViewportPageCount is raised.
         */
        @Composable
        @JvmStatic
        fun ComposeBottomSheetScaffold(
            state: PagerState,
            modifier: Modifier = Modifier,
            beyondViewportPageCount: Int = 0,
            userScrollEnabled: Boolean = true,
            key: ((index: Int) -> Any)? = null,
            pageContent: @Composable PagerScope.(page: Int) -> Unit
        ) {
            VerticalPager(
                state = state,
                modifier = modifier,
                beyondViewportPageCount = beyondViewportPageCount,
                userScrollEnabled = userScrollEnabled,
                key = key,
                pageContent = pageContent
            )
        }

        /**
         * Shows the title and message inside the app's modal sheet. Dismissal is reported through
         * onDismiss, and null title or message are passed on to the content as they are.
         */
        @Composable
        @JvmStatic
        fun InfoBottomSheet(sheetState: SheetState, title: String?, message: String?, onDismiss: () -> Unit) {
            AppModalBottomSheet(sheetState = sheetState, onDismiss = onDismiss) {
                InfoSheetContent(title, message)
            }
        }

        /**
         * onDismiss is given both to the sheet and to its content, so a cancel action and a
         * swipe-away report the same way. isLoading is passed through unchanged.
         */
        @Composable
        @JvmStatic
        fun LogoutBottomSheet(sheetState: SheetState, onDismiss: () -> Unit, onLogOut: () -> Unit, isLoading: Boolean?) {
            AppModalBottomSheet(sheetState = sheetState, onDismiss = onDismiss) {
                LogoutSheetContent(onDismiss, onLogOut, isLoading)
            }
        }

        /**
         * Card inviting the user to resume a saved ad draft. The close icon calls onDismiss, and
         * tapping the inner row calls onContinue.
         */
        @Composable
        @JvmStatic
        fun DraftAdCard(modifier: Modifier, postAdDraft: PostAdDraft, onDismiss: () -> Unit, onContinue: () -> Unit) {
            val secondaryInfo = postAdDraft.secondaryInfo
            val primaryInfo = postAdDraft.primaryInfo
            Column(
                modifier = modifier
                    .clip(appShapes().large)
                    .background(appColors().surfacePrimary, appShapes().large)
                    .padding(12.dp),
                verticalArrangement = Arrangement.spacedBy(20.dp)
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    horizontalArrangement = Arrangement.SpaceBetween,
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    Text(
                        text = stringResource(R.string.continue_where_you_left_off),
                        color = appColors().textSecondary,
                        style = appTypography().heading.large
                    )
                    Icon(
                        imageVector = AppIcons.close(),
                        contentDescription = null,
                        modifier = Modifier.clickable(onClick = onDismiss).size(28.dp),
                        tint = appColors().iconPrimary
                    )
                }
                // clip is applied before clickable, so the press ripple stays inside the medium
                // shape.
                Row(
                    modifier = Modifier
                        .clip(appShapes().medium)
                        .clickable(onClick = onContinue)
                        .background(appColors().surfaceSecondary, appShapes().medium)
                        .fillMaxWidth()
                        .padding(16.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // The same car placeholder is shown while the image loads and when loading
                    // fails.
                    RemoteImage(
                        url = postAdDraft.imageUrl,
                        modifier = Modifier.size(42.dp),
                        contentScale = ContentScale.Crop,
                        placeholder = R.drawable.ic_car_placeholder_half_cut,
                        error = R.drawable.ic_car_placeholder_half_cut
                    )
                    Column(
                        modifier = Modifier.weight(1f),
                        verticalArrangement = Arrangement.spacedBy(4.dp)
                    ) {
                        Text(
                            text = postAdDraft.title,
                            color = appColors().textSecondary,
                            style = appTypography().title.medium
                        )
                        Row(
                            horizontalArrangement = Arrangement.spacedBy(4.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            if (primaryInfo.isNotEmpty()) {
                                Text(
                                    text = primaryInfo,
                                    color = appColors().textTertiary,
                                    style = appTypography().body.medium
                                )
                            }
                            // The bullet appears only when both info texts are non-empty. With one
                            // of them empty, the other text is shown alone with no separator.
                            if (primaryInfo.isNotEmpty() && secondaryInfo.isNotEmpty()) {
                                Text(
                                    text = "\u2022",
                                    color = appColors().textTertiary,
                                    style = appTypography().body.medium
                                )
                            }
                            if (secondaryInfo.isNotEmpty()) {
                                Text(
                                    text = postAdDraft.secondaryInfo,
                                    color = appColors().textTertiary,
                                    style = appTypography().body.medium
                                )
                            }
                        }
                    }
                    Icon(
                        imageVector = NavigationIcons.chevron(),
                        contentDescription = null,
                        modifier = Modifier.size(28.dp),
                        tint = appColors().iconSecondary
                    )
                }
            }
        }

        /**
         * Loads up to four drawable resources, resizes and tints each one, and attaches them to
         * the TextView. It also sets the drawable padding and the content description.
         */
        @JvmStatic
        fun setVectorDrawables(view: TextView, vectorTextViewParams: VectorTextViewParams) {
            val sizeRes = vectorTextViewParams.sizeRes
            val tint = vectorTextViewParams.tint
            // Each dimension uses the first value available: an explicit pixel size, then its own
            // dimension resource, then the shared sizeRes. For example, height 40 wins over
            // heightRes, and with neither set sizeRes decides. If all three are null, resize
            // receives null.
            val height = vectorTextViewParams.height
                ?: vectorTextViewParams.heightRes?.let { view.context.resources.getDimensionPixelSize(it) }
                ?: sizeRes?.let { view.context.resources.getDimensionPixelSize(it) }
            val width = vectorTextViewParams.width
                ?: vectorTextViewParams.widthRes?.let { view.context.resources.getDimensionPixelSize(it) }
                ?: sizeRes?.let { view.context.resources.getDimensionPixelSize(it) }
            // Each side resolves independently. A null resource id, or getDrawable returning null,
            // leaves that side without a drawable.
            val startDrawable: Drawable? = vectorTextViewParams.drawableStart
                ?.let { AppCompatResources.getDrawable(view.context, it) }
                ?.let { drawable ->
                    DrawableUtils.resize(drawable, view.context, width, height).also { DrawableUtils.setTint(it, tint) }
                }
            val endDrawable: Drawable? = vectorTextViewParams.drawableEnd
                ?.let { AppCompatResources.getDrawable(view.context, it) }
                ?.let { drawable ->
                    DrawableUtils.resize(drawable, view.context, width, height).also { DrawableUtils.setTint(it, tint) }
                }
            val bottomDrawable: Drawable? = vectorTextViewParams.drawableBottom
                ?.let { AppCompatResources.getDrawable(view.context, it) }
                ?.let { drawable ->
                    DrawableUtils.resize(drawable, view.context, width, height).also { DrawableUtils.setTint(it, tint) }
                }
            val topDrawable: Drawable? = vectorTextViewParams.drawableTop
                ?.let { AppCompatResources.getDrawable(view.context, it) }
                ?.let { drawable ->
                    DrawableUtils.resize(drawable, view.context, width, height).also { DrawableUtils.setTint(it, tint) }
                }
            // In right-to-left layouts start and end swap sides.
            if (vectorTextViewParams.isRtl) {
                view.setCompoundDrawablesWithIntrinsicBounds(endDrawable, topDrawable, startDrawable, bottomDrawable)
            } else {
                view.setCompoundDrawablesWithIntrinsicBounds(startDrawable, topDrawable, endDrawable, bottomDrawable)
            }
            // An explicit pixel padding takes precedence over a padding resource. When both are
            // null, the view's existing padding is left as it was.
            val drawablePadding = vectorTextViewParams.drawablePadding
            if (drawablePadding != null) {
                view.compoundDrawablePadding = drawablePadding
            } else {
                val drawablePaddingRes = vectorTextViewParams.drawablePaddingRes
                if (drawablePaddingRes != null) {
                    view.compoundDrawablePadding = view.context.resources.getDimensionPixelSize(drawablePaddingRes)
                }
            }
            // Always assigned, so a null value clears any previous content description.
            view.contentDescription = vectorTextViewParams.contentDescription
        }

        /**
         * Maps each Event to an EventRequest, turning attribute strings into JSON values. The
         * events are then wrapped with the built query parameters.
         */
        @JvmStatic
        fun buildEventsRequest(list: List<Event>, sessionId: String?, queryParams: JsonBuilder): EventsRequest {
            val events = list.map { event ->
                val payload = event.payload
                val attributes = payload.attributes
                val attributeMaps = if (attributes.isNotEmpty()) {
                    buildList {
                        for (attribute in attributes) {
                            val raw = attribute.value
                            val value: JsonElement = try {
                                // Only text that starts and ends with matching braces or brackets
                                // is parsed. For example, "{\"a\":1}" becomes an object, while
                                // "[1,2" stays a string primitive.
                                if (raw.startsWith("{") && raw.endsWith("}")) {
                                    Json.parseToJsonElement(raw)
                                } else if (raw.startsWith("[") && raw.endsWith("]")) {
                                    Json.parseToJsonElement(raw)
                                } else {
                                    JsonPrimitive(raw)
                                }
                            } catch (e: Throwable) {
                                // Text that looks like JSON but does not parse, such as "{bad}",
                                // falls back to a string primitive, so one bad attribute never
                                // drops the event.
                                JsonPrimitive(raw)
                            }
                            // Each attribute becomes its own single-entry map, so the list keeps
                            // the attribute order and any repeated keys.
                            add(mapOf(attribute.key to value))
                        }
                    }
                } else {
                    // No attributes gives null instead of an empty list.
                    null
                }
                val extra = payload.extra
                // Blank extra text, including text made only of whitespace, is sent as a null
                // description.
                val description = if (!extra.isBlank()) extra else null
                EventRequest(event.id, event.name, EventPayloadRequest(payload.type, attributeMaps, description))
            }
            if (sessionId != null) {
                // Writes into the builder the caller passed in, so the session id remains in it
                // after this call.
                queryParams.putString("session-id", sessionId)
            }
            return EventsRequest(events, queryParams.build())
        }

        /**
         * Throws NullPointerException with the given message for null and does nothing otherwise.
         */
        @JvmStatic
        fun throwIfNull(value: Any?, message: String) {
            if (value == null) {
                throw NullPointerException(message)
            }
        }

        /**
         * Returns 0 when granted, -1 when the permission itself is denied or no package can be
         * found, and -2 when the permission is granted but its app-op is not allowed.
         */
        @JvmStatic
        fun checkSelfPermission(context: Context, permission: String): Int {
            val pid = Process.myPid()
            val uid = Process.myUid()
            var packageName: String? = context.packageName
            if (context.checkPermission(permission, pid, uid) == -1) {
                return -1
            }
            // A permission with no matching app-op counts as granted once the plain check has
            // passed.
            val op = AppOpsManager.permissionToOp(permission) ?: return 0
            // Falls back to the first package registered for this uid. An empty or null list is
            // treated as denied.
            if (packageName == null) {
                val packagesForUid = context.packageManager.getPackagesForUid(uid)
                if (packagesForUid == null || packagesForUid.isEmpty()) {
                    return -1
                }
                packageName = packagesForUid[0]
            }
            val currentUid = Process.myUid()
            val currentPackageName = context.packageName
            // Both uids come from Process.myUid, so this branch depends on the package name
            // matching context.packageName.
            val mode = if (currentUid == uid && currentPackageName == packageName) {
                // From API 29 the op is checked first for the calling uid and then, if that is
                // allowed, for this process with the context's op package. A missing AppOpsManager
                // yields 1, which maps to -2.
                if (Build.VERSION.SDK_INT >= 29) {
                    val appOps = context.getSystemService(AppOpsManager::class.java)
                    val callingUid = Binder.getCallingUid()
                    var result = appOps?.checkOpNoThrow(op, callingUid, packageName) ?: 1
                    if (result == 0) {
                        val opPackageName = context.opPackageName
                        result = appOps?.checkOpNoThrow(op, uid, opPackageName) ?: 1
                    }
                    result
                } else {
                    context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
                }
            } else {
                // Other cases note the op as a proxy operation for packageName and use its mode.
                context.getSystemService(AppOpsManager::class.java).noteProxyOpNoThrow(op, packageName)
            }
            // Any mode other than 0 (allowed) is reported as -2.
            return if (mode != 0) -2 else 0
        }

        /**
         * Keeps a list of press interactions that have not yet ended. The state is true while the
         * list is non-empty, which handles overlapping presses, such as two pointers, correctly.
         */
        @Composable
        @JvmStatic
        fun collectIsPressedAsState(interactionSource: InteractionSource): State<Boolean> {
            val isPressed = remember { mutableStateOf(false) }
            LaunchedEffect(interactionSource) {
                val pressInteractions = mutableListOf<PressInteraction.Press>()
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> pressInteractions.add(interaction)
                        is PressInteraction.Release -> pressInteractions.remove(interaction.press)
                        is PressInteraction.Cancel -> pressInteractions.remove(interaction.press)
                    }
                    isPressed.value = pressInteractions.isNotEmpty()
                }
            }
            return isPressed
        }

        /**
         * Returns a Hilt factory that wraps the owner's default factory. Owners without a default
         * factory get null.
         */
        @Composable
        @JvmStatic
        fun createHiltViewModelFactory(viewModelStoreOwner: ViewModelStoreOwner): ViewModelProvider.Factory? {
            return if (viewModelStoreOwner is HasDefaultViewModelProviderFactory) {
                HiltViewModelFactory(
                    context = LocalContext.current,
                    delegateFactory = viewModelStoreOwner.defaultViewModelProviderFactory
                )
            } else {
                null
            }
        }

        /**
         * Returns a copy of json with SDK version, OS fields and app version fields added.
         */
        @JvmStatic
        @Throws(JSONException::class)
        fun withSdkMeta(json: JSONObject, appMeta: MetaInfo, deviceInfo: DeviceInfo): JSONObject {
            // The copy is made by parsing json's text, so the caller's object is not modified by
            // the puts below.
            val payload = JSONObject(json.toString())
            payload.put("sdkVersion", SdkInfo.sdkVersion().toString())
            payload.put("os", deviceInfo.os)
            payload.put("moe_os_type", deviceInfo.osType)
            payload.put("appVersion", appMeta.versionCode.toString())
            payload.put("appVersionName", appMeta.versionName)
            return payload
        }

        /**
         * Uses the condition evaluator module when remote config enables it and its class can be
         * loaded. Otherwise it falls back to the legacy evaluator.
         */
        @JvmStatic
        @Throws(ConditionEvaluationException::class, JSONException::class)
        fun evaluateCondition(sdkInstance: CoreComponents, conditions: JSONObject?, attributes: JSONObject?): Boolean {
            val isEvaluatorEnabled = sdkInstance.remoteConfig.moduleStatus.conditionEvaluator.isEnabled
            if (isEvaluatorEnabled) {
                // Checks that the module class is present before using it, so a build without the
                // module takes the legacy path instead of failing.
                if (ClassLoaderUtils(0).hasClasses(arrayOf("com.moengage.condition.evaluator.ConditionEvaluator"))) {
                    sdkInstance.logger.log(message = { "evaluateCondition(): using condition evaluator module" })
                    val instanceId = sdkInstance.instanceMeta.instanceId
                    val loggerAdapter = SdkLoggerAdapter(sdkInstance)
                    val loggers = EvaluatorRegistry.loggers
                    // Registers the logger once per SDK instance.
                    if (loggers[instanceId] == null) {
                        loggers[instanceId] = loggerAdapter
                    }
                    // Null conditions become an empty JSON object on this path. The legacy path
                    // receives null as it is.
                    return ConditionEvaluator(7).evaluate(
                        if (conditions != null) CollectionsUtil.toJsonObject(conditions) else JsonObject(emptyMap()),
                        CollectionsUtil.toJsonObject(attributes)
                    )
                }
                sdkInstance.logger.log(message = { "evaluateCondition(): using legacy evaluator" })
                return LegacyConditionEvaluator(conditions, attributes, 0).evaluate()
            }
            sdkInstance.logger.log(message = { "evaluateCondition(): using legacy evaluator" })
            return LegacyConditionEvaluator(conditions, attributes, 0).evaluate()
        }

        /**
         * Computes the constraints for laying out text from its intrinsic width. Text that can
         * wrap or be ellipsized is limited to a bounded maxWidth, and other text is allowed
         * unbounded width.
         */
        @JvmStatic
        fun finalConstraints(maxIntrinsicWidth: Float, overflow: TextOverflow, constraints: Constraints, softWrap: Boolean): Constraints {
            val maxWidth = if (
                (softWrap || overflow == TextOverflow.Ellipsis || overflow == TextOverflow.StartEllipsis ||
                    overflow == TextOverflow.MiddleEllipsis) && constraints.hasBoundedWidth
            ) {
                constraints.maxWidth
            } else {
                Constraints.Infinity
            }
            // A fixed width, where min equals max, is used directly. Otherwise the rounded
            // intrinsic width is clamped into the range. For example, with softWrap, min 0 and max
            // 300, an intrinsic width of 500 gives 300.
            val width = if (constraints.minWidth != maxWidth) {
                MeasureUnits.ceilToIntPx(maxIntrinsicWidth).coerceIn(constraints.minWidth, maxWidth)
            } else {
                maxWidth
            }
            // The minimum width and height are reset to 0, while maxHeight is kept from the
            // incoming constraints.
            return Constraints(minWidth = 0, maxWidth = width, minHeight = 0, maxHeight = constraints.maxHeight)
        }

        /**
         * Writes bytes startIndex up to endIndex (exclusive) of value, counted from the most
         * significant byte, as lowercase hex digits. For example, startIndex 0 and endIndex 8
         * write all 16 digits. A startIndex that is not below endIndex writes nothing.
         */
        @JvmStatic
        fun writeHexDigits(value: Long, destination: ByteArray, destinationOffset: Int, startIndex: Int, endIndex: Int) {
            var offset = destinationOffset
            var shiftIndex = 7 - startIndex
            val lastIndex = 8 - endIndex
            if (lastIndex <= shiftIndex) {
                while (true) {
                    // shiftIndex counts bytes from the least significant end, and shl 3 turns that
                    // into a bit shift. For example, shiftIndex 7 shifts by 56 and selects the top
                    // byte.
                    val byte = (value shr (shiftIndex shl 3) and 0xffL).toInt()
                    val digits = HexTables.byteToLowerHexDigits[byte]
                    // Each table entry holds two digits: the first in bits 8 to 15 and the second
                    // in the low byte. They are written in that order.
                    destination[offset] = (digits shr 8).toByte()
                    destination[offset + 1] = digits.toByte()
                    offset += 2
                    if (shiftIndex == lastIndex) {
                        return
                    }
                    shiftIndex--
                }
            }
        }

        /**
         * Returns the advertising id and a limit-tracking flag (1 when tracking is limited, 0
         * otherwise), or null for an empty id or any error. The client call blocks, so running it
         * on the main thread fails and ends in the generic catch.
         */
        @JvmStatic
        fun getAdvertisingInfo(context: Context): MetaInfo? {
            try {
                val info = AdvertisingIdClient.getAdvertisingIdInfo(context)
                val id = info.id
                if (id != null && id.length != 0) {
                    return MetaInfo(id, if (info.isLimitAdTrackingEnabled) 1 else 0)
                }
            } catch (e: GooglePlayServicesNotAvailableException) {
                Logger.print(1, message = { "getAdvertisingInfo(): Google Play services not available" })
            } catch (e: GooglePlayServicesRepairableException) {
                Logger.print(1, message = { "getAdvertisingInfo(): Google Play services needs repair" })
            } catch (e: Throwable) {
                Logger.print(1, e, message = { "getAdvertisingInfo(): " })
            }
            return null
        }

        /**
         * The first read builds the vector and stores it in closeIconCache. Later reads return the
         * stored instance without building again.
         */
        @JvmStatic
        val closeIcon: ImageVector
            get() {
                val cached = closeIconCache
                if (cached != null) {
                    return cached
                }
                // Uses a 24 by 24 viewport with autoMirror off, so the cross is not flipped in
                // right-to-left layouts.
                val builder = ImageVector.Builder(
                    name = "Rounded.Close",
                    defaultWidth = 24.dp,
                    defaultHeight = 24.dp,
                    viewportWidth = 24f,
                    viewportHeight = 24f,
                    autoMirror = false
                )
                val fillColor = SolidColor(Color.Black)
                val path = PathBuilder()
                path.moveTo(18.3f, 5.71f)
                path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                path.lineTo(12.0f, 10.59f)
                path.lineTo(7.11f, 5.7f)
                path.curveToRelative(-0.39f, -0.39f, -1.02f, -0.39f, -1.41f, 0.0f)
                path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                path.lineTo(10.59f, 12.0f)
                path.lineTo(5.7f, 16.89f)
                path.curveToRelative(-0.39f, 0.39f, -0.39f, 1.02f, 0.0f, 1.41f)
                path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                path.lineTo(12.0f, 13.41f)
                path.lineToRelative(4.89f, 4.89f)
                path.curveToRelative(0.39f, 0.39f, 1.02f, 0.39f, 1.41f, 0.0f)
                path.curveToRelative(0.39f, -0.39f, 0.39f, -1.02f, 0.0f, -1.41f)
                path.lineTo(13.41f, 12.0f)
                path.lineToRelative(4.89f, -4.89f)
                path.curveToRelative(0.38f, -0.38f, 0.38f, -1.02f, 0.0f, -1.4f)
                path.close()
                // Fills the path with solid black. Callers such as Icon replace this with their
                // own tint.
                builder.addPath(pathData = path.nodes, fill = fillColor)
                return builder.build().also { closeIconCache = it }
            }

        /**
         * Reads the colors provided by the nearest composition local.
         */
        @Composable
        @ReadOnlyComposable
        @JvmStatic
        fun appColors(): AppColors = LocalAppColors.current

        /**
         * For example, bytes 00 00 00 00 00 00 01 02 starting at offset give 0x0102, which is 258.
         * The offset must leave eight readable bytes, or the array access throws.
         */
        @JvmStatic
        fun readLong(offset: Int, bytes: ByteArray): Long {
            // Big-endian read of eight bytes.
            val high = (bytes[offset].toLong() and 0xffL shl 56) or
                (bytes[offset + 1].toLong() and 0xffL shl 48) or
                (bytes[offset + 2].toLong() and 0xffL shl 40) or
                (bytes[offset + 3].toLong() and 0xffL shl 32) or
                (bytes[offset + 4].toLong() and 0xffL shl 24) or
                (bytes[offset + 5].toLong() and 0xffL shl 16) or
                (bytes[offset + 6].toLong() and 0xffL shl 8)
            // Masking each byte with 0xff before shifting stops a negative byte from
            // sign-extending and setting bits that belong to the bytes above it.
            return bytes[offset + 7].toLong() and 0xffL or high
        }

        /**
         * The theme's shape set comes from LocalAppShapes. The type name here is an import alias
         * of ThemeColors.
         */
        @Composable
        @ReadOnlyComposable
        @JvmStatic
        fun appShapes(): AppShapes = LocalAppShapes.current

        /**
         * Reads the dimension set provided by the nearest composition local.
         */
        @Composable
        @ReadOnlyComposable
        @JvmStatic
        fun appDimensions(): AppDimensions = LocalAppDimensions.current
    }
}
