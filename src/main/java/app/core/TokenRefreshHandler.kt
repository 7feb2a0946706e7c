/*
 * Collects nullable token strings. A null emission does nothing. Each non-null token navigates to
 * the main screen, runs syncAndLoad when a user was logged in, and starts an auth coroutine with
 * the previous token. It then clears the pending access token.
 */
package app.core

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import app.work.navigateToMain
import app.auth.AuthStateCoroutine
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.launch

class TokenRefreshHandler(val viewModel: MainViewModel, val composeState: NavController, val forceRefresh: Boolean) : FlowCollector<String?> {
    override suspend fun emit(value: String?) {
        processToken(value)
    }

    suspend fun processToken(token: String?) {
        if (token == null) {
            return
        }
        val viewModel2 = viewModel
        // syncAndLoad runs only for a link that names a country (handleDeepLink keeps its code).
        val hasInitialAccess = viewModel2.loggedInUserFlow.value != null
        composeState.navigateToMain(setProfile = forceRefresh)
        if (hasInitialAccess == true) {
            viewModel2.syncAndLoad()
        }
        val lastToken = viewModel2.lastTokenFlow.value as String?
        viewModel2.viewModelScope.launch(block = AuthStateCoroutine(viewModel2, token, lastToken, null, 10))
        // The token and lastToken were already passed to AuthStateCoroutine as arguments, so
        // clearing accessToken here does not change what that coroutine received.
        viewModel2.accessToken.value = null
    }
}
