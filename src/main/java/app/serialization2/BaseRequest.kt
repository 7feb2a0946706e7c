package app.serialization2

/**
 * The in-app SDK's base network request that every in-app request wraps (InAppMetaRequest,
 * InAppCampaignRequest, PayloadRequest): it keeps the request it was made from and whether the
 * connection is closed after the call (every in-app request passes false).
 */
open class BaseRequest(val baseRequest: BaseRequest?, val closeConnection: Boolean) {
    override fun toString(): String = "BaseRequest(baseRequest=$baseRequest, closeConnection=$closeConnection)"
}
