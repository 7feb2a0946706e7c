package app.listing6

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.SnackbarHostState
import app.form.ui.FormUiModel
import app.form.ui.PhotosUiModel
import form.event.ShowImageUploadBottomSheet
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sell form's lazy-list content (postListingContent's kind 6, the group's one kind that the tree
 * builds): one item a shown field, keyed by its form key, each drawn by its own model. A field's state
 * and UI events go to [onStateChangeIntent], its navigation to [onNavigationIntent]; asking for the
 * photo sheet with no room left for another photo shows [limitMessage] in the snackbar instead.
 */
class PostListingAction(
    val formUiModels: List<FormUiModel>,
    val onStateChangeIntent: (Any?) -> Unit,
    val onNavigationIntent: (Any?) -> Unit,
    val coroutineScope: CoroutineScope,
    val snackbarHostState: SnackbarHostState,
    val limitMessage: String,
    val kind: Int,
) : (LazyListScope) -> Unit {
    override fun invoke(scope: LazyListScope) {
        scope.items(formUiModels, key = { it.formKey }) { model ->
            model.Content(onStateChangeIntent, onNavigationIntent) { event ->
                if (event == ShowImageUploadBottomSheet && model is PhotosUiModel && model.pickerLimit() <= 0) {
                    coroutineScope.launch { snackbarHostState.showSnackbar(limitMessage) }
                } else {
                    onStateChangeIntent(event)
                }
            }
        }
    }
}

/** How many more photos the field takes: its maximum less the photos it holds, never below 0. */
fun PhotosUiModel.pickerLimit(): Int = (maxImages - photos.size).coerceAtLeast(0)
