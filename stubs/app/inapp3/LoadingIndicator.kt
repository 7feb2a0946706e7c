// Stands in for the in-app SDK's check that the SDK is enabled for the current user (its published
// package is not served here), which the campaign evaluator gets: the instance's enabled state.
package app.inapp3

import android.content.Context
import app.model3.CoreComponents
import status.SdkStatus

object LoadingIndicator {
    fun isSdkEnabledForUser(context: Context, sdkInstance: CoreComponents): Boolean = SdkStatus.isSdkEnabled(sdkInstance)
}
