/*
 * Runs one navigation action on a NavController, chosen by a fixed case index, when the object is
 * invoked as a function.
 */
package app.dispatch

import app.dispatch2.NavDestinationH
import app.dispatch2.NavDestinationX
import app.dispatch2.NavDestinationZ
import androidx.navigation.NavController
import androidx.navigation.NavGraphBuilder
import com.bumptech.glide.c_2

/**
 * caseIndex never changes, so an instance repeats the same branch on each call.
 */
class NavAction(val controller: NavController, val caseIndex: Int) : () -> Any? {

    override fun invoke(): Any? {
        when (caseIndex) {

            // Cases 0 through 3 make the identical call, so they behave alike.
            0 -> {
                c_2.t(controller, null, null, null, null, 127)
            }

            1 -> {
                c_2.t(controller, null, null, null, null, 127)
            }

            2 -> {
                c_2.t(controller, null, null, null, null, 127)
            }

            3 -> {
                c_2.t(controller, null, null, null, null, 127)
            }

            4 -> controller.popBackStack()

            5 -> controller.navigate(NavDestinationX)

            6 -> controller.navigate(NavDestinationZ)

            7 -> controller.navigate(NavDestinationH)

            8 -> controller.popBackStack()

            // The back callback is only active while there is more than one entry to go back through.
            9 -> controller.backPressedCallback.setEnabled(controller.backCallbackEnabled && controller.backStackSize() > 1)

            // Case 10 and any other index, negatives included, return a fresh NavGraphBuilder
            // instead of Unit.
            10 -> return NavGraphBuilder()

            else -> return NavGraphBuilder()
        }
        // Reached only by cases 0 to 9; values such as popBackStack's result are discarded.
        return Unit
    }
}
