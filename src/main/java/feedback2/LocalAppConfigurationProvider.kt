package feedback2

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The app configuration as the login screen reads it: getAppConfig().isFlagEnabled() tells it
 * whether a mobile number is taken besides an e-mail address. Nothing in the tree provides
 * another value; the default takes both, as the More screen's login entry opens login with
 * mobile sign-up allowed.
 */
class LoginAppConfig(private val mobileLoginEnabled: Boolean) {
    fun getAppConfig(): LoginAppConfig = this

    fun isFlagEnabled(): Boolean = mobileLoginEnabled
}

val LocalAppConfigurationProvider = staticCompositionLocalOf { LoginAppConfig(true) }
