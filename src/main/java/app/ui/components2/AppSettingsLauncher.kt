/*
 * Function0 that opens the system app-details settings page for the context's own package and then
 * runs swapContent. Both switchBrowse branches do the same thing.
 */
package app.ui.components2

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.provider.Settings

class AppSettingsLauncher(
    private val bindOpenAppSettings: Context,
    private val swapContent: () -> Unit,
    private val switchBrowse: Int,
) : Function0<Unit> {
    override fun invoke() {
        when (switchBrowse) {
            0 -> {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                ).apply {
                    // The "package" scheme with the package name builds the data URI from which
                    // this settings action takes the app to show.
                    data = Uri.fromParts("package", bindOpenAppSettings.packageName, null)
                }
                bindOpenAppSettings.startActivity(intent)
                // Runs only after startActivity returns; if it throws, swapContent is skipped.
                swapContent()
            }
            else -> {
                val intent = Intent(
                    Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                ).apply {
                    data = Uri.fromParts("package", bindOpenAppSettings.packageName, null)
                }
                bindOpenAppSettings.startActivity(intent)
                swapContent()
            }
        }
    }
}
