// Stands in for the in-app SDK's process-wide record of the in-apps shown (its published package
// is not served here): the last in-app not tied to a screen, and the activity-bound and contextual
// ones by the activity they were shown on.
package inapp.repository

import app.inapp.InAppDismissData

object InAppDataStore {
    var lastShownData: InAppDismissData? = null
    val dataByActivity: MutableMap<String?, MutableList<InAppDismissData>> = HashMap()
}
