// Stands in for com.moengage.inapp.MoEInAppHelper of the MoEngage in-app SDK (its published
// packages were refused here): the app's in-app calls go to the in-app module of the current SDK
// instance (app.inapp3: InAppController shows the in-app or the nudge; InAppManager, the module's
// app-background listener, added when the helper is first made, keeps the current activity). The
// SDK's own activity tracking is not in the tree, so showInApp tells the module of the activity.
// MoEngage's servers are not reached, so the module never syncs campaigns and shows none, and the
// click listener that the app registers is not kept: no click reaches it.
package com.moengage.inapp

import android.app.Activity
import android.content.Context
import android.util.Log
import app.inapp3.ComponentRegistry
import app.inapp3.InAppManager
import app.support2.InstanceRegistry
import listeners.InAppClickListener
import nudge.NudgePosition
import utils.ListUtils

class MoEInAppHelper private constructor() {

    fun setClickActionListener(listener: InAppClickListener) {}

    fun showInApp(context: Context) {
        val sdkInstance = InstanceRegistry.findInstance(null)
            ?: return Unit.also { Log.d("MoEInAppHelper", "No SDK instance: no in-app") }
        if (context is Activity) InAppManager.onActivityChanged(InAppManager.getCurrentActivity() == null, context)
        ComponentRegistry.getSessionHandler(sdkInstance).showNudge(context)
    }

    fun showNudge(context: Context, position: NudgePosition) {
        val sdkInstance = InstanceRegistry.findInstance(null)
            ?: return Unit.also { Log.d("MoEInAppHelper", "No SDK instance: no nudge at $position") }
        ComponentRegistry.getSessionHandler(sdkInstance).showNudgeCampaign(context, position)
    }

    companion object {
        private val helper by lazy {
            ListUtils.addListener(InAppManager)
            MoEInAppHelper()
        }

        @JvmStatic
        fun getInstance(): MoEInAppHelper = helper
    }
}
