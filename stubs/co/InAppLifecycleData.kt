// Stands in for the in-app SDK's lifecycle callback data (its published package is not served
// here), under the names the in-app controller imports: the campaign and the account it was shown
// for, and the activity it was shown on; no listener in the build reads them back.
package co

import ab.CampaignInfo
import android.app.Activity

class CallbackData(campaignInfo: CampaignInfo, accountMeta: AccountMeta)

/** The account (app id) the SDK instance tracks for. */
class AccountMeta(appId: String)

class InAppLifecycleData(activity: Activity, callbackData: CallbackData)
