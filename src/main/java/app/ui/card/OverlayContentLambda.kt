/*
 * Renders, as a composable with one untyped argument, either a reorderable photo grid (kind 0,
 * where the argument is scaffold padding) or a single photo tile (kind 1, where the argument is an
 * AdImage). For each grid item the grid builds a kind-1 instance, so the grid and its tiles share
 * the same photosUiModel, onUpdate and onImageClick.
 */
package app.ui.card

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.runtime.remember
import app.dispatch2.DispatchingTask
import app.callbacks.ItemMoveCallback
import app.form.ui.PhotosUiModel
import app.theme.AppLocalShapes
import app.work.NavigationHelper
import androidx.compose.foundation.layout.aspectRatio
import qy.AdImage

/**
 * Composable content; kind 0 renders the photo grid inside the scaffold padding,
 * kind 1 renders a single image of that grid.
 */
internal class OverlayContentLambda private constructor(
    private val kind: Int,
    private val photosUiModel: PhotosUiModel?,
    private val onUpdate: (Any?) -> Unit,
    private val onImageClick: (AdImage) -> Unit,
) {
    /**
     * Grid variant. The two public constructors differ only in parameter order, and that order
     * decides the kind.
     */
    constructor(
        photosUiModel: PhotosUiModel?,
        onUpdate: (Any?) -> Unit,
        onImageClick: (AdImage) -> Unit,
    ) : this(0, photosUiModel, onUpdate, onImageClick)

    constructor(
        onUpdate: (Any?) -> Unit,
        photosUiModel: PhotosUiModel?,
        onImageClick: (AdImage) -> Unit,
    ) : this(1, photosUiModel, onUpdate, onImageClick)

    @Composable
    operator fun invoke(value: Any?) {
        when (kind) {
            0 -> {
                // The cast throws ClassCastException if a kind-0 instance is passed anything other
                // than PaddingValues.
                val innerPadding = value as PaddingValues
                val modifier = Modifier.fillMaxSize(1f).padding(innerPadding)
                val spacing = AppLocalShapes.LocalAppShapes.current.small
                // If photosUiModel or its photos is null, the grid gets an empty list. The move
                // callback is remembered with onUpdate and photosUiModel as keys, so it is rebuilt
                // only when one of them changes.
                ReorderableGrid(
                    photosUiModel?.photos.orEmpty(),
                    modifier,
                    0,
                    0f,
                    0f,
                    PaddingValues(spacing, spacing, spacing, spacing),
                    { image: AdImage -> OverlayContentLambda(onUpdate, photosUiModel, onImageClick)(image) },
                    remember(onUpdate, photosUiModel) { ItemMoveCallback(24, onUpdate, photosUiModel) },
                )
            }

            else -> {
                val panel = value as AdImage
                // The click task is rebuilt only when onUpdate, photosUiModel or the tile's image
                // changes. The number 13 is passed on unchanged.
                val onClick = remember(onUpdate, photosUiModel, panel) {
                    DispatchingTask(onUpdate, photosUiModel, panel, 13)
                }
                NavigationHelper.PhotoTile(Modifier.aspectRatio(1f), panel, onClick, onImageClick)
            }
        }
    }
}
