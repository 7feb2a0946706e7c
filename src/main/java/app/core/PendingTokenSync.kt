/*
 * Opens the link held in pendingDeepLink, if one is set, and then clears the matching view model
 * field. pendingDeepLink itself is not cleared here, and a null pending link does nothing in
 * either mode.
 */
package app.core

import androidx.compose.runtime.MutableState
import androidx.navigation.NavHostController
import app.auth.navigation.ResetPasswordRoute
import kotlinx.coroutines.CoroutineScope

class PendingTokenSync(
    private val pendingDeepLink: MutableState<String?>,
    private val navController: NavHostController,
    private val viewModel: MainViewModel,
    private val mode: Int
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {

        // mode 0 opens the reset password screen, any other mode opens a web link
        if (mode==0){
            // The pending value is passed unchanged as the reset-password route argument, and the
            // token is cleared only after navigation is requested.
            pendingDeepLink.value?.let { url ->
                navController.navigateTo(ResetPasswordRoute(url))
                viewModel.passwordResetToken.value = null
            }
        }else{
            pendingDeepLink.value?.let { url ->
                navController.navigateToWeb( "", url)
                viewModel.pendingWebUrl.value = null
            }
        }
    }
}
