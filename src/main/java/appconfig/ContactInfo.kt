package appconfig

import android.content.Context

/**
 * What the app reads of its configuration: the service and page addresses, the app's and the
 * user's details and the feature flags, with clearCache and initialize for the holder's own
 * store. feedback2.DefaultAppConfig is the fixed-value one.
 */
interface ContactInfo {
    fun getApiBaseUrl(): String
    fun getAppVersionName(): String
    fun isPremiumUser(): Boolean
    fun isInDebugBuild(): Boolean
    fun getStoreUrl(): String
    fun isAdsEnabled(): Boolean
    fun isTestMode(): Boolean
    fun getHelpCenterUrl(): String
    fun getAppName(): String
    fun isBetaUser(): Boolean
    fun isOnboardingDone(): Boolean
    fun getSupportPhone(): String
    fun isChatEnabled(): Boolean
    fun getLanguageCode(): String
    fun getCountryForLanguage(languageConfig: String): String
    fun getDeepLink(): String
    fun isVerified(): Boolean
    fun getReferrer(): String
    fun isMaintenanceMode(): Boolean
    fun getPrivacyPolicyUrl(): String
    fun getThemeName(): String
    fun getAccountName(): String
    fun isSubscribed(): Boolean
    fun isLocationEnabled(): Boolean
    fun getInstallSource(): String
    fun isCrashReportingEnabled(): Boolean
    fun getCarrierName(): String
    fun getDeviceToken(): String
    fun getSessionId(): String
    fun isRegistered(): Boolean
    fun getRegion(): String
    fun getFeedbackUrl(): String
    fun getTermsUrl(): String
    fun isRatingEnabled(): Boolean
    fun isUpdateRequired(): Boolean
    fun isNotificationsEnabled(): Boolean
    fun isRemoteLoggingEnabled(): Boolean
    fun isFeedbackBannerVisible(): Boolean
    fun clearCache()
    fun initialize(context: Context)
}
