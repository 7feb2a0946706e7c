// Stands in for the in-app SDK's data of an in-app on screen (its published package is not served
// here): the id of the SDK instance that shows it, the campaign's id, name and context, as the
// in-app's listeners are told of it and as it is dismissed or removed. Activity-bound and
// contextual in-apps are kept per screen; a nudge carries its position.
package app.inapp

import campaign2.DisplayContext
import nudge.NudgePosition

open class InAppDismissData(val instanceId: String, val campaignId: String, val campaignName: String, val campaignContext: DisplayContext)

class ActivityInAppData(instanceId: String, campaignId: String, campaignName: String, campaignContext: DisplayContext) :
    InAppDismissData(instanceId, campaignId, campaignName, campaignContext)

class ContextualInAppData(instanceId: String, campaignId: String, campaignName: String, campaignContext: DisplayContext) :
    InAppDismissData(instanceId, campaignId, campaignName, campaignContext)

class NudgeDismissData(instanceId: String, campaignId: String, campaignName: String, campaignContext: DisplayContext, val position: NudgePosition) :
    InAppDismissData(instanceId, campaignId, campaignName, campaignContext)

class NudgeRemovalData(instanceId: String, campaignId: String, campaignName: String, campaignContext: DisplayContext, val position: NudgePosition) :
    InAppDismissData(instanceId, campaignId, campaignName, campaignContext)
