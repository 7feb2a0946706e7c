// Stands in for the in-app SDK's click data (the MoEngage in-app SDK's published packages were
// refused here): the action of the in-app message element that was clicked.
package clicks

import action.custom.Action

class InAppClickEvent internal constructor(internal val action: Action)
