package app.notifications

import action.custom.NavigationAction
import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.util.Log
import clicks.InAppClickEvent
import brarotia.brarotia_egypt.MainActivity
import listeners.InAppClickListener

class InAppClickHandler : InAppClickListener {

    override fun handleInAppClick(inAppClickEvent: InAppClickEvent): Boolean {
        val action = inAppClickEvent.action

        if (action !is NavigationAction) {
            return false
        }

        val navigationUrl = action.navigationUrl
        if (navigationUrl.isBlank()) {
            return false
        }

        return try {
            val uri = Uri.parse(navigationUrl)
            // A URL without a host becomes an empty string, which is never in allowedHosts, so it
            // goes to the external branch.
            val host = uri.host?.lowercase() ?: ""

            // Check if the URL is for an allowed domain
            if (host in allowedHosts) {
                // Hand the URL to the registered handler
                val handler = clickHandler
                if (handler != null) {
                    handler(navigationUrl)
                    true
                } else {
                    // Returning false when no handler is set leaves the click unhandled rather
                    // than opening it externally.
                    false
                }
            } else {
                // Open in external browser
                val activity = mainActivity ?: return false
                openExternalUrl(activity, navigationUrl)
                true
            }
        } catch (e: Exception) {
            Log.e("MoEngage", "Failed to handle in-app click", e)
            false
        }
    }

    companion object {
        val allowedHosts = setOf(
            "eg.autosite.example",
            "ksa.autosite.example",
            "uae.autosite.example",
            "jordan.autosite.example",
            "qatar.autosite.example",
            "oman.autosite.example",
            "kuwait.autosite.example"
        )

        /**
         * Volatile so a value set on one thread is seen by the click thread; holds a strong
         * activity reference until cleared.
         */
        @Volatile
        var mainActivity: MainActivity? = null

        @Volatile
        var clickHandler: ((String) -> Unit)? = null

        /**
         * Opens a URL with the device's default handler for plain https links,
         * so that it is shown in the browser rather than in this app.
         */
        fun openExternalUrl(activity: Activity, url: String) {
            // Step 1 — build an intent that names the target URL unconditionally
            val intent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(url)
            )

            // Step 2 — resolve the default handler for a bare https URL
            val emptyBrowseIntent = Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://")
            )

            // Resolving a bare https URL finds the default handler for web links generally, not
            // for this URL, so the view opens there instead of inside this app.
            val resolveInfo = activity
                .packageManager
                .resolveActivity(emptyBrowseIntent, PackageManager.MATCH_DEFAULT_ONLY)

            // Step 3 — attach the system-level default browser (if one exists)
            resolveInfo?.activityInfo?.let { activityInfo ->
                intent.component =
                    ComponentName(activityInfo.packageName, activityInfo.name)
            }

            // Step 4 — start the activity in a new task
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            activity.startActivity(intent)
        }
    }
}
