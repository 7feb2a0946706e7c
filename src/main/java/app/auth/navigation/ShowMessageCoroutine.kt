/*
 * Shows one snackbar chosen by an integer variant. Variants 0, 1 and 4 show a short success
 * message only when there is text, 2 and 3 show an error even for null text, and any other variant
 * shows nothing.
 */
package app.auth.navigation

import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import snackbar.ResultStatus
import snackbar.showSnackbar

class ShowMessageCoroutine(
    private val variant: Int,
    private val message: String?,
    private val host: SnackbarHostState
) {
    suspend fun run() {
        when (variant) {
            // A null message in these variants shows no snackbar at all.
            0, 1, 4 -> {
                if (message != null) {
                    showSnackbar(
                        host,
                        message,
                        false,
                        ResultStatus.SUCCESS,
                        SnackbarDuration.Short,
                    )
                }
            }

            // Variant 2 shows a short error snackbar even when the message is null (as the text "null").
            2 -> {
                showSnackbar(
                    host,
                    message.toString(),
                    false,
                    ResultStatus.ERROR,
                    SnackbarDuration.Short,
                )
            }

            // Unlike variant 2, no duration is passed here, so showSnackbar's own default applies.
            // A null message again appears as the text "null".
            3 -> {
                showSnackbar(
                    host,
                    message.toString(),
                    false,
                    ResultStatus.ERROR,
                )
            }
        }
    }
}
