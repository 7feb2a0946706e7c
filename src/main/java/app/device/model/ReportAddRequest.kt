/*
 * Bundles a report-add payload with its headers, base request, test-server flag and meta. It
 * passes the base request and the meta's request configuration to the BaseRequest constructor.
 * Equality, hashing and the text form cover exactly the five constructor properties.
 */
package app.device.model

import app.network.BaseRequest
import http.ParamsMap
import meta.ReportMeta

/**
 * Wrapper class for Report add request payload
 */
internal class ReportAddRequest(
    val baseRequest: BaseRequest,
    val headers: ParamsMap,
    val reportAddPayload: ReportAddPayload,
    val shouldSendRequestToTestServer: Boolean,
    val reportAddMeta: ReportMeta
) : BaseRequest(baseRequest, reportAddMeta.requestConfig) {

    override fun equals(any: Any?): Boolean {
        if (this === any) {
            return true
        }
        return (any is ReportAddRequest) &&
                baseRequest == any.baseRequest &&
                headers == any.headers &&
                reportAddPayload == any.reportAddPayload &&
                shouldSendRequestToTestServer == any.shouldSendRequestToTestServer &&
                reportAddMeta == any.reportAddMeta
    }

    override fun hashCode(): Int {
        // Uses the usual multiply-by-31 chain, in the same order as equals. Example: hashes 1, 2
        // and 3, then false (1237), then 5 give 1,024,338. Int overflow wraps silently.
        var i = (baseRequest.hashCode()) * 31
        i = (i + headers.hashCode()) * 31
        val h =
            (((i + reportAddPayload.hashCode()) * 31) + shouldSendRequestToTestServer.hashCode()) * 31
        return (h + reportAddMeta.hashCode())
    }

    override fun toString(): String {
        return "ReportAddRequest" +
                "(baseRequest=$baseRequest, " +
                "headers=$headers, " +
                "reportAddPayload=$reportAddPayload, " +
                "shouldSendRequestToTestServer=$shouldSendRequestToTestServer, " +
                "reportAddMeta=$reportAddMeta)"
    }
}
