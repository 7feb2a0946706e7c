// Stands in for the MoEngage in-app SDK's view handler of one instance (its published packages were
// refused here), which the in-app controller keeps (InAppController builds it under the name of the
// tree's R8-merged app/session/InAppViewHandler.kt, which is not it). The SDK builds and shows the
// campaign views here; the stand-ins show no campaign, so nothing here is called yet: its readers
// (app/sdk/core/BackgroundTask.kt's displayCampaign, app/inapp/view/BackKeyDismissListener.kt's
// dismiss and finishDismiss) are left out.
package app.session

import app.model3.CoreComponents

class ViewHandler(val sdkInstance: CoreComponents)
