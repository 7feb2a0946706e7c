/*
 * AccountEffect describing a snackbar: message and status are required, while the action label,
 * dismiss icon and duration have defaults.
 */
package account.edit

import androidx.compose.material3.SnackbarDuration
import app.dto.UiText
import snackbar.ResultStatus

data class ShowSnackbar(
    val message: UiText,
    val type: ResultStatus,
    val actionLabel: String? = null,
    val showDismissIcon: Boolean = true,
    val duration: SnackbarDuration = SnackbarDuration.Short
) : AccountEffect()
