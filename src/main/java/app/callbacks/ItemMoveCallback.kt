package app.callbacks

import app.form.ui.PhotosUiModel
import form.event.OnReOrderImage

/**
 * The post-ad photo page's move of a photo (app/ui/card/OverlayContentLambda.kt builds kind 24,
 * the one kind the tree builds): the photo at the first index goes to the second, handed to the
 * form as [OnReOrderImage] for the photos field (an empty key without a field), as
 * app/dispatch/ComposeLambda.kt's kind 24 hands a listing's gallery its reorder.
 */
class ItemMoveCallback(
    private val kind: Int,
    private val onEvent: (Any?) -> Unit,
    private val photosUiModel: PhotosUiModel?,
) : (Int, Int) -> Unit {
    override fun invoke(fromIndex: Int, toIndex: Int) {
        onEvent(OnReOrderImage(photosUiModel?.formKey ?: "", fromIndex, toIndex))
    }
}
