/*
 * Shows or dismisses a snackbar on the given host state as connectivity changes, with index
 * choosing the message and which states it reacts to. Indices 0, 1 and the fallback show an
 * indefinite error snackbar when disconnected and dismiss the current snackbar when connected.
 * Index 2 only shows a short success message when connected.
 */
package app.home

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalResources
import com.brarotia.brarotia_egypt.R
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import kotlinx.coroutines.delay
import snackbar.ResultStatus
import snackbar.showSnackbar
import kotlin.time.Duration.Companion.milliseconds

@Composable
fun ShowNoInternetSnackbar(
    isConnected: Boolean,
    snackbarHostState: SnackbarHostState,
    index: Int
) {
    val resources = LocalResources.current

    // Runs on first composition and again on each change of isConnected, cancelling the previous
    // run, including any pending delay.
    LaunchedEffect(isConnected) {
        when (index) {
            0 -> {
                if (!isConnected) {
                    val message = resources.getString(R.string.no_internet_message)
                    showSnackbar(
                        snackbarHostState,
                        message,
                        false,
                        ResultStatus.ERROR,
                        SnackbarDuration.Indefinite
                    )
                }
                else {
                    // Dismisses whatever snackbar is current, not necessarily the error shown
                    // above; nothing happens when none is showing.
                    snackbarHostState.currentSnackbarData?.dismiss()
                }
            }

            1 -> {
                if (isConnected) {
                    snackbarHostState.currentSnackbarData?.dismiss()
                } else {
                    // If connectivity returns within these 300 ms, the effect is cancelled before
                    // the error appears.
                    delay(300.milliseconds)
                    val message = resources.getString(R.string.title_error_no_internet_connection)
                    showSnackbar(
                        snackbarHostState,
                        message,
                        false,
                        ResultStatus.ERROR,
                        SnackbarDuration.Indefinite
                    )
                }
            }

            2 -> {
                if (isConnected) {
                    val message = resources.getString(R.string.fast_track_submit_success)
                    showSnackbar(
                        snackbarHostState,
                        message,
                        false,
                        ResultStatus.SUCCESS,
                        SnackbarDuration.Short
                    )
                }
            }
            else -> {
                if (isConnected) {
                    snackbarHostState.currentSnackbarData?.dismiss()
                } else {
                    // The Long overload of delay takes milliseconds, so this waits the same 300 ms
                    // as index 1.
                    delay(300)
                    val message = resources.getString(R.string.title_error_no_internet_connection)
                    showSnackbar(
                        snackbarHostState,
                        message,
                        false,
                        ResultStatus.ERROR,
                        SnackbarDuration.Indefinite
                    )
                }
            }
        }
    }
}
