// Stands in for the in-app SDK's click listener (the MoEngage in-app SDK's published packages were
// refused here), under the name the app's InAppClickHandler implements: told of a click on an
// in-app message; true means the app handled it.
package listeners

import clicks.InAppClickEvent

interface InAppClickListener {
    fun handleInAppClick(inAppClickEvent: InAppClickEvent): Boolean
}
