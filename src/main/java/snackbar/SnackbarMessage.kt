/*
 * SnackbarVisuals carrying an extra indefinite flag and ResultStatus alongside the text and
 * duration.
 */
package snackbar

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarVisuals

class SnackbarMessage(
    override val message: String,
    override val actionLabel: String?,
    override val duration: SnackbarDuration,
    val indefinite: Boolean,
    val type: ResultStatus
) : SnackbarVisuals {
    /**
     * Always false, so no dismiss action is requested.
     */
    override val withDismissAction: Boolean
        get() = false
}
