/*
 * Reacts to each sign-up event from the auth view model. Errors become short error snackbars,
 * OtpSent and Dismiss switch the shared loading state, and NavigateTo either opens PlacementBlock
 * on the main controller or reports the finished flow through onNavigateTo. Events arrive one at a
 * time through emit, so loading changes and navigation follow the order the view model sends them.
 */
package app.auth.navigation

import android.content.Context
import androidx.compose.material3.SnackbarDuration
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.AuthViewModel
import app.auth.event.AuthEvent
import app.auth.event.Dismiss
import app.auth.event.ErrorState
import app.auth.event.Finished
import app.auth.event.Home
import app.auth.event.NavigateTo
import app.auth.event.OtpSent
import app.core.NavigationActions
import app.core2.ContentBinder
import app.render.BackStackUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import snackbar.ResultStatus
import snackbar.showSnackbar

/**
 * Holds no state of its own; loading is the only value it writes.
 */
class SignUpStateCollector(
    private val context: Context,
    private val host: SnackbarHostState,
    private val session: NavBackStackEntry,
    private val mainController: NavController,
    private val onNavigateTo: NavigationActions,
    private val route: SignUpRoute,
    private val viewModel: AuthViewModel,
    private val scope: CoroutineScope,
    private val loading: MutableState<Boolean>,
    private val onDismiss: ContentBinder
) : FlowCollector<AuthEvent> {

    /**
     * An AuthEvent matching none of these four branches is ignored.
     */
    override suspend fun emit(value: AuthEvent) {
        when (value) {
            is ErrorState -> {
                showSnackbar(
                    host,
                    value.text.resolve(context),
                    false,
                    ResultStatus.ERROR,
                    SnackbarDuration.Short,
                )
            }

            is NavigateTo -> {
                // Destinations other than Home and Finished are ignored.
                when (val data = value.destination) {
                    is Home -> {
                        // Navigation happens only when BackStackUtils.canNavigate accepts this
                        // screen's entry; otherwise the Home request is dropped.
                        if (BackStackUtils.canNavigate(session)) {
                            mainController.navigate(PlacementBlock)
                        }
                    }

                    is Finished -> {
                        // The post-login route is only forwarded when the flow succeeded
                        onNavigateTo(session, data.success, if (data.success) route.postLoginRoute else null)
                    }

                    else -> {}
                }
            }

            is OtpSent -> {
                // This is the same loading switch as the reset-password path in
                // SignUpEventCollector, but the tracked event name is sign_up.
                loading.value = true
                viewModel.trackEvent("sign_up")
            }

            is Dismiss -> {
                loading.value = false
                // Loading is cleared before onDismiss is launched, and emit does not wait for the
                // dismissal to finish.
                scope.launch { onDismiss() }
            }
        }
    }
}
