package app.share

import androidx.compose.material3.SnackbarDuration
import app.dto.UiText
import snackbar.ResultStatus

/**
 * A message for the payment screen's snackbar: its text, an optional action label (tapping it pays
 * again), how long it stays (Short when null), whether it can be dismissed, and its style.
 */
data class ShareRequest(
    val message: UiText,
    val actionLabel: UiText?,
    val duration: SnackbarDuration?,
    val withDismissAction: Boolean,
    val status: ResultStatus,
)
