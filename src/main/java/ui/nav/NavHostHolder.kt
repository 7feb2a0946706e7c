/*
 * Bundles a navigation controller with an optional ViewModel store owner.
 */
package ui.nav

import androidx.lifecycle.ViewModelStoreOwner
import androidx.navigation.NavHostController

class NavHostHolder(
    val navHostController: NavHostController,
    val storeOwner: ViewModelStoreOwner?
)
