// Stands in for the MoEngage in-app SDK's view handler of one instance (its published packages were
// refused here), which the in-app controller keeps (InAppController builds it under the name of the
// tree's R8-merged app/session/InAppViewHandler.kt, which is not it). The SDK builds and shows the
// campaign views here; the stand-in builds none: asked to show a campaign (by the controller's
// show tasks, and by app/sdk/core/BackgroundTask.kt with the payload and event), it logs it. An
// HTML in-app's dismiss action (its back key, app/inapp/view/BackPressKeyListener.java) takes the
// view off the screen. Its other reader, app/inapp/view/BackKeyDismissListener.kt (dismiss and
// finishDismiss), is left out.
package app.session

import android.app.Activity
import android.content.Context
import android.view.View
import android.view.ViewGroup
import app.model3.CoreComponents
import campaign2.CampaignContext
import inapp.repository.InAppViewRegistry
import model2.Campaign2
import payload.CampaignPayload
import session.SessionEvent

class ViewHandler(val sdkInstance: CoreComponents) {
    /**
     * Told after FocusHelper.onAppBackground has removed an in-app's view; the stand-in shows no
     * view, so it holds nothing to clear.
     */
    fun onInAppRemoved() {}

    fun displayCampaign(context: Context, campaign: CampaignContext) {
        sdkInstance.logger.log { "ViewHandler displayCampaign() : ${campaign.campaignMeta.campaignId}, no view to build" }
    }

    /** The campaign with its payload, shown on a screen load or a new session (or after its delay). */
    fun displayCampaign(context: Context, campaign: CampaignContext, payload: CampaignPayload, event: SessionEvent) {
        sdkInstance.logger.log { "ViewHandler displayCampaign() : ${payload.campaignId} on $event, no view to build" }
    }

    /** The dismiss action of the in-app [view] shown on [activity]: the view leaves its parent and the view cache. */
    fun dismissInApp(activity: Activity, view: View, payload: Campaign2) {
        sdkInstance.logger.log { "ViewHandler dismissInApp() : ${payload.campaignId} on ${activity.localClassName}" }
        (view.parent as? ViewGroup)?.removeView(view)
        InAppViewRegistry.viewCache.remove(payload.campaignId)
    }
}
