package app.ui.systembar

import android.view.Window

/**
 * A version of [SystemBarStyler] that also adjusts the window's layout attributes in the
 * [configure] step.
 */
open class WindowAttributesStyler : SystemBarStyler() {
    /**
     * Runs in addition to the inherited applyStyle; the value 3 is passed unchanged to the
     * attributes call.
     */
    override fun configure(window: Window) {
        a7.u_2.j(window.attributes, 3)
    }
}
