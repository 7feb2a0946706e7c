package app.core

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.navigation.compose.rememberNavController
import ui.nav.NavHostHolder
import app.theme.AppTheme
import feedback2.AppLocals
import brarotia.brarotia_egypt.MainActivity
import main.NavHostContent

// variant 0: root content, 1: themed content, 2: navigation host
class MainContentLambda(val activity: MainActivity, val variant: Int) : @Composable () -> Unit {
    /**
     * Variant 0 wraps its content in variant 1, and variant 1 wraps its content in variant 2, so a
     * single root instance builds the whole chain.
     */
    @Composable
    override fun invoke() {
        if (variant != 0) {
            if (variant != 1) {
                NavHostContent.render(activity.navHostHolder)
            } else {
                AppTheme { MainContentLambda(activity, 2)() }
            }
        } else {
            // The navigation controller is remembered across recompositions and saved with the
            // activity's state, and recreated when the context changes.
            val stateHolder = rememberNavController()

            // Container recreated whenever the navigation controller changes
            // A new container is made only for a different stateHolder, so the same controller
            // keeps the same container.
            val container = remember(stateHolder) { NavHostHolder(stateHolder, activity) }
            // Assigned on every pass before the nested content runs, because variant 2 passes
            // activity.navHostHolder to NavHost.
            activity.navHostHolder = container

            CompositionLocalProvider(
                AppLocals.LocalAnalytics provides activity.getViewModel().iAnalytics,
                AppLocals.LocalUserManager provides activity.getViewModel().userManager,
                AppLocals.LocalAppConstants provides activity.getViewModel().appConstants,
                AppLocals.LocalCurrentUser provides activity.getViewModel().userManager.getSettings(),
                AppLocals.LocalAppConfiguration provides activity.getViewModel().appConfigurationProvider,
                AppLocals.LocalLanguage provides activity.getViewModel().userManager.getKey(),
                content = { MainContentLambda(activity, 1)() }
            )

            // Runs once per activity instance: follows the configuration and country states.
            LaunchedEffect(Unit) { MainActivityTask(0, activity).run() }
        }
    }
}
