/*
 * Shows a success snackbar with the added-to or removed-from favorites text whenever toshowMsg
 * takes a new value. In both branches a false isFavorite maps to the added text and true maps to
 * the removed text. Index 0 requires a non-null isFavorite, while other indices show nothing for
 * null.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalResources
import com.brarotia.brarotia_egypt.R
import androidx.compose.material3.SnackbarHostState
import snackbar.ResultStatus
import snackbar.showSnackbar

@Composable
fun ShowFavoriteSnackbarMessage(
    isFavorite: Boolean?,
    toshowMsg: Any?,
    snackbarHostState: SnackbarHostState,
    index: Int
) {

    // Resources are read during composition and captured, because the effect body is not
    // composable.
    val resources = LocalResources.current
    // The effect is keyed only on toshowMsg, so a change to isFavorite alone does not relaunch it,
    // and an equal key does not show the message again.
    LaunchedEffect(toshowMsg) {
        when (index) {
            0 -> {
                if (!isFavorite!!) {
                    val resource = resources.getString(R.string.added_to_favorites)
                    showSnackbar(
                        snackbarHostState,
                        resource,
                        false,
                        ResultStatus.SUCCESS
                    )
                } else {
                    val resource = resources.getString(R.string.removed_from_favorites)
                    showSnackbar(
                        snackbarHostState,
                        resource,
                        false,
                        ResultStatus.SUCCESS
                    )
                }
            }
            else -> {
                // Comparing with true and false lets a null isFavorite skip both messages.
                if (isFavorite == true) {
                    val resource = resources.getString(R.string.removed_from_favorites)
                    showSnackbar(
                        snackbarHostState,
                        resource,
                        false,
                        ResultStatus.SUCCESS
                    )
                } else if (isFavorite == false) {
                    val resource = resources.getString(R.string.added_to_favorites)
                    showSnackbar(
                        snackbarHostState,
                        resource,
                        false,
                        ResultStatus.SUCCESS
                    )
                }
            }
        }
    }
}
