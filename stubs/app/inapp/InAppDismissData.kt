// Stands in for the in-app SDK's data of an in-app on screen (its published package is not served
// here): the campaign's id, name and context, as the in-app's listeners are told of it and as it
// is dismissed or removed. Activity-bound and contextual in-apps are kept per screen; a nudge
// carries its position.
package app.inapp

import campaign2.DisplayContext
import nudge.NudgePosition

open class InAppDismissData(val campaignId: String, val campaignName: String, val campaignContext: DisplayContext)

class ActivityInAppData(campaignId: String, campaignName: String, campaignContext: DisplayContext) :
    InAppDismissData(campaignId, campaignName, campaignContext)

class ContextualInAppData(campaignId: String, campaignName: String, campaignContext: DisplayContext) :
    InAppDismissData(campaignId, campaignName, campaignContext)

class NudgeDismissData(campaignId: String, campaignName: String, campaignContext: DisplayContext, val position: NudgePosition) :
    InAppDismissData(campaignId, campaignName, campaignContext)

class NudgeRemovalData(campaignId: String, campaignName: String, campaignContext: DisplayContext, val position: NudgePosition) :
    InAppDismissData(campaignId, campaignName, campaignContext)
