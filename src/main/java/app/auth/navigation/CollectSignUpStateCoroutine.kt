/*
 * Wires the auth view model's event stream to the sign-up screen's reactions. run collects
 * viewModel.stateFlow with a SignUpStateCollector built from the dependencies this class holds, so
 * that collector's emit handles each event in order.
 */
package app.auth.navigation

import android.content.Context
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.AuthViewModel
import app.core.NavigationActions
import app.core2.ContentBinder
import kotlinx.coroutines.CoroutineScope

/**
 * Holds only what SignUpStateCollector needs, plus the view model. Each call to run builds a fresh
 * collector from these same values.
 */
class CollectSignUpStateCoroutine(
    private val viewModel: AuthViewModel,
    private val context: Context,
    private val host: SnackbarHostState,
    private val session: NavBackStackEntry,
    private val mainController: NavController,
    private val onNavigateTo: NavigationActions,
    private val route: SignUpRoute,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val onDismiss: ContentBinder
) {
    /**
     * Suspends until the flow completes or the calling coroutine is cancelled, and does not return
     * between events.
     */
    suspend fun run() {
        viewModel.stateFlow.collect(
            SignUpStateCollector(
                context = context,
                host = host,
                session = session,
                mainController = mainController,
                onNavigateTo = onNavigateTo,
                route = route,
                viewModel = viewModel,
                scope = scope,
                loading = loading,
                onDismiss = onDismiss
            )
        )
    }
}
