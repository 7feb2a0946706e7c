package app.dispatch

import androidx.navigation.NavController

/** Leaves the current screen: the back of the screens whose top bars take an [ActionInvoker]. */
fun NavController.navigateBack() {
    popBackStack()
}
