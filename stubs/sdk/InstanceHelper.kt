// Stands in for the MoEngage core SDK's per-instance helpers (its published packages were refused
// here): the handler a request's logging interceptor reports to, here the instance's logger.
package sdk

import app.model3.CoreComponents
import app.sdk.core.Logger

object InstanceHelper {
    @JvmStatic
    fun getHandler(sdkInstance: CoreComponents): Logger = sdkInstance.logger
}
