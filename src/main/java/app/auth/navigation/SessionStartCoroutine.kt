/*
 * Builds suspend blocks that a screen launches to react to event flows and to report a session
 * start. Auth events go to an EventCollector along with the navigation and sheet state. Sheet
 * events toggle the sheet flags and show snackbar messages. The session block assembles an event
 * from the publisher's fields and the subscribers' collection states, sends it and logs the
 * outcome.
 */
package app.auth.navigation

import android.content.Context
import android.util.Log
import androidx.compose.material3.SheetState
import androidx.compose.material3.SnackbarHostState
import androidx.compose.runtime.MutableState
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController
import app.auth.AuthViewModel
import event.SheetEvent
import event.SheetClosed
import event.SheetOpened
import event.SheetMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import sh.b_2
import sh.j_2
import sh.k
import sh.p0_2
import sh.q0_2
import sh.r0_2
import sh.u0_2
import sh.y0
import sh.z_2
import snackbar.showMessage
import th.c_2
import th.d_2

// Hands every event of the view model to an EventCollector; the collection never ends.
internal fun collectAuthEvents(
    viewModel: AuthViewModel,
    context: Context,
    snackbarHostState: SnackbarHostState,
    scope: CoroutineScope,
    entry: NavBackStackEntry,
    navController: NavController,
    showSheet: MutableState<Boolean>,
    sheetState: SheetState
): suspend CoroutineScope.() -> Unit = {
    viewModel.events.collect(
        EventCollector(context, snackbarHostState, viewModel, scope, entry, navController, showSheet, sheetState)
    )
}

/**
 * collectLatest cancels a still-running handler when a newer event arrives, but the hide jobs run
 * in scope, so a newer event does not cancel them.
 */
internal fun collectSheetEvents(
    events: Flow<SheetEvent>,
    scope: CoroutineScope,
    snackbarHostState: SnackbarHostState,
    context: Context,
    sheetState: SheetState,
    showSheet: MutableState<Boolean>,
    closed: MutableState<Boolean>
): suspend CoroutineScope.() -> Unit = {
    events.collectLatest { event ->
        when (event) {
            is SheetClosed -> {
                // showSheet is cleared only after hide() finishes so the sheet animates out first,
                // while closed is set at once without waiting.
                scope.launch { sheetState.hide() }.invokeOnCompletion { showSheet.value = false }
                closed.value = true
            }
            is SheetOpened -> showSheet.value = true
            is SheetMessage -> {
                scope.launch { sheetState.hide() }.invokeOnCompletion { showSheet.value = false }
                // Hiding runs in its own job, so the message is resolved and shown while the sheet
                // is still animating away.
                val message = event.message.asString(context)
                showMessage(snackbarHostState, message, true, event.duration)
            }
        }
    }
}

/**
 * Does nothing unless publisher.a() returns true.
 */
internal fun logSessionStart(publisher: u0_2, sessionDetails: p0_2): suspend CoroutineScope.() -> Unit = {
    if (publisher.a()) {
        val installationId = z_2.c.a(publisher.b)
        val firebaseApp = publisher.a
        val sessionsSettings = publisher.c
        val subscribers = c_2.b()

        // A missing map entry gives COLLECTION_SDK_NOT_INSTALLED. Otherwise its a.c() picks
        // ENABLED or DISABLED, and the second lookup below uses the same rule.
        val performance = subscribers[d_2.PERFORMANCE] as jf.j_2?
        val performanceState = when {
            performance == null -> j_2.COLLECTION_SDK_NOT_INSTALLED
            performance.a.c() -> j_2.COLLECTION_ENABLED
            else -> j_2.COLLECTION_DISABLED
        }
        val crashlytics = subscribers[d_2.CRASHLYTICS] as jf.j_2?
        val crashlyticsState = when {
            crashlytics == null -> j_2.COLLECTION_SDK_NOT_INSTALLED
            crashlytics.a.c() -> j_2.COLLECTION_ENABLED
            else -> j_2.COLLECTION_DISABLED
        }
        val collectionStatus = k(performanceState, crashlyticsState, sessionsSettings.a())
        // Arguments are positional, so the order of the sessionDetails and installationId fields
        // must match y0's parameters.
        val sessionInfo = y0(
            sessionDetails.a,
            sessionDetails.b,
            sessionDetails.c,
            sessionDetails.d,
            collectionStatus,
            installationId.a,
            installationId.b
        )
        val applicationInfo: b_2 = r0_2.a(firebaseApp)
        val sessionEvent = q0_2(sessionInfo, applicationInfo)
        // Only RuntimeException is caught and logged. Any other throwable reaches whoever launched
        // the block, and the success line is logged only if the call returns.
        try {
            publisher.d.a(sessionEvent)
            Log.d("FirebaseSessions", "Successfully logged Session Start event.")
        } catch (e: RuntimeException) {
            Log.e("FirebaseSessions", "Error logging Session Start event to DataTransport: ", e)
        }
    }
}
