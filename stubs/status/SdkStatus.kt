// Stands in for the MoEngage core SDK's enabled check (its published packages were refused here):
// an instance is enabled as its remote config says.
package status

import app.model3.CoreComponents

object SdkStatus {
    fun isSdkEnabled(sdkInstance: CoreComponents): Boolean = sdkInstance.remoteConfig.isEnabled
}
