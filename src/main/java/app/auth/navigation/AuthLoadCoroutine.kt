package app.auth.navigation

import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import app.auth.AuthActions
import app.auth.AuthViewModel

/**
 * Collects [AuthViewModel.viewEvent] for as long as this composable stays in the composition
 * and hands every event to an [AuthEventCollector].
 */
@Composable
fun AuthLoadCoroutine(
    viewModel: AuthViewModel,
    snackbarHostState: SnackbarHostState,
    actions: AuthActions,
    navController: w5.o_2,
    route: String,
    isSocialAuthAllowed: Boolean
) {
    // Read during composition because LocalContext cannot be read inside the LaunchedEffect
    // coroutine.
    val context = LocalContext.current

    // Keyed on viewModel alone, so the collection restarts only when the view model changes; new
    // snackbarHostState, actions, navController, route or isSocialAuthAllowed values keep the ones
    // first captured.
    LaunchedEffect(viewModel) {
        viewModel.viewEvent.collect(
            AuthEventCollector(
                context,
                snackbarHostState,
                actions,
                navController,
                route,
                isSocialAuthAllowed
            )
        )
    }
}
