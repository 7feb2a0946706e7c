package brarotia.brarotia_egypt

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore

// The view models of type T of the main screen's tab host's entries: their stores sit in the
// NavControllerViewModel that the tab host keeps in the main screen's entry's store.
inline fun <reified T : ViewModel> MainActivity.tabViewModels(): List<T> {
    val main = navHostHolder.navHostController.currentBackStackEntry!!.viewModelStore
    val navViewModel = main.keys().mapNotNull { main[it] }.first { it.javaClass.simpleName == "NavControllerViewModel" }
    val stores = navViewModel.javaClass.getDeclaredField("viewModelStores").apply { isAccessible = true }.get(navViewModel) as Map<*, *>
    return stores.values.flatMap { store -> (store as ViewModelStore).keys().mapNotNull { store[it] } }.filterIsInstance<T>()
}
