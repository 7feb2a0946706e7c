/*
 * Supplies a ContactInfo whose every answer is a constant: string getters return empty strings
 * except getCountryForLanguage, boolean checks return fixed values, and the two lifecycle methods
 * do nothing. No state is held, so calls may come in any order and initialize need not precede the
 * getters.
 */
package feedback2

import android.content.Context
import appconfig.ContactInfo

/**
 * A default implementation of ContactInfo that returns fixed values.
 */
class DefaultAppConfig : ContactInfo {
    override fun getApiBaseUrl(): String = ""
    override fun getAppVersionName(): String = ""
    /**
     * Fixed false, as are the other user-status checks below.
     */
    override fun isPremiumUser(): Boolean = false
    override fun isInDebugBuild(): Boolean = false
    override fun getStoreUrl(): String = ""
    /**
     * Unlike most flags, this one and the chat, rating, update, notification and banner flags
     * return true.
     */
    override fun isAdsEnabled(): Boolean = true
    override fun isTestMode(): Boolean = false
    override fun getHelpCenterUrl(): String = ""
    override fun getAppName(): String = ""
    override fun isBetaUser(): Boolean = false
    override fun isOnboardingDone(): Boolean = false
    override fun getSupportPhone(): String = ""
    override fun isChatEnabled(): Boolean = true
    override fun getLanguageCode(): String = ""
    /**
     * The argument is ignored; every language code, even an empty one, yields "Egypt".
     */
    override fun getCountryForLanguage(languageConfig: String): String = "Egypt"
    override fun getDeepLink(): String = ""
    override fun isVerified(): Boolean = false
    override fun getReferrer(): String = ""
    override fun isMaintenanceMode(): Boolean = false
    override fun getPrivacyPolicyUrl(): String = ""
    override fun getThemeName(): String = ""
    override fun getAccountName(): String = ""
    override fun isSubscribed(): Boolean = false
    override fun isLocationEnabled(): Boolean = false
    override fun getInstallSource(): String = ""
    override fun isCrashReportingEnabled(): Boolean = false
    override fun getCarrierName(): String = ""
    override fun getDeviceToken(): String = ""
    override fun getSessionId(): String = ""
    override fun isRegistered(): Boolean = false
    override fun getRegion(): String = ""
    override fun getFeedbackUrl(): String = ""
    override fun getTermsUrl(): String = ""
    override fun isRatingEnabled(): Boolean = true
    override fun isUpdateRequired(): Boolean = true
    override fun isNotificationsEnabled(): Boolean = true
    override fun isRemoteLoggingEnabled(): Boolean = false
    override fun isFeedbackBannerVisible(): Boolean = true
    /**
     * Both bodies are empty, so clearing or initializing changes no later result.
     */
    override fun clearCache() {}
    override fun initialize(context: Context) {}
}
