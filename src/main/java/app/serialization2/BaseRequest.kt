package app.serialization2

import app.location2.PlatformInfo
import module.RequestDefaultParams
import security.NetworkDataConfig

/**
 * The in-app SDK's base network request that every in-app request wraps (InAppMetaRequest,
 * InAppCampaignRequest, PayloadRequest): it keeps the request it was made from and whether the
 * connection is closed after the call (every in-app request passes false). Its core fields are the
 * SDK core's request's ([request.BaseRequest], which the first request of a chain is made from).
 */
open class BaseRequest(val baseRequest: BaseRequest?, val closeConnection: Boolean) {
    private var core: request.BaseRequest? = null

    constructor(core: request.BaseRequest) : this(null, false) {
        this.core = core
    }

    private val coreRequest: request.BaseRequest
        get() = core ?: checkNotNull(baseRequest) { "no core request" }.coreRequest

    val appId: String get() = coreRequest.appId
    val defaultParams: RequestDefaultParams get() = coreRequest.defaultParams
    val uniqueId: String get() = coreRequest.uniqueId
    internal val platformInfo: PlatformInfo get() = coreRequest.platformInfo
    val networkData: NetworkDataConfig get() = coreRequest.networkData
    val sdkVersion: Int get() = coreRequest.sdkVersion

    override fun toString(): String = "BaseRequest(baseRequest=$baseRequest, closeConnection=$closeConnection)"
}
