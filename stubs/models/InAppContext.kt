// Stands in for the in-app SDK's in-app context (its published package is not served here): the
// current screen's name and the contexts the app has set, against which campaigns are matched.
package models

import kotlinx.serialization.Serializable

@Serializable
class InAppContext(val screenName: String, val currentContexts: Set<String>)
