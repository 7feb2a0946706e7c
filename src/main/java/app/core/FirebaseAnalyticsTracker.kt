/*
 * Implements AnalyticsLogger by sending events to Firebase Analytics and MoEngage and errors to
 * Crashlytics. Building it sets the "chosen_country" user property from the current country
 * config, and every logEvent call stamps that same country into the event's parameters.
 * trackUtmParameters reads the utm_source, utm_medium and utm_campaign query parameters from a URL
 * and reports them as a "campaign_details" event through logEvent.
 */
package app.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import com.moengage.core.Properties
import com.moengage.core.analytics.MoEAnalyticsHelper
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseAnalyticsTracker(
    private val context: Context,
    private val appConfigurationProvider: app.config.AppConfigurationProvider,
) : app.analytics.AnalyticsLogger {
    private val analytics = FirebaseAnalytics.getInstance(context)

    init {
        logCountry(appConfigurationProvider.getCountryConfig().countryName())
    }

    override fun setUserId(id: Int) {
        analytics.setUserId(id.toString())
    }

    override fun logCountry(name: String) {
        analytics.setUserProperty("chosen_country", name)
    }

    override fun trackUtmParameters(url: String) {
        // A substring check that skips URL parsing for links without any utm_ text.
        if (url.contains("utm_")) {
            try {
                val uri = Uri.parse(url)
                val source = uri.getQueryParameter("utm_source")
                val medium = uri.getQueryParameter("utm_medium")
                val campaign = uri.getQueryParameter("utm_campaign")

                // The event is sent when at least one of the three is present; absent ones are
                // still put into the Bundle as null strings.
                if (source != null || medium != null || campaign != null) {
                    val params = Bundle().apply {
                        putString("source", source)
                        putString("medium", medium)
                        putString("campaign", campaign)
                    }
                    logEvent(params, "campaign_details")
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    override fun logError(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        Log.d("FirebaseAnalyticsExtension", "Received analytics event: ${throwable.message}")
    }

    override fun logEvent(params: Bundle, event: String) {
        // Changes the caller's Bundle in place, overwriting any "chosen_country" it already held;
        // Firebase receives the trimmed event name but MoEngage below receives it untrimmed.
        params.putString("chosen_country", appConfigurationProvider.getCountryConfig().countryName())
            analytics.logEvent(event.trim(), params)

        val properties = Properties()
        // Copies every key, including the added "chosen_country", into MoEngage attributes.
        params.keySet()?.forEach { key ->
            properties.addAttribute(key, params[key])
        }
        // The event is forwarded to MoEngage too; without the SDK's default instance it only
        // logs the call, and the event still goes to Firebase.
        MoEAnalyticsHelper.trackEvent(context, event, properties)

        Log.d("FirebaseAnalyticsExtension", "Received analytics event: $event -- params: $params")
    }
}
