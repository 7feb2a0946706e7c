/*
 * Acts on a deep link only once the main state is Ready. Unless the link came from a web view, it
 * first resets the back stack to the main route. It then opens the link according to its kind, and
 * finally clears the view model's status.
 */
package app.core

import android.net.Uri
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.urls.DeepLinkState
import kotlinx.coroutines.flow.FlowCollector

class DeepLinkHandler(private val navController: NavHostController, private val isFromWebView: Boolean, private val viewModel: MainViewModel, private val isLoggedIn: State<Boolean?>) :
    FlowCollector<Pair<DeepLinkState, MainState>> {
    override suspend fun emit(it: Pair<DeepLinkState, MainState>) {
        if (it.second is Ready) {
            if (!it.first.isFromWebView) {
                navController.popBackStack(MainRoute::class, false)
            }
            //Open the web link
            if (it.first.deepLink.contains("https")) {
                navController.navigateToWeb("", it.first.deepLink)
            } else if (it.first.deepLink.contains("login")) {
                //If the User has Logged in
                if (isLoggedIn.value == true) {
                    val uri = Uri.parse(it.first.deepLink.replace("/login", ""))
                    navController.navigate(uri)
                } else {
                    // When the user is signed out (false or still null), only "login/" is removed,
                    // and the rest is passed to the login screen as its arguments.
                    val deepLinkPath = it.first.deepLink.replace("login/", "")
                    navController.navigateToLogin(isFromMainScreen = isFromWebView, arguments = deepLinkPath)
                }
            } else {
                navController.navigate(Uri.parse(it.first.deepLink))
            }
            viewModel.status.value = null
        }
    }

}
