// Stands in for com.moengage.inapp.MoEInAppHelper of the MoEngage in-app SDK (its published
// packages were refused here). MoEngage's servers are not reached, so there are no campaigns: no
// in-app message or nudge is ever shown, and the click listener that the app registers is kept but
// never called.
package com.moengage.inapp

import android.content.Context
import android.util.Log
import listeners.InAppClickListener
import nudge.NudgePosition

class MoEInAppHelper private constructor() {

    /** The listener the app registered for clicks on in-app messages. */
    @Volatile
    var clickActionListener: InAppClickListener? = null
        private set

    fun setClickActionListener(listener: InAppClickListener) {
        clickActionListener = listener
    }

    fun showInApp(context: Context) {
        Log.d("MoEInAppHelper", "No in-app campaign to show")
    }

    fun showNudge(context: Context, position: NudgePosition) {
        Log.d("MoEInAppHelper", "No nudge to show at $position")
    }

    companion object {
        private val helper by lazy { MoEInAppHelper() }

        @JvmStatic
        fun getInstance(): MoEInAppHelper = helper
    }
}
