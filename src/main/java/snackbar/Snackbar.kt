/*
 * Shows snackbars in the app's style: snackbarHost draws each queued message with snackbarStyle,
 * and showSnackbar queues a SnackbarMessage on the same SnackbarHostState.
 */
package snackbar

import androidx.compose.material3.Snackbar
import androidx.compose.material3.SnackbarData
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHost
import androidx.compose.material3.SnackbarHostState
import androidx.compose.material3.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme.LocalAppColors

/**
 * Uses the material Snackbar, in the app's colours, for every message shown by the host.
 */
private val snackbarStyle: @Composable (SnackbarData) -> Unit = { snackbarData ->
    Snackbar(snackbarData, containerColor = LocalAppColors.current.onBackground, contentColor = LocalAppColors.current.background)
}

/**
 * Messages appear here only when showSnackbar is given this same snackbarHostState.
 */
@Composable
fun snackbarHost(modifier: Modifier = Modifier, snackbarHostState: SnackbarHostState) {
    SnackbarHost(snackbarHostState, modifier, snackbarStyle)
}

suspend fun showSnackbar(
    snackBarHostState: SnackbarHostState,
    snackMessage: String,
    indefinite: Boolean = true,
    type: ResultStatus,
    duration: SnackbarDuration = SnackbarDuration.Short
): SnackbarResult {
    // Suspends until the message leaves the screen, then returns its SnackbarResult; indefinite is
    // only stored on the message, while duration sets the timing.
    return snackBarHostState.showSnackbar(
        SnackbarMessage(
            snackMessage,
            null,
            duration,
            indefinite,
            type
        )
    )
}
