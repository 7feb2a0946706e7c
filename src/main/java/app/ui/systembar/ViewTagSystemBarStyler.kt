/*
 * Styles the system bars in the same order as SystemBarStyler, but leaves status bar contrast
 * enforcement untouched. It inherits configure from WindowAttributesStyler. Between clearing the
 * bar colours and setting navigation contrast, it scans the view's children for a tagged child.
 */
package app.ui.systembar

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.core.view.iterator
import o4.a2_2
import o4.b2_2
import o4.c2_2
import o4.e2_2

/**
 * A version of [WindowAttributesStyler] that leaves the status bar contrast enforcement untouched
 * and looks through the children of [View] for one tagged with a four-element list.
 */
class ViewTagSystemBarStyler : WindowAttributesStyler() {
    override fun applyStyle(
        statusBarStyle: SystemBarStyle,
        navigationBarStyle: SystemBarStyle,
        window: Window,
        view: View,
        isDarkStatusBar: Boolean,
        isDarkNavigationBar: Boolean,
    ) {
        k7.q_2.x0(window, false)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT

        // A view that is not a ViewGroup skips the scan. Only direct children are checked, not
        // deeper descendants.
        if (view is ViewGroup) {
            view.iterator()
                .asSequence()
                .firstOrNull {
                    val tag = it.tag
                    // The first child whose tag is a four-element list starting with an r4.a_2 is
                    // taken, and the scan stops there.
                    tag is List<*> && tag.size == 4 && tag[0] is r4.a_2
                }
                ?.let {
                    for (entry in it.tag as List<*>) {
                    }
                }
        }

        // From here on the steps match SystemBarStyler: contrast enforcement is set by the
        // navigation mode, then icon appearance goes through the API-level controller.
        window.isNavigationBarContrastEnforced = navigationBarStyle.mode == 0
        when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM -> e2_2(window)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> c2_2(window)
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> b2_2(window)
            else -> a2_2(window)
        }.apply {
            C(!isDarkStatusBar)
            B(!isDarkNavigationBar)
        }
    }
}
