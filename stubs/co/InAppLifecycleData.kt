// Stands in for the in-app SDK's lifecycle callback data (its published package is not served
// here), under the names the in-app controller imports: the campaign and the account it was shown
// for, and the activity it was shown on.
package co

import ab.CampaignInfo
import android.app.Activity

class CallbackData(val campaignInfo: CampaignInfo, val accountMeta: String)

class InAppLifecycleData(val activity: Activity, val callbackData: CallbackData)
