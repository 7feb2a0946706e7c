/*
 * Groups the Application, preferenceManager and AppConstants into one holder with read-only
 * properties.
 */
package app.notifications

import android.app.Application
import app.core.AppConstants
import app.dto.Tagged

class AppDependencies(
    val application: Application,
    val preferenceManager: Tagged,
    val appConstants: AppConstants
)
