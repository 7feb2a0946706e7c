package app.core

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.Log
import app.attributes.AttributesRunnable
import app.component.ComponentHolder
import app.support2.InstanceRegistry
import app.task.Job
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.FirebaseCrashlytics

class FirebaseAnalyticsTracker(
    private val context: Context,
    private val appConfigurationProvider: app.config.AppConfigurationProvider,
) : app.analytics.AnalyticsLogger {
    /**
     * Country is set as a user property at construction, so events logged before any later country
     * change still carry it.
     */
    private val analytics = FirebaseAnalytics.getInstance(context)

    init {
        setChosenCountry(appConfigurationProvider.currentConfiguration().countryName())
    }

    override fun setUserId(id: Int) {
        analytics.setUserId(id.toString())
    }

    override fun setChosenCountry(name: String) {
        analytics.setUserProperty("chosen_country", name)
    }

    override fun trackUtmParameters(url: String) {
        // Cheap substring check that skips URI parsing for URLs without UTM parameters.
        if (url.contains("utm_")) {
            try {
                val uri = Uri.parse(url)
                val source = uri.getQueryParameter("utm_source")
                val medium = uri.getQueryParameter("utm_medium")
                val campaign = uri.getQueryParameter("utm_campaign")

                // Logs only when at least one of the three parameters is present; absent ones are
                // stored as null strings.
                if (source != null || medium != null || campaign != null) {
                    val params = Bundle().apply {
                        putString("source", source)
                        putString("medium", medium)
                        putString("campaign", campaign)
                    }
                    trackEvent(params, "campaign_details")
                }
            } catch (e: Exception) {
                // Ignore
            }
        }
    }

    override fun recordException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
        Log.d("FirebaseAnalyticsExtension", "Received analytics event: ${throwable.message}")
    }

    override fun trackEvent(params: Bundle, event: String) {
        // Overwrites any "chosen_country" the caller put in params, because the current
        // configuration takes priority.
        params.putString("chosen_country", appConfigurationProvider.currentConfiguration().countryName())
            // Event names are trimmed before logging to Firebase; the copy forwarded below keeps
            // the untrimmed name.
            analytics.logEvent(event.trim(), params)

        val container = ComponentHolder(0)
        params.keySet()?.forEach { key ->
            container.put(params[key], key)
        }
        // Forward the event to the tracking SDK once its default instance is set up
        val instance = InstanceRegistry.defaultInstance
        // The event goes to Firebase even when no default instance exists; only forwarding is
        // skipped.
        if (instance != null) {
            instance.taskHandler().execute(
                Job("TRACK_EVENT", false, AttributesRunnable(instance, context, event, container, 0))
            )
        }

        Log.d("FirebaseAnalyticsExtension", "Received analytics event: $event -- params: $params")
    }
}
