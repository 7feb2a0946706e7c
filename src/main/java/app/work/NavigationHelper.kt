package app.work

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.navigation.NavController
import app.chart.MediaPreview
import app.auth.navigation.LoginOptions
import app.auth.navigation.LoginRoute
import app.auth.navigation.SignUpOptions
import qy.AdImage

/** Navigation into the login flow, shared by the screens that need a signed-in user. */
object NavigationHelper {

    /**
     * Opens the login screen. After a successful login the app goes on to [postLoginRoute]
     * ("savedAd", "myMaintenance", "myListing" ...), or back to the screen that opened login when
     * it is null; [interactedFrom] names that screen for analytics.
     */
    @JvmStatic
    fun navigateToLogin(
        navController: NavController,
        isSocialAuthAllowed: Boolean = true,
        isMobileSignupAllowed: Boolean,
        isEmailSignUpAllowed: Boolean = true,
        postLoginRoute: String? = null,
        interactedFrom: String? = null,
    ) {
        navController.navigate(
            LoginRoute(
                LoginOptions(isSocialAuthAllowed),
                SignUpOptions(isMobileSignupAllowed, isEmailSignUpAllowed, isSocialAuthAllowed),
                postLoginRoute,
                interactedFrom,
            )
        )
    }

    /**
     * A photo of the post-ad photo page's grid (app/ui/card/OverlayContentLambda.kt's cells; the
     * restart lambda app/ui/card/DeferredInvoker.java mode 0 names it): the form's photo preview,
     * its remove mark calling [onRemove], its failed-upload overlay handing [image] to [onRetry].
     */
    @JvmStatic
    @Composable
    fun PhotoTile(modifier: Modifier, image: AdImage, onRemove: () -> Any?, onRetry: (AdImage) -> Unit) {
        MediaPreview(modifier, image, {}, { onRemove() }, onRetry)
    }
}
