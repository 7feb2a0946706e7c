/*
 * Handles events from one of two flows in a single FlowCollector class. Mode 0 reacts to auth
 * events with snackbars, loading state, dismissal and a result handed back to the previous screen.
 * Mode 1 reacts to list events by calling f on the list state, invoking callbacks or dismissing.
 * The public constructors pick the mode and store their dependencies in shared untyped fields, and
 * emit casts them back according to mode, so each field's meaning depends on which constructor
 * built the instance.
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
import app.auth.event.AuthResult
import app.auth.event.Dismiss
import app.auth.event.ErrorState
import app.auth.event.NavigateTo
import app.auth.event.OtpSent
import app.core2.ContentBinder
import app.list.event.Dismissed
import app.list.event.ItemSelected
import app.list.event.ListAction
import app.list.event.ListEvent
import app.list.event.ScrollToPosition
import app.list.event.ShowError
import app.render.BackStackUtils
import app.routes.CreateRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch
import snackbar.ResultStatus
import snackbar.showSnackbar

// Mode 0 holds the auth view model, back stack entry, nav controller and loading state;
// mode 1 holds the list state and the three callbacks.
class SignUpEventCollector private constructor(
    private val mode: Int,
    private val host: SnackbarHostState,
    private val context: Context,
    private val scope: CoroutineScope,
    private val onDismiss: ContentBinder,
    private val viewModel: Any,
    private val session: Any,
    private val onNavigateTo: Any,
    private val onReset: Any
) : FlowCollector<Any?> {

    /**
     * Mode 0: session and onNavigateTo receive the back stack entry and the nav controller, and
     * the loading state is stored in the onReset field.
     */
    constructor(
        context: Context,
        host: SnackbarHostState,
        viewModel: AuthViewModel,
        scope: CoroutineScope,
        session: NavBackStackEntry,
        navController: NavController,
        loading: MutableState<Boolean>,
        onDismiss: ContentBinder
    ) : this(0, host, context, scope, onDismiss, viewModel, session, navController, loading)

    /**
     * Mode 1: the list state goes into viewModel, onItemSelected into session, onOpen into
     * onNavigateTo and onReset into onReset. Note that context and host come in the opposite order
     * from the mode 0 constructor.
     */
    constructor(
        host: SnackbarHostState,
        context: Context,
        listState: f0.u_2,
        onItemSelected: (Any?, Any?) -> Unit,
        scope: CoroutineScope,
        onOpen: (Any?) -> Unit,
        onReset: () -> Unit,
        onDismiss: ContentBinder
    ) : this(1, host, context, scope, onDismiss, listState, onItemSelected, onOpen, onReset)

    @Suppress("UNCHECKED_CAST")
    override suspend fun emit(value: Any?) {
        // Any mode other than 0 takes the list branch, although the constructors only ever set 0
        // or 1.
        when (mode) {
            0 -> {
                val vm = viewModel as AuthViewModel
                val loading = onReset as MutableState<Boolean>
                // A value of the wrong event type for the mode fails this cast with a
                // ClassCastException, which propagates out of emit and ends the collection.
                when (val event = value as AuthEvent) {
                    is ErrorState -> {
                        showSnackbar(
                            host,
                            event.text.resolve(context),
                            false,
                            ResultStatus.ERROR,
                            SnackbarDuration.Short,
                        )
                    }

                    is OtpSent -> {
                        // OtpSent turns loading on and records a reset_password event; only
                        // Dismiss turns it off again.
                        loading.value = true
                        vm.trackEvent("reset_password")
                    }

                    is Dismiss -> {
                        loading.value = false
                        // onDismiss runs in its own coroutine, so emit returns without waiting for
                        // it and the next event can be handled.
                        scope.launch { onDismiss() }
                    }

                    is NavigateTo -> {
                        val destination = event.destination
                        // Other destination types, or an entry that BackStackUtils.canNavigate
                        // rejects, leave navigation untouched.
                        if (destination is AuthResult && BackStackUtils.canNavigate(session as NavBackStackEntry)) {
                            val navController = onNavigateTo as NavController
                            // After the pop the current entry is the screen that opened this flow.
                            navController.popBackStack()
                            // Hand the result back to the screen that opened this flow
                            navController.currentBackStackEntry?.savedStateHandle?.set("AUTH_RESULT", destination.result)
                        }
                    }
                }
            }
            else -> {
                val listState = viewModel as f0.u_2
                // The same cast rule applies here: a non-ListEvent value throws.
                when (val event = value as ListEvent) {
                    is ShowError -> {
                        showSnackbar(
                            host,
                            event.text.resolve(context),
                            false,
                            ResultStatus.ERROR,
                        )
                    }

                    is ScrollToPosition -> {
                        val position = event.position
                        // Positions 0 and 1 both reach f(0, 0), and position 4 reaches f(3, 0).
                        // Negative positions match neither branch and do nothing.
                        if (position == 0) {
                            listState.f(0, 0)
                        } else if (position > 0) {
                            // Positions are one-based, item indices zero-based
                            listState.f((position - 1).coerceAtLeast(0), 0)
                        }
                    }

                    is ItemSelected -> {
                        (session as (Any?, Any?) -> Unit)(event.first, event.second)
                    }

                    is Dismissed -> {
                        // Dismissed, like Collapse below, launches onDismiss without waiting for
                        // it.
                        scope.launch { onDismiss() }
                    }

                    // Open, Collapse and Reset are matched by equality with the event rather than
                    // by type. Open passes a new CreateRoute to the onOpen callback.
                    ListAction.Open -> {
                        (onNavigateTo as (Any?) -> Unit)(CreateRoute())
                    }

                    ListAction.Collapse -> {
                        scope.launch { onDismiss() }
                    }

                    // In mode 1 the onReset field is a no-argument callback; in mode 0 the same
                    // field holds the loading state.
                    ListAction.Reset -> {
                        (onReset as () -> Unit)()
                    }
                }
            }
        }
    }
}
