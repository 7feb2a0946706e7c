// Stands in for the MoEngage core SDK's base request (its published packages were refused here):
// the fields the core's request builder (core.utils.DateTimeUtils.getBaseRequest) fills and every
// request of the SDK carries: app id, default query params, unique id, platform, encryption
// settings and the SDK's version.
package request

import app.location2.PlatformInfo
import core.utils.SdkInfo
import module.RequestDefaultParams
import security.NetworkDataConfig

class BaseRequest internal constructor(
    val appId: String,
    val defaultParams: RequestDefaultParams,
    val uniqueId: String,
    internal val platformInfo: PlatformInfo,
    val networkData: NetworkDataConfig = NetworkDataConfig(),
    val sdkVersion: Int = SdkInfo.getVersion(),
)
